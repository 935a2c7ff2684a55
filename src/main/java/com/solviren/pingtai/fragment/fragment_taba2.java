/*
 * Shows a refreshable list of match days fetched by a form POST, with one row per entry and nested
 * match views inside each row. A pull to refresh, or the automatic refresh fired at setup, stamps
 * nextTime with today's date and sends it. The OkHttp callback reads the body on its own thread
 * and posts dispatch through handler. dispatch flattens the days into TaskInfoHelper rows, marks
 * the first row of each day with its header, and replaces or extends the adapter's list.
 * DataBSAdapter draws each row and reuses its nested match views when a row is recycled.
 */
package com.solviren.pingtai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.R;
import com.solviren.pingtai.ResultDetailActivity;
import com.solviren.pingtai.bean.TaskInfo;
import com.solviren.pingtai.bean.TaskInfoBase;
import com.solviren.pingtai.bean.TaskInfoBaseBean;
import com.solviren.pingtai.bean.TaskInfoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class fragment_taba2 extends Fragment {

	private View baseView;
	private DataBSAdapter dataAdapter;
	private ListView listView;
	public SmartRefreshLayout xRefreshView;
	/**
	 * Created with the fragment, so the network callbacks post their view work to the thread that
	 * built the fragment rather than touching views on OkHttp's worker thread.
	 */
	Handler handler=new Handler();
	/**
	 * Sent as the "time" form field on every request. A refresh sets it to today's date, and
	 * dispatch clears the list only when this equals today's date as formatted below.
	 */
	private String nextTime="2020-12-1";
	/**
	 * One formatter builds both the date that is sent and the date dispatch compares against, so
	 * the two strings match character for character.
	 */
	private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		baseView = inflater.inflate(R.layout.fragment_taba2, null);
		return baseView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	public fragment_taba2(){}

	/**
	 * Must run after onCreateView because it looks up views in baseView. Load-more is switched
	 * off, so pull-to-refresh is what drives requests from the layout.
	 */
	private void initData(){
		xRefreshView=baseView.findViewById(R.id.xRefreshView);
		listView=baseView.findViewById(R.id.xgridView);
		xRefreshView.setEnableLoadmore(false);
		xRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				nextTime=simpleDateFormat.format(Calendar.getInstance().getTime());
				getNetJson();
			}

		});
		dataAdapter=new DataBSAdapter(getActivity());
		listView.setAdapter(dataAdapter);
		// autoRefresh fires the listener above, so nextTime is set to today before the first
		// request goes out, and the adapter is already attached to take the result.
		xRefreshView.autoRefresh();
	}

	public void onHeaderMove(double percent, int offset) {
	}

	/**
	 * Requests with whatever nextTime already holds and does not reset it, so dispatch appends
	 * unless nextTime happens to be today.
	 */
	public void onLoadMore(boolean isSilence) {
		getNetJson();
	}

	/**
	 * Sends the same request as onLoadMore.
	 */
	public void onRelease(float direction) {
		getNetJson();
	}

	private final String urlPath="http://api.saishikong.com/data/match-api/get-match-list";
	/**
	 * Builds a new client for each call and posts the form fields time (nextTime), flag and stage.
	 * On failure it only stops both indicators, so the list stays as it was.
	 */
	private void getNetJson(){
		OkHttpClient ohc=new OkHttpClient.Builder().build();
		RequestBody body=new FormBody.Builder()
				.add("time",nextTime)
				.add("flag","5")
				.add("stage","5")
				.build();
		Request request=new Request.Builder()
				.url(urlPath)
				.post(body)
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
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// string() does blocking I/O, so it runs here on the worker thread and only the
				// finished text is handed to the handler.
				final String resInfo=response.body().string();
				handler.post(new Runnable() {
					@Override
					public void run() {
						dispatch(resInfo);
					}
				});
			}
		});
	}


	/**
	 * Runs on the UI thread because it touches the refresh layout and the adapter. Both indicators
	 * stop first, so they end even if parsing below throws. Each day's data_list needs at least
	 * one entry, because get(0) is taken for every day.
	 */
	public void dispatch(String resInfo){
		xRefreshView.finishLoadmore();
		xRefreshView.finishRefresh();
		List<TaskInfoHelper> list = new ArrayList<TaskInfoHelper>();
		TaskInfoBaseBean taskBaseList = JSONObject.parseObject(resInfo, TaskInfoBaseBean.class);
		List<TaskInfoBase> listBs = taskBaseList.getResult().getList();
		for (int i = 0; i < listBs.size(); i++) {
			// the first entry of each day carries the day's header
			listBs.get(i).getData_list().get(0).setDate(listBs.get(i).getDay_time());
			listBs.get(i).getData_list().get(0).setDateStr(listBs.get(i).getDay_time_str());
			// Example: days with 3 and 2 matches give 5 rows, and only rows 0 and 3 carry a date.
			list.addAll(listBs.get(i).getData_list());
		}
		// After a refresh nextTime equals today, so the shown list is replaced. Any other nextTime
		// appends to it.
		if(TextUtils.equals(nextTime, simpleDateFormat.format(Calendar.getInstance().getTime()))){
			dataAdapter.curNewsList.clear();
		}
		if(list.size()>0){
			dataAdapter.curNewsList.addAll(list);
		}
		Log.d("tag", "-------SSS4-------" + dataAdapter.curNewsList.size());
		dataAdapter.notifyDataSetChanged();
	}


	/**
	 * Holds the flattened rows in curNewsList, which dispatch fills directly before it calls
	 * notifyDataSetChanged. getItem and getItemId return fixed values, so rows are read from
	 * curNewsList by position.
	 */
	public class  DataBSAdapter extends BaseAdapter{
		public List<TaskInfoHelper> curNewsList=new ArrayList<TaskInfoHelper>();
		public Context mContext;
		public DataBSAdapter(Context context){
			mContext=context;
		}

		@Override
		public int getCount() {
			return curNewsList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its old views, so every field below is set again on each call.
			if (convertView==null){
				convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_exsportstask_item, null);
			}
			View datatitle= convertView.findViewById(R.id.game_title_datelayout);
			TextView game_title_date= convertView.findViewById(R.id.game_title_date);
			TextView game_title_datestr= convertView.findViewById(R.id.game_title_datestr);
			LinearLayout contentTask= convertView.findViewById(R.id.taskinfo_layout);
			TaskInfoHelper info=curNewsList.get(position);
			// Only rows that dispatch marked as a day's first entry have a date, so the header
			// shows once per day. The else branch hides a header left over from a recycled row.
			if(!TextUtils.isEmpty(info.getDate())){
				datatitle.setVisibility(View.VISIBLE);
				game_title_date.setText(info.getDate());
				game_title_datestr.setText(info.getDateStr());
			}else{
				datatitle.setVisibility(View.GONE);
			}
			List<TaskInfo> taskList=info.getMatch_list();
			addChildItem(contentTask,taskList);
			return convertView;
		}
		/**
		 * Example: a recycled row with 3 match views that now needs 2 reuses the first 2 and drops
		 * the third. A row that needs 4 reuses 3 and inflates 1.
		 */
		private void addChildItem(LinearLayout contentTask, final List<TaskInfo> taskList) {
			// reuse the existing child views before inflating new ones
			List<View> childView=new ArrayList<>();
			for(int i=0;i<contentTask.getChildCount();i++){
				childView.add(contentTask.getChildAt(i));
			}
			contentTask.removeAllViews();
			for (int i = 0; i < taskList.size(); i++) {
				View oneView;
				if(childView.size()>0){
					oneView=childView.get(0);
					childView.remove(0);
				}else{
					oneView= LayoutInflater.from(mContext).inflate(R.layout.layout_exsportstask_taskitem, null);
				}
				final TaskInfo taskInfo=taskList.get(i);
				TextView game_txttime= oneView.findViewById(R.id.game_txttime);
				game_txttime.setText(taskInfo.getStart_time());
				ImageView game_icona=oneView.findViewById(R.id.game_icona);
				ImageView game_iconb=oneView.findViewById(R.id.game_iconb);
				// The placeholder colour fills each icon until the team logo loads.
				Picasso.with(mContext).load(taskInfo.getTeam_a_logo()).placeholder(R.color.bg_conetnt).into(game_icona);
				Picasso.with(mContext).load(taskInfo.getTeam_b_logo()).placeholder(R.color.bg_conetnt).into(game_iconb);
				TextView game_namea=oneView.findViewById(R.id.game_namea);
				TextView game_nameb=oneView.findViewById(R.id.game_nameb);
				game_namea.setText(taskInfo.getTeam_a_name());
				game_nameb.setText(taskInfo.getTeam_b_name());
				TextView game_scorea=oneView.findViewById(R.id.game_scorea);
				game_scorea.setText("得分:"+taskInfo.getTeam_a_score()+"胜利:"+taskInfo.getTeam_a_win());
				TextView game_scoreb=oneView.findViewById(R.id.game_scoreb);
				game_scoreb.setText("得分:"+taskInfo.getTeam_b_score()+"胜利:"+taskInfo.getTeam_b_win());
				// A new listener is set on every binding, so a reused view opens the match it now
				// shows.
				oneView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext,ResultDetailActivity.class);
						intent.putExtra("match_id",taskInfo.getMatch_id());
						intent.putExtra("type",taskInfo.getType());
						// mContext came from getActivity(), which is why the transition override
						// below can cast it to Activity.
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
					}
				});
				contentTask.addView(oneView);
			}
		}
	}





}
