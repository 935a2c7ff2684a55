/*
 * Shows a paged player ranking in a ListView inside a SmartRefreshLayout, loaded as JSON over
 * HTTP. onCreateView binds the list and refresh views, and onActivityCreated then calls initData,
 * which wires pull-to-refresh and load-more, installs ViewAdapter2 and starts the first fetch.
 * getNetJson sends a GET for urlPath plus curOffset and parses "data" on the worker thread, then
 * posts to dispatch, which replaces or appends rows based on curOffset. curOffset is the shared
 * page cursor, moved by the listeners and undone on failure. Tapping a row opens
 * PlayerDetailActivity with the player id and game id.
 */
package com.solviren.pingtai.fragment.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.bean.DataPlayerBean;
import com.solviren.pingtai.utils.PlayerDetailActivity;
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

public class viewpager_taba4_2 extends Fragment {

    /**
     * Row offset of the next page: starts at 0 and moves in steps of 15.
     */
    private int curOffset =0;
    private ListView listView;
    public SmartRefreshLayout xRefreshView;
    public ViewAdapter2 viewAdapter;
    /**
     * Created with the fragment, so posts run on that thread's looper. Every view update from a
     * network callback goes through it.
     */
    public Handler handler = new Handler();
    /**
     * Game id passed as "gid" when a player row is opened; its default here is 1.
     */
    public int type = 1;
    /**
     * Prefix ending in "offset=", completed by appending curOffset in getNetJson.
     */
    private String urlPath = "http://open.taiesport.com/d2Client/odPlayerRanking?gid=7&offset=";

    /**
     * Builds a new fragment whose type and player-ranking urlPath use the given gid, and returns
     * that new fragment.
     */
    public viewpager_taba4_2 getInstance(int type){
        this.type = type;
        urlPath = "http://open.taiesport.com/d2Client/odTeamRanking?gid="+type+"&offset=";
        viewpager_taba4_2 f = new viewpager_taba4_2();
        f.type = type;
        f.urlPath = "http://open.taiesport.com/d2Client/odPlayerRanking?gid="+type+"&offset=" ;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取布局
        View rootView = inflater.inflate(R.layout.viewpager_taba4_2, null);
        Window.touming(getActivity());
        //初始化View
        listView = rootView.findViewById(R.id.listview);
        // initData uses both views later without checking for null, so they must be found here.
        xRefreshView = rootView.findViewById(R.id.xrefreshView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onCreateView, when both views exist.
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
                // A cursor of 0 tells dispatch to replace the list instead of appending.
                curOffset = 0;
                getNetJson();
            }
        });
        xRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The offset advances before the request and goes back if this load fails. Two
                // pulls give offset=30.
                curOffset += 15;
                getNetJson();
            }
        });
        // Must exist before the first fetch, since updateHomeList writes into viewAdapter.curList.
        viewAdapter = new ViewAdapter2(getActivity());
        listView.setAdapter(viewAdapter);

        // The initial load runs with curOffset 0, so dispatch clears the adapter first.
        getNetJson();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                Bundle bdl = new Bundle();
                // The position indexes curList directly to read the player id that is passed on.
                bdl.putString("player_uid",viewAdapter.curList.get(i).getPlayer_id());
                bdl.putString("gid",type+"");
                intent.putExtras(bdl);
                getActivity().startActivity(intent);
                // 跳转动画
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
            }
        });

    }

    /**
     * 开启新线程，请求数据
     */
    private void getNetJson() {
        // Each fetch builds its own client.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder()
                .url(urlPath + curOffset)
                .get()
                .build();
        Call call = client.newCall(request);
        // The callbacks run on an OkHttp worker thread, hence handler.post for all view and cursor
        // changes.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.finishLoadmore();
                        xRefreshView.finishRefresh();
                        // The check stops a failed first load or refresh from pushing the cursor
                        // to -15. A failed load-more from 30 goes back to 15.
                        if (curOffset > 0) {
                            curOffset -= 15;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Throwable is caught, so a bad body, non-JSON text or a missing "data" ends in
                // the rollback path instead of crashing the worker thread.
                try {

                    final String json = response.body().string();
                    // Takes the "data" member as text and parses it as a list of DataPlayerBean.
                    final List<DataPlayerBean> dataArr = JSONObject.parseArray(JSONObject.parseObject(json).getString("data"),DataPlayerBean.class);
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
    public void dispatch(List<DataPlayerBean> dataArr) {
        // curOffset is checked at delivery time on the main thread, not at request time.
        if (curOffset == 0) {
            // 最前面
            updateHomeList(dataArr, true);
        } else {
            // 下一页
            updateHomeList(dataArr, false);
        }
        // Both spinners are stopped since either a refresh or a load-more may have started this
        // request.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
    }

    /**
     * 刷新列表
     */
    private void updateHomeList(List<DataPlayerBean> list, boolean isRefresh) {
        // A null list changes nothing in the adapter. On a refresh the old rows are dropped before
        // the new page is added.
        if (list != null) {
            if (isRefresh) {
                viewAdapter.curList.clear();
            }
            viewAdapter.curList.addAll(list);
            // Notifies the adapter only after curList has been changed.
            viewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * These handlers have empty bodies and have no effect when called.
     */
    public void onHeaderMove(double v, int px) {
    }
    public void onRefresh(boolean b) {
    }
    public void onRelease(float v) {
    }

}
