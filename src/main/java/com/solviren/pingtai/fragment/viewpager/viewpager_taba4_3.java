/*
 * Shows a paged hero ranking in a ListView inside a SmartRefreshLayout, loaded as JSON over HTTP,
 * with no row click handling. onCreateView binds the views, and onActivityCreated then runs
 * initData, which sets up refresh and load-more, attaches ViewAdapter3 and makes the first
 * request. getNetJson fetches urlPath plus curOffset, logs the raw body, parses "data" on the
 * worker thread and posts the list to dispatch. dispatch replaces rows when curOffset is 0 and
 * appends otherwise, and the failure paths roll the cursor back.
 */
package com.solviren.pingtai.fragment.viewpager;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.bean.DataHeroBean;
import com.solviren.pingtai.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class viewpager_taba4_3 extends Fragment {

    /**
     * Row offset of the current page, 0 for the first and growing by 15 per load-more.
     */
    private int curOffset =0;
    private ListView listView;
    public SmartRefreshLayout xRefreshView;
    private ViewAdapter3 viewAdapter;
    /**
     * Posts from OkHttp worker threads back to the thread that created the fragment, where views
     * may be touched.
     */
    public Handler handler = new Handler();
    /**
     * Ends in "offset=" so the cursor can be appended to it; the default gid is 3.
     */
    private String urlPath = "http://open.taiesport.com/d2Client/odHeroRanking?gid=3&offset=";

    /**
     * Returns a new fragment whose hero-ranking urlPath uses the given gid, e.g. 2 gives
     * gid=2&offset=; no type field is kept.
     */
    public viewpager_taba4_3 getInstance(int type){
        urlPath = "http://open.taiesport.com/d2Client/odTeamRanking?gid="+type+"&offset=";
        viewpager_taba4_3 f = new viewpager_taba4_3();
        f.urlPath = "http://open.taiesport.com/d2Client/odHeroRanking?gid="+type+"&offset=" ;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取布局
        View rootView = inflater.inflate(R.layout.viewpager_taba4_3, null);
        Window.touming(getActivity());
        //初始化View
        listView = rootView.findViewById(R.id.listview);
        // initData reads both views without a null check, so they must be set here.
        xRefreshView = rootView.findViewById(R.id.xrefreshView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData needs the views that onCreateView has already bound.
        initData();
    }

    private void initData() {
        /**
         * 页面数据初始化----------------------------------------------------
         */
        xRefreshView.setEnableLoadmore(true);
        xRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A cursor of 0 makes dispatch clear the rows first.
                curOffset = 0;
                getNetJson();
            }
        });
        xRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The offset advances before the request, and a failed load-more takes it back.
                // Two pulls give 30.
                curOffset += 15;
                getNetJson();
            }
        });
        // Created before the first request, since updateHomeList writes into its curList.
        viewAdapter = new ViewAdapter3(getActivity());
        listView.setAdapter(viewAdapter);

        // The first request goes out with curOffset 0, so its result replaces the list.
        getNetJson();

    }

    /**
     * 开启新线程，请求数据
     */
    private void getNetJson() {
        // Each request uses a fresh client.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder()
                .url(urlPath + curOffset)
                .get()
                .build();
        Call call = client.newCall(request);
        // Both callbacks run off the main thread and touch views only inside handler.post.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.finishLoadmore();
                        xRefreshView.finishRefresh();
                        // The check keeps the cursor at 0 or above: 15 goes back to 0, and 0 stays
                        // 0.
                        if (curOffset > 0) {
                            curOffset -= 15;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed read, bad JSON or a missing "data" stops the spinners and keeps the
                // current rows.
                try {
                    final String json = response.body().string();
                    // The raw body is written to the debug log before parsing.
                    Log.d("tag","服务器返回数据----"+json);
                    // The "data" member is read as text and parsed as a list of DataHeroBean.
                    final List<DataHeroBean> dataArr = JSONObject.parseArray(JSONObject.parseObject(json).getString("data"),DataHeroBean.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ScreenUtils.initScreenUtils(getActivity());
                            // 分发解析的数据json
                            dispatch(dataArr);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.finishLoadmore();
                            xRefreshView.finishRefresh();
                            if (curOffset > 0) {
                                curOffset -= 15;
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * 分发解析的数据json
     */
    public void dispatch(List<DataHeroBean> dataArr) {
        // curOffset is read when the result is delivered on the main thread.
        if (curOffset == 0) {
            // 最前面
            updateHomeList(dataArr, true);
        } else {
            // 下一页
            updateHomeList(dataArr, false);
        }
        // Both spinners are finished because either kind of pull may have started the request.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
    }

    /**
     * 刷新列表
     */
    private void updateHomeList(List<DataHeroBean> list, boolean isRefresh) {
        // A null list leaves the rows untouched. An empty list on a refresh empties the list.
        if (list != null) {
            if (isRefresh) {
                viewAdapter.curList.clear();
            }
            viewAdapter.curList.addAll(list);
            // The ListView is redrawn after curList changes.
            viewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Empty bodies; calling them leaves the list and cursor unchanged.
     */
    public void onHeaderMove(double v, int px) {
    }
    public void onRefresh(boolean b) {
    }
    public void onRelease(float v) {
    }

}
