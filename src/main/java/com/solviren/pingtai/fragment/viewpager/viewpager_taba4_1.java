/*
 * Shows a paged team ranking in a ListView inside a SmartRefreshLayout, loaded as JSON over HTTP.
 * onCreateView finds the two views, and onActivityCreated then calls initData, which wires
 * pull-to-refresh and load-more, installs the adapter and starts the first fetch. getNetJson sends
 * a GET for urlPath plus curOffset; its callback parses the "data" array off the main thread and
 * posts it through handler to dispatch, which picks replace or append from curOffset and stops
 * both spinners. curOffset is the page cursor that the listeners move and the failure paths undo.
 * Tapping a row opens TeamDetailActivity with that row's team id and the game id.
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
import com.solviren.pingtai.TeamDetailActivity;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.bean.DataTeamBean;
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

public class viewpager_taba4_1 extends Fragment {

    /**
     * Page cursor counted in rows: 0 is the first page and each page is 15 rows, so it stays a
     * multiple of 15.
     */
    private int curOffset =0;
    private ListView listView;
    public SmartRefreshLayout xRefreshView;
    public ViewAdapter viewAdapter;
    /**
     * Bound to the looper of the thread that builds the fragment, which is where the network
     * callbacks post every view change.
     */
    public Handler handler = new Handler();
    /**
     * Game id, sent as the "gid" extra when a row is opened.
     */
    public int type = 0;
    /**
     * Query prefix that ends in "offset=", so getNetJson appends curOffset directly; gid is 1
     * unless getInstance supplies another.
     */
    private String urlPath = "http://open.taiesport.com/d2Client/odTeamRanking?gid=1&offset=";

    /**
     * Returns a new fragment whose type and urlPath carry the given gid, so type 5 gives a query
     * ending in gid=5&offset=. It also writes the same values into the instance it is called on.
     */
    public viewpager_taba4_1 getInstance(int type){
        this.type = type;
        urlPath = "http://open.taiesport.com/d2Client/odTeamRanking?gid="+type+"&offset=";
        viewpager_taba4_1 f = new viewpager_taba4_1();
        f.type = type;
        f.urlPath = "http://open.taiesport.com/d2Client/odTeamRanking?gid="+type+"&offset=" ;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取布局
        View rootView = inflater.inflate(R.layout.viewpager_taba4_1, null);
        Window.touming(getActivity());
        //初始化View
        listView = rootView.findViewById(R.id.listview);
        // Both views must be set here, because initData, run later from onActivityCreated, uses
        // them without a null check.
        xRefreshView = rootView.findViewById(R.id.xrefreshView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listView and xRefreshView are already bound.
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
                // Resetting to 0 is what makes dispatch clear the rows before adding the fresh
                // first page.
                curOffset = 0;
                getNetJson();
            }
        });
        xRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The offset advances before the request is sent, and a failed load-more takes it
                // back. After two pulls it is 30.
                curOffset += 15;
                getNetJson();
            }
        });
        // The adapter has to exist before the first getNetJson, since dispatch writes into its
        // curList.
        viewAdapter = new ViewAdapter(getActivity());
        listView.setAdapter(viewAdapter);

        // The first load runs with curOffset 0, so dispatch replaces whatever the adapter holds.
        getNetJson();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
                Bundle bdl = new Bundle();
                // The click position indexes curList, the same list that updateHomeList fills, to
                // find the team id.
                bdl.putString("team_uid",viewAdapter.curList.get(i).getTeam_id());
                // The gid goes out as a string, e.g. type 1 becomes "1".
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
        // A new client is built for every request; nothing is shared between calls.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder()
                .url(urlPath + curOffset)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue runs the call on an OkHttp worker thread, so both callbacks reach the views only
        // through handler.post.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.finishLoadmore();
                        xRefreshView.finishRefresh();
                        // The guard keeps the cursor from going below 0. A failed load-more at 15
                        // returns to 0, and a failed refresh at 0 stays at 0.
                        if (curOffset > 0) {
                            curOffset -= 15;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Catching Throwable covers a body that is not JSON or has no usable "data". The
                // list stays as it was, the spinners stop and a load-more's offset goes back.
                try {

                    // The body is read on the worker thread; a read error lands in the catch
                    // below.
                    final String json = response.body().string();
                    // The whole body is parsed as an object, its "data" member is taken as text
                    // and then parsed as a list of DataTeamBean.
                    final List<DataTeamBean> dataArr = JSONObject.parseArray(JSONObject.parseObject(json).getString("data"),DataTeamBean.class);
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
    public void dispatch(List<DataTeamBean> dataArr) {
        // curOffset is read when the result arrives on the main thread, not when the request was
        // made.
        if (curOffset == 0) {
            // 最前面
            updateHomeList(dataArr, true);
        } else {
            // 下一页
            updateHomeList(dataArr, false);
        }
        // Both spinners are finished because dispatch cannot tell whether a refresh or a load-more
        // started the request.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
    }

    /**
     * 刷新列表
     */
    private void updateHomeList(List<DataTeamBean> list, boolean isRefresh) {
        // A null list leaves the rows as they are, while dispatch still stops the spinners. An
        // empty list on a refresh clears the rows and adds nothing.
        if (list != null) {
            if (isRefresh) {
                viewAdapter.curList.clear();
            }
            viewAdapter.curList.addAll(list);
            // The ListView is told to redraw only after curList has been changed.
            viewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * These bodies are empty: calling them changes neither the list nor the cursor.
     */
    public void onHeaderMove(double v, int px) {
    }
    public void onRefresh(boolean b) {
    }
    public void onRelease(float v) {
    }

}
