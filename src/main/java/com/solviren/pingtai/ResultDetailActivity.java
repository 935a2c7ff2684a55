/*
 * Result screen for one game between two teams, keyed by the match_id and type extras. initData
 * sends two independent POST form requests with those same two fields. getNetJson reads the
 * header: league name, team logos and names, format, start time and score. getNetJson2 reads a
 * per-round list. Both parse on the OkHttp thread and post to the UI thread. updateFirstView fills
 * the fixed views, and updateSecView inflates one row per list entry into childlayout. The two
 * replies are handled in whatever order they arrive.
 */
package com.solviren.pingtai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.ResultBaseInfo;
import com.solviren.pingtai.bean.ResultDetailInfo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResultDetailActivity extends FragmentActivity {


    private ImageView curImgView;
    private TextView curTextView;
    private TextView curTitleView;

    /**
     * Header endpoint, read by getNetJson and shown by updateFirstView.
     */
    private String url1="http://api.saishikong.com/data/match-api/get-match-header";

    /**
     * Per-round endpoint, read by getNetJson2 and shown by updateSecView.
     */
    private String url2="http://api.saishikong.com/data/match-api/get-match-prospect";
    /**
     * Both are filled from extras in onCreate before initData sends them as form fields.
     */
    private String type="";
    private String match_id="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultdetail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        match_id=getIntent().getStringExtra("match_id");
        type=getIntent().getStringExtra("type");
        initData();
    }
    private void initData() {
        curImgView= findViewById(R.id.img);
        curTitleView= findViewById(R.id.title);
        curTextView= findViewById(R.id.content);
        curTitleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.topbar_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.topbar_leftbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getNetJson();
        // Started right after getNetJson without waiting for it, so the two requests run at the
        // same time.
        getNetJson2();
    }
    private void getNetJson2() {
        OkHttpClient client=new OkHttpClient.Builder().build();
        Request request=new Request.Builder().url(url2).post(new FormBody.Builder().add("match_id",match_id).add("type",type).build()).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Here the body read also sits inside the try, so a failed read is caught along
                // with parse errors.
                try {
                    String responseText=response.body().string();
                    JSONObject resultBase=JSONObject.parseObject(responseText);
                    // result is an object whose data_detail member is an array mapped to
                    // ResultDetailInfo entries.
                    JSONObject result=JSONObject.parseObject(resultBase.getString("result"));
                    final List<ResultDetailInfo> datas=JSONObject.parseArray(result.getString("data_detail"),ResultDetailInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSecView(datas);
                        }
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

        });
    }
    private void getNetJson() {
        OkHttpClient client=new OkHttpClient.Builder().build();
        Request request=new Request.Builder().url(url1).post(new FormBody.Builder().add("match_id",match_id).add("type",type).build()).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                Log.d("tag","服务器SS返回数据----"+responseText);
                try {
                    JSONObject result=JSONObject.parseObject(responseText);
                    // The result member goes straight into ResultBaseInfo; when the member is
                    // absent, fastjson gives null and the check below skips the view update.
                    final ResultBaseInfo resultBaseInfo=JSONObject.parseObject(result.getString("result"),ResultBaseInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultBaseInfo != null) {
                                updateFirstView(resultBaseInfo);
                            }
                        }
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateFirstView(ResultBaseInfo resultBaseInfo){
        // R.id.title is the view also held in curTitleView, so the league name replaces the title
        // set from the extra.
        TextView titletextview=findViewById(R.id.title);
        titletextview.setText(resultBaseInfo.getLeague_info().getName());
        ImageView teama=findViewById(R.id.teamaimageview);
        // img_bg is shown while each team logo loads.
        Picasso.with(this).load(resultBaseInfo.getTeam_a_info().getLogo()).placeholder(R.mipmap.img_bg).into(teama);
        ImageView teamb=findViewById(R.id.teambimageview);
        Picasso.with(this).load(resultBaseInfo.getTeam_b_info().getLogo()).placeholder(R.mipmap.img_bg).into(teamb);
        TextView  teamatxt=findViewById(R.id.teamatextview);
        teamatxt.setText(resultBaseInfo.getTeam_a_info().getName());
        TextView teambtxt=findViewById(R.id.teambtextview);
        teambtxt.setText(resultBaseInfo.getTeam_b_info().getName());
        TextView timetextview=findViewById(R.id.timetextview);
        // Format and start time are joined by four spaces, e.g. "BO3    19:00".
        timetextview.setText(resultBaseInfo.getMatch_info().getBo()+"    "+resultBaseInfo.getMatch_info().getStart_time());
        TextView restextview=findViewById(R.id.restextview);
        // Team A's score comes first, so 2 and 1 read "2  :  1".
        restextview.setText(resultBaseInfo.getTeam_a_info().getScore()+"  :  "+resultBaseInfo.getTeam_b_info().getScore());


    }

    public void updateSecView(List<ResultDetailInfo> resultDetailInfos){
        LinearLayout childlayout=findViewById(R.id.childlayout);
        // Rows are appended after any existing children, in list order, one inflated item per
        // entry.
        for(int i=0;i<resultDetailInfos.size();i++){
            ResultDetailInfo resultDetailInfo=resultDetailInfos.get(i);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view=inflater.inflate(R.layout.layout_result_item,null);
            TextView title=view.findViewById(R.id.titletextview);
            title.setText(resultDetailInfo.getDesc());
            TextView score=view.findViewById(R.id.restextview);
            // Each row shows the round's desc as its title and the two counts, e.g. 1 and 0 read
            // "1      :      0".
            score.setText(resultDetailInfo.getTeam_a_num()+"      :      "+resultDetailInfo.getTeam_b_num());
            childlayout.addView(view);
        }
    }

}
