/*
 * Shows a paged, pull-to-refresh news list loaded as JSON over HTTP, asking for ten items a page.
 * Each gesture sets curPage, to 1 for a refresh or one higher for a load-more, and calls
 * getNetJson. getNetJson fetches off the main thread, unwraps data and then list into HomeNewsInfo
 * items, and posts them through handler to dispatch. dispatch replaces curList on page 1 and
 * appends to it on later pages, then ends both indicators. The failure paths step curPage back but
 * never below 1.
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

public class viewpager_taba1_2 extends Fragment{

    /**
     * Assigned in onCreateView; every result and failure path calls finishLoadmore and
     * finishRefresh on it.
     */
    public SmartRefreshLayout xRefreshView;
    private ListView listView;
    /**
     * Holds curList, the rows shown; this class clears and fills it and reads it by index when a
     * row is clicked.
     */
    public Taba1_2Adapetr taba1_2Adapetr;

    /**
     * 请求数据
     */
    private int curPage=1;
    /**
     * Bound to the looper of the thread that builds the fragment; the network callbacks post to it
     * so that later changes to views, the adapter and curPage run on that thread.
     */
    public Handler handler=new Handler();
    /**
     * curPage is appended as the pagenum value, so page 3 with pagesize=10 asks for the third
     * block of ten.
     */
    private String urlPath="http://news.api.example/client/NewsList?pagesize=10&reads=0&publish_time=1&game_id=1&pagenum=";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here so that onActivityCreated can configure them once the activity
        // exists.
        View view= inflater.inflate(R.layout.viewpager_taba1_2, null);

        xRefreshView=view.findViewById(R.id.xrefreshView);
        listView=view.findViewById(R.id.listview);

        Window.touming(getActivity());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        xRefreshView.setEnableLoadmore(true);//启用加载更多

        /* 监听下拉刷新 */
        xRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                /* 从第一页开始刷新 */
                curPage=1;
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
        taba1_2Adapetr=new Taba1_2Adapetr(getActivity());
        listView.setAdapter(taba1_2Adapetr);


        /* 从第一页开始刷新 */
        getNetJson();


        /* item  点击事件 */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /* 可以点击跳转 */
                Bundle bundle = new Bundle();
                // The row position is used as the curList index with no offset; the item is passed
                // as a Serializable extra under "curHomeNewsInfo".
                bundle.putSerializable("curHomeNewsInfo", taba1_2Adapetr.curList.get(position));
                Intent intent = new Intent(getActivity(), HomeNewsDtailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // Called right after startActivity so these animations apply to this transition.
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);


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
                        if(curPage>1){
                            // The floor keeps a failed refresh at page 1; a failed load-more from
                            // 4 puts curPage back at 3.
                            curPage--;
                        }

                    }
                });

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is unwrapped as data, then list. A missing data field or bad JSON lands
                // in the catch, which ends both indicators and takes a load-more's page back.
                try{
                    // The body can be read only once, and string() loads all of it into memory.
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());

                    /* 请求成功 */
                    String data=jsonObject.getString("data");
                    /* 获取 list  */
                    String list=JSONObject.parseObject(data).getString("list");
                    /* json数据解析 */
                    final List<HomeNewsInfo> taba1_2_list= JSONObject.parseArray(list, HomeNewsInfo.class);


                    /* 修改数据 */
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            /* 初始化屏幕的像素 */
                            ScreenUtils.initScreenUtils(getActivity());

                            /* 数据分析 */
                            dispatch(taba1_2_list);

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
                            if(curPage>1){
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
    public void dispatch(List<HomeNewsInfo> taba1_2_list) {

        /* 刷新 */
        if(curPage==1){

            // On page 1 the old rows are dropped so that a refresh starts the list again.
            updateHomeList(taba1_2_list,true);//更新list集合中的数据

        }else{

            // Later pages append: a third page of 10 after 20 rows leaves 30.
            updateHomeList(taba1_2_list,false);//更新list集合中的数据
        }

        // Both indicators are ended, since dispatch does not know which gesture started the
        // request.
        xRefreshView.finishLoadmore();
        xRefreshView.finishRefresh();

    }


    /**
     * 更新list集合中的数据
     */
    private void updateHomeList(List<HomeNewsInfo> newInfos,boolean isClear) {


        if(isClear){

            // Cleared before adding so that old rows do not come before the first page.
            taba1_2Adapetr.curList.clear();
        }

        // A body without a list parses to null and adds nothing.
        if(newInfos!=null){
            taba1_2Adapetr.curList.addAll(newInfos);
        }
        // curList is changed in place, so the ListView redraws only after this call, including
        // when newInfos was null.
        taba1_2Adapetr.notifyDataSetChanged();


    }



    public void onRelease(float upOffset) {

    }

    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }


    public void onRefresh(boolean isSuccess) {

    }


}
