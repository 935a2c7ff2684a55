/*
 * Shows a paged news feed in a pull-to-refresh list and opens a detail screen when a row is
 * tapped. Refresh resets to page 1, and load-more advances the page, before each request is sent.
 * The fragment itself is the network callback: onSuccess clears the adapter list for page 1 or
 * appends otherwise, and onError steps a failed load-more page back. Setup runs from
 * onActivityCreated because it needs the view from onCreateView and the activity as context.
 */
package com.solviren.pingtai.fragment.viewpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.solviren.pingtai.until.OkhttpUntils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.xutils.common.Callback;

public class viewpager_1 extends Fragment implements Callback.CommonCallback<String> {

    private View baseView;

    private Context mContext;

    private SmartRefreshLayout xRefreshView;
    private ListView listView;

    public DataAdapter dataAdapter;

    /**
     * The one-based page of the request in flight. It is set before sending and read again when
     * the response arrives, to choose between replacing and appending.
     */
    private int curPage = 1;

    private final String urlPath = "https://apis.zhanqi.com/esports/v1/recommend/4/collection/mixture";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.activity_viewpager_1, null);
        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Runs after mContext is set, since the adapter is built with it.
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
            public void onLoadmore(RefreshLayout refreshlayout) {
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
                // Positions index the adapter list directly. The tapped item's id and title go to
                // the detail screen as extras.
                intent.putExtra("id", dataAdapter.curNewsList.get(position).getId());
                intent.putExtra("title", dataAdapter.curNewsList.get(position).getTitle());
                getActivity().startActivity(intent);
            }
        });
        // Fires the refresh listener, so the first page loads through the same path as a pull.
        xRefreshView.autoRefresh();
    }

    private void getNetJson() {
        // Page 3 adds page=3 and size=20 as query parameters.
        String url = urlPath + "?page=" + curPage + "&size=20";
        OkhttpUntils.getValue(url, this);
    }


    @Override
    public void onSuccess(String result) {
        // Both indicators stop first, whichever kind of load this was.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
        Log.d("tag", "测试数据" + JSONObject.toJSONString(result));
        JSONObject jsonObject = JSONObject.parseObject(result);

        // The data field holds an object whose recommended field is the item array, and each is
        // parsed as text again.
        JSONObject tmpObj = JSONObject.parseObject(jsonObject.getString("data"));
        List<HaoFangNewsInfo> haoFangNewsInfos = JSONObject.parseArray(tmpObj.getString("recommended"), HaoFangNewsInfo.class);

        // A page-1 response replaces the list, which also covers refresh.
        if (curPage == 1) {
            dataAdapter.curNewsList.clear();
        }
        // A null or empty page adds nothing but still notifies, leaving the current rows in place.
        if (haoFangNewsInfos != null && haoFangNewsInfos.size() > 0) {
            dataAdapter.curNewsList.addAll(haoFangNewsInfos);
        }
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // On failure the spinners stop, a load-more's page goes back, and the list is left as it
        // was.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
        // For example, a failed load-more from page 2 returns to 1, so the next attempt asks for
        // page 2 again.
        if (curPage > 1) {
            curPage--;
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void onHeaderMove(double offset, int offsetY) {
    }

    public void onRelease(float direction) {
    }
}
