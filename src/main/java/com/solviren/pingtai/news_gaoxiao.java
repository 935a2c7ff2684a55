package com.solviren.pingtai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.HaoFangTaskInfo;
import com.solviren.pingtai.until.OkhttpUntils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.xutils.common.Callback;

public class news_gaoxiao extends Fragment implements Callback.CommonCallback<String> {
    private int curPage = 1;
    private View baseView;
    private Context mContext;
    public DataAdapter dataAdapter;
    private SmartRefreshLayout xRefreshView;
    private ListView listView;
    private final String urlPath = "https://apis.zhanqi.com/esports/v1/match/list/0/4/";
    private final String url2Path = "https://mbeta.zhanqi.tv/h5active/schedule/index.html/?from=singlemessage#/share/detail/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.activity_viewpager_1, null);
        Window.touming(getActivity());
        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext =  getActivity();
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
                curPage++;
                getNetJson();
            }
        });
        dataAdapter = new DataAdapter(mContext);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url2Path + dataAdapter.curNewsList.get(position).getId());
                getActivity().startActivity(intent);

            }
        });

        xRefreshView.autoRefresh();
    }

    private void getNetJson() {
        OkhttpUntils.getValue(urlPath + curPage + "/20.json", this);

    }

    @Override
    public void onSuccess(String result) {
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
        Log.d("tag", "测试数据" + JSONObject.toJSONString(result));
        String data = JSONObject.parseObject(result).getString("data");
        data = JSONObject.parseObject(data).getString("list");
        List<HaoFangTaskInfo> list = JSONObject.parseArray(data,HaoFangTaskInfo.class);

        if (curPage == 1) {
            dataAdapter.curNewsList.clear();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HaoFangTaskInfo haoFangTaskInfo = list.get(i);
                if (TextUtils.isEmpty(haoFangTaskInfo.getId())) {
                    list.remove(i);
                    // stay on this index, the next item has moved into it
                    i--;
                }
            }
            dataAdapter.curNewsList.addAll(list);
        }
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();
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

    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    public void onRelease(float direction) {

    }

}
