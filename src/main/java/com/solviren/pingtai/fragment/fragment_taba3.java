/*
 * Shows a paged list of matches fetched by GET, with pull-to-refresh and load-more. curPage is the
 * shared state: refresh resets it to 1, load-more adds one, and a failed request steps it back.
 * The request URL is the fixed prefix with curPage on the end. Responses are parsed on OkHttp's
 * thread and then posted to the UI thread, where dispatch filters the entries and replaces or
 * extends the adapter's list.
 */
package com.solviren.pingtai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.R;
import com.solviren.pingtai.RaceDetailActivity;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.bean.SaiShiBean;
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

public class fragment_taba3 extends Fragment {

	public Taba1_1Adapetr taba1_1Adapetr;
	/**
	 * Built with the fragment, so posts from the callbacks reach the thread that created it.
	 */
	public Handler handler=new Handler();
	/**
	 * Page number for the next request; a value of 1 means dispatch replaces the list instead of
	 * appending.
	 */
	private int curPage = 1;
	public SmartRefreshLayout xRefreshView;
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_taba3, null);
		xRefreshView=view.findViewById(R.id.xrefreshView);
		listView=view.findViewById(R.id.listview);
		Window.touming(getActivity());
		return view;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listeners and the adapter are set before autoRefresh, which fires onRefresh and so
		// loads the first page.
		xRefreshView.setEnableLoadmore(true);
		xRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				curPage = 1;
				getNetJson();
			}
		});
		xRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				curPage++;
				getNetJson();
			}
		});
		taba1_1Adapetr = new Taba1_1Adapetr(getActivity());
		listView.setAdapter(taba1_1Adapetr);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Takes the bean from the adapter's curList at the tapped position. Its id goes in
				// as uid and the whole bean as a Serializable extra.
				SaiShiBean saiShiBean = taba1_1Adapetr.curList.get(position);
				Intent intent=new Intent(getActivity(), RaceDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("uid",saiShiBean.getId());
				bundle.putSerializable("saishiBean",saiShiBean);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
			}
		});
		xRefreshView.autoRefresh();
	}



	/**
	 * The page number is appended last, so the query ends in page=1, page=2 and so on.
	 */
	private String urlPath="http://prod2-app.api.dianjingquan.cn/v1/match/app/query?" +
			"game_id=0&status=all&page_count=20&key=&uid=0&page=";
	private void getNetJson(){
		OkHttpClient ohc=new OkHttpClient.Builder().build();
		Request request=new Request.Builder()
				.url(urlPath+curPage)
				.get()
				.build();
		Call call=ohc.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						xRefreshView.finishLoadmore();
						xRefreshView.finishRefresh();
						// Example: a load-more from page 2 to 3 fails, so curPage returns to 2 and
						// the next load-more asks for 3 again. A failed refresh stays at 1.
						if(curPage>1){
							curPage--;
						}
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try{
					final String resInfo=response.body().string();
					Log.d("tag","服务器返回数据----"+resInfo);
					JSONObject jsonObject=JSONObject.parseObject(resInfo);
					// Only the "matchs" array is taken from the response object and mapped to
					// SaiShiBean.
					String body=jsonObject.getString("matchs");
					final List<SaiShiBean> beanList=JSONObject.parseArray(body,SaiShiBean.class);
					handler.post(new Runnable() {
						@Override
						public void run() {
							ScreenUtils.initScreenUtils(getActivity());
							dispatch(beanList);
						}
					});
				}catch(Throwable throwable){
					// On a read or parse failure the list is left unchanged, the indicators stop
					// and a load-more's page goes back.
					throwable.printStackTrace();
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
	 * The value of curPage when the response arrives decides between replacing and appending the
	 * list.
	 */
	public void dispatch(List<SaiShiBean> beanList){
		// drop entries without a banner
		for(int i=0;i<beanList.size();i++){
			if(TextUtils.isEmpty(beanList.get(i).getBanner_url())){
				beanList.remove(i);
				// Steps back so the element shifted into index i is checked too. Example: removing
				// index 2 from [a,b,c,d] moves d to index 2, and i-- makes the loop check it.
				i--;
			}
		}
		if(curPage==1){
			updateHomeList(beanList,true);
		}else{
			updateHomeList(beanList,false);
		}
		xRefreshView.finishLoadmore();
		xRefreshView.finishRefresh();
	}

	/**
	 * When isNews is true the list is cleared first. Otherwise the new page is added after the
	 * rows already shown.
	 */
	private void updateHomeList(List<SaiShiBean> newsList, boolean isNews) {
		if(isNews){//下拉刷新最新数据
			taba1_1Adapetr.curList.clear();
		}
		taba1_1Adapetr.curList.addAll(newsList);
		taba1_1Adapetr.notifyDataSetChanged();
	}



}
