/*
 * Shows a pull-to-refresh news list fed by a paged JSON endpoint. A refresh or load-more gesture
 * sets curPage and calls getNetJson, which builds the page URL and enqueues an OkHttp GET. The
 * callback parses the reply with fastjson and posts through handler: page 1 replaces the adapter's
 * items, later pages append to them, and both indicators are finished. Tapping a row opens
 * NewsDtailActivity with that item's id and title, and autoRefresh starts the first load.
 */
package com.solviren.pingtai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.NewsDtailActivity;
import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.HaoFangNewsInfo;
import com.solviren.pingtai.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class fragment_taba1_2 extends Fragment {

    private Context mContext;
    private View baseView;

    public SmartRefreshLayout xRefreshView;
    private ListView listView;
    public DataAdapter dataAdapter;

    /**
     * The page number is 1-based. Refresh resets it and load-more increments it before each
     * request, and a failed request takes the increment back.
     */
    public int curPage = 1;
    private final String urlPath = "http://apis.zhanqi.com/esports/v1/recommend/4/collection/mixture";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in baseView so initData can find the refresh layout and the list inside this
        // fragment's own view.
        baseView = inflater.inflate(R.layout.fragment_taba1_2, null);
        return baseView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so baseView is set and the activity exists when initData looks
        // up views and builds the adapter.
        mContext = getActivity();
        initData();
    }

    private void initData() {
        xRefreshView = baseView.findViewById(R.id.xRefreshView);
        listView = baseView.findViewById(R.id.xlistView);
        xRefreshView.setEnableLoadmore(true);
        xRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                getNetJson();
            }
        });
        xRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page goes up before the request, e.g. from 2 to 3; if the request fails, the
                // callbacks take it back to 2, so the next load-more asks for page 3 again.
                curPage = curPage + 1;
                getNetJson();
            }
        });
        dataAdapter = new DataAdapter(mContext);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDtailActivity.class);
                // The clicked position indexes curNewsList directly, which holds the rows in
                // display order.
                intent.putExtra("id", dataAdapter.curNewsList.get(position).getId());
                intent.putExtra("title", dataAdapter.curNewsList.get(position).getTitle());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);

            }
        });
        // Fires the refresh listener, so page 1 loads without a gesture.
        xRefreshView.autoRefresh();
    }

    private void getNetJson() {
        // For curPage 3, "?page=3&size=20" is appended to urlPath; the page size is always 20.
        String urlString = urlPath + "?page=" + curPage + "&size=20";
        getNetJson(urlString);
    }

    public void onHeaderMove(double percent, int offset) {
    }

    public void onRelease(float down) {
    }


    private void getNetJson(String url) {
        // Each call builds its own client and enqueues an asynchronous GET, so the result arrives
        // in the callback below, not on the calling thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                // OkHttp runs callbacks on a background thread, so the view and counter updates
                // are posted through handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.finishLoadmore();
                        xRefreshView.finishRefresh();
                        // Page 1 is never decremented, so a failed refresh leaves curPage at 1.
                        if (curPage > 1) {
                            curPage--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String netString = response.body().string();
                try {
                    // toJSONString on a String encodes it as a JSON string literal, so the log
                    // shows the body quoted and escaped.
                    Log.d("tag", "测试数据" + JSONObject.toJSONString(netString));
                    JSONObject jsonObject = JSONObject.parseObject(netString);
                    // Expects {"data":{"recommended":[...]}}. A missing key throws, and the catch
                    // below still stops both indicators and takes a load-more's page back.
                    JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("data"));
                    // Items map to HaoFangNewsInfo by field name; an empty array gives an empty
                    // list.
                    final List<HaoFangNewsInfo> curList = JSONObject.parseArray(jsonObject1.getString("recommended"), HaoFangNewsInfo.class);
                    Log.d("tag", "列表大小" + curList.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list view reads the items on this thread, so they change here.
                            // curPage is read when the response is handled. Page 1 clears the old
                            // items so a refresh replaces the content.
                            if (curPage == 1) {
                                dataAdapter.curNewsList.clear();
                            }
                            // An empty page adds nothing but still stops the indicators, and
                            // curPage stays at the advanced value.
                            if (curList.size() > 0) {
                                dataAdapter.curNewsList.addAll(curList);
                            }
                            xRefreshView.finishLoadmore();
                            xRefreshView.finishRefresh();
                            ScreenUtils.initScreenUtils(getActivity());
                            // The notify makes the list call getCount and getView again against
                            // the changed items.
                            dataAdapter.notifyDataSetChanged();

                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.finishLoadmore();
                            xRefreshView.finishRefresh();
                            if (curPage > 1) {
                                curPage--;
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates the
     * fragment, and the network callbacks run their updates there.
     */
    Handler handler = new Handler();

}
