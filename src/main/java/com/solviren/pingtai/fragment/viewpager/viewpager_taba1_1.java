/*
 * Shows a paged, pull-to-refresh news list with a banner above it, loaded as JSON over HTTP.
 * onActivityCreated wires the pull and load-more gestures and the row clicks, then makes the first
 * request. Each gesture sets curPage and calls getNetJson, which fetches off the main thread and
 * posts the parsed reply through handler to dispatch. dispatch replaces the banner and rows when
 * curPage is 0 and appends rows for any later page, then ends both indicators. curPage is the
 * shared state: the listeners change it before a request, and the failure paths step it back
 * without going below 0.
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
import com.solviren.pingtai.HomeNewsDtailActivity;
import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.bean.HomeBeanHelper;
import com.solviren.pingtai.bean.HomeLunBoInfo;
import com.solviren.pingtai.bean.HomeNewsInfo;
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

public class viewpager_taba1_1 extends Fragment{

    /**
     * Assigned in onCreateView; every result and failure path calls finishLoadmore and
     * finishRefresh on it.
     */
    public SmartRefreshLayout xRefreshView;
    private ListView listView;
    /**
     * Holds curList, the rows shown under the banner; this class clears and fills it and reads it
     * by index when a row is clicked.
     */
    public Taba1_1Adapetr taba1_1Adapetr;

    /**
     * 请求数据
     */
    private int curPage=0;
    /**
     * Bound to the looper of the thread that builds the fragment; the network callbacks post to it
     * so that every change to views, the adapter and curPage after a request runs on that thread.
     */
    public Handler handler=new Handler();
    /**
     * curPage is appended as the last query value, so with curPage at 2 the request goes to this
     * string followed by "2".
     */
    private String urlPath="http://news.api.example/client/home?gameid=";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here so that onActivityCreated can configure them once the activity
        // exists.
        View view= inflater.inflate(R.layout.viewpager_taba1_1, null);

        xRefreshView=view.findViewById(R.id.xrefreshView);
        listView=view.findViewById(R.id.listview);

        Window.touming(getActivity());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        xRefreshView.setEnableRefresh(true);//启用刷新
        xRefreshView.setEnableLoadmore(true);//启用加载更多

        /* 监听下拉刷新 */
        xRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                /* 从第一页开始刷新 */
                curPage=0;
                getNetJson();
            }
        });

        /* 监听上拉加载 */
        xRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            // The page is advanced before the request and is rolled back if the request fails.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                /* 分页+1 */
                curPage++;
                /* 开始请求数据 */
                getNetJson();
            }
        });

        // The adapter must exist before the first getNetJson, since dispatch writes into it when
        // the reply arrives.
        taba1_1Adapetr=new Taba1_1Adapetr(getActivity());
        listView.setAdapter(taba1_1Adapetr);


        /* 从第一页开始刷新 */
        getNetJson();

        /* item  点击事件 */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the banner and never opens a detail page. Row n shows item n - 1.
                if(position>0){

                    /* 可以点击跳转 */
                    Bundle bundle = new Bundle();
                    // HomeNewsDtailActivity gets the item as a Serializable extra under the key
                    // "curHomeNewsInfo".
                    bundle.putSerializable("curHomeNewsInfo", taba1_1Adapetr.curList.get(position - 1));
                    Intent intent = new Intent(getActivity(), HomeNewsDtailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    // Called right after startActivity so these animations apply to this
                    // transition.
                    getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
                }

            }
        });

    }



    private void getNetJson(){

        OkHttpClient mOkHttpClient=new OkHttpClient.Builder().build();

        // curPage is read when the request is built, so a gesture that changes it later does not
        // alter this URL.
        Request request=new Request.Builder()
                .url(urlPath+curPage)
                .get()
                .build();
        Call call=mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp runs this callback off the main thread, so the view updates are posted to
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The callback cannot tell whether a refresh or a load-more started the
                        // request, so it ends both and whichever one is active stops.
                        xRefreshView.finishLoadmore();
                        xRefreshView.finishRefresh();
                        /* 加载失败，退回上一页 */
                        if(curPage>0){
                            // The floor keeps a failed refresh at page 0; a failed load-more from
                            // 3 puts curPage back at 2.
                            curPage--;
                        }

                    }
                });

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing "data" field or an unparsable body lands in the catch, which ends both
                // indicators and takes a load-more's page back.
                try{
                    // The body can be read only once, and string() loads all of it into memory.
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());

                    /* 请求成功 */
                    String data=jsonObject.getString("data");

                    /* json数据解析 */
                    final HomeBeanHelper homeBeanHelper=JSONObject.parseObject(data,HomeBeanHelper.class);

                    /* 修改数据 */
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            /* 初始化屏幕的像素 */
                            ScreenUtils.initScreenUtils(getActivity());

                            /* 数据分析 */
                            dispatch(homeBeanHelper);

                        }
                    });

                }catch (Throwable t){

                    t.printStackTrace();
                    // This runnable does the same work as the one in onFailure, so a reply that
                    // cannot be read counts as a failed page.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.finishLoadmore();
                            xRefreshView.finishRefresh();
                            if(curPage>0){
                                curPage--;
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 数据分析
     */
    public void dispatch(HomeBeanHelper homeBeanHelper) {

        // A null banner list, news_list or list throws here and is dropped, so control still
        // reaches the indicator calls below.
        try{

            /* 刷新 */
            if(curPage==0){

                // Only a first-page reply touches the banner; later pages leave it as it is.
                updateTopLunBo(homeBeanHelper.getLunbo());//更新顶部的轮播图
                // Passing true clears curList first, so a refresh replaces the rows instead of
                // stacking the new page on the old ones.
                updateHomeList(homeBeanHelper.getNews_list().getList(),true);//更新list集合中的数据


            }else{

                // Passing false appends: a 10-item page after 20 rows leaves 30.
                updateHomeList(homeBeanHelper.getNews_list().getList(),false);//更新list集合中的数据
            }


        }catch (Exception e){

        }

        // Reached both on success and after a parse error that the catch above has dropped.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();

    }


    /**
     * 轮播图
     */
    private void updateTopLunBo(List<HomeLunBoInfo> lunbo) {

        // The banner list goes straight to the adapter; this class keeps no copy of it.
        taba1_1Adapetr.updateTopUI(lunbo);

    }

    /**
     * 更新list集合中的数据
     */
    private void updateHomeList(List<HomeNewsInfo> newInfos,boolean isClear) {

        if(isClear){

            // The old rows are removed so that the first page starts the list.
            taba1_1Adapetr.curList.clear();
        }

        // With a null newInfos, addAll throws and the exception reaches the catch in dispatch.
        taba1_1Adapetr.curList.addAll(newInfos);
        // curList is changed in place, so the ListView redraws only after this call.
        taba1_1Adapetr.notifyDataSetChanged();

    }




    public void onRelease(float upOffset) {

    }

    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }


    public void onRefresh(boolean isSuccess) {

    }



}
