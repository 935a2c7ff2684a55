/*
 * Match detail screen fed from two sources. The summary row shows enrolment, mode, prize, start
 * time and status. It is filled at once from the SaiShiBean passed as the saishiBean extra. The
 * banner, name and description come from a request built from the uid extra and parsed into
 * RaceDetailInfo. That request starts inside initData, before updateMidView runs, but its result
 * is posted to the UI thread and so can only be applied after onCreate returns. updateImg then
 * replaces the title first set from the title extra.
 */
package com.solviren.pingtai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.RaceDetailInfo;
import com.solviren.pingtai.bean.SaiShiBean;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RaceDetailActivity extends FragmentActivity {


    private ImageView curImgView;
    private TextView curTextView;
    private TextView curTitleView;

    /**
     * Set from the uid extra in onCreate before initData, because getNetJson appends it to url. A
     * missing extra is null, and string concatenation turns it into the text "null" at the end of
     * the address.
     */
    private String uid="";
    /**
     * Query with enroll_show_count fixed at 8; the id is appended after the trailing "id=".
     */
    private String url="http://prod2-app.api.dianjingquan.cn/v2019/match/detail/mobile?enroll_show_count=8&id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racedetail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        uid=getIntent().getStringExtra("uid");
        initData();
        // updateMidView reads this bean with no null check, so the activity expects the saishiBean
        // extra to be present.
        SaiShiBean curSaishi=(SaiShiBean)getIntent().getSerializableExtra("saishiBean");
        updateMidView(curSaishi);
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
    }
    private void getNetJson() {
        OkHttpClient client=new OkHttpClient.Builder().build();
        Request request=new Request.Builder().url(url+uid).get().build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                // Logs the raw reply before parsing, so it is visible even when parsing fails.
                Log.d("tag","服务器SS返回数据----"+responseText);
                try {
                    // Parsed on the worker thread and handed to the UI thread. If parsing fails or
                    // the answer holds no match, updateImg is not called.
                    final RaceDetailInfo raceDetailInfo= JSONObject.parseObject(responseText, RaceDetailInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (raceDetailInfo.getMatch() != null) {
                                updateImg(raceDetailInfo);
                            }
                        }
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateMidView(SaiShiBean saiShiBean){
        TextView guimotxt=findViewById(R.id.guimotxt);
        TextView timetxt=findViewById(R.id.timetxt);
        TextView stateTxt=findViewById(R.id.stateTxt);
        TextView playdes=findViewById(R.id.playerdes);

        // With enroll_count 12 this reads "共有12位选手报名".
        playdes.setText("共有"+saiShiBean.getEnroll_count()+"位选手报名");
        TextView prasieTxt=findViewById(R.id.prasieTxt);
        // Scale text is "enrolled/max" plus a mode word: 12 of 16 in a team match reads "12/16
        // 战队", and a solo match ends in "单人" instead.
        String tmpTxt=saiShiBean.getEnroll_count()+"/"+saiShiBean.getMax_enroll_count();
        if(saiShiBean.isTeam()){
            tmpTxt+=" 战队";
        }else{
            tmpTxt+=" 单人";
        }
        guimotxt.setText(tmpTxt);
        prasieTxt.setText(saiShiBean.getTotal_reward());
        timetxt.setText(saiShiBean.getEnroll_start_time());
        // Status is compared without regard to case. "END" shows finished and "START" shows in
        // progress. Any other value, null included, shows the enrolment-open text.
        if("END".equalsIgnoreCase(saiShiBean.getStatus())){
            stateTxt.setText("已经结束");
        }else if("START".equalsIgnoreCase(saiShiBean.getStatus())){
            stateTxt.setText("比赛中");
        }else{
            stateTxt.setText("正在报名");
        }
    }

    /**
     * Shows the match's banner, name and description, as the team and player detail screens do.
     */
    public void updateImg(RaceDetailInfo raceDetailInfo){
        // Only called once getMatch is known to be non-null, so match is not checked here.
        RaceDetailInfo.Match match=raceDetailInfo.getMatch();
        curTitleView.setText(match.getName());
        // A null or empty banner url hides the image. A non-empty one is loaded without making the
        // view visible, so it depends on the layout leaving the view shown.
        if(TextUtils.isEmpty(match.getBanner_url())){
            curImgView.setVisibility(View.GONE);
        }else{
            Picasso.with(this).load(match.getBanner_url()).into(curImgView);
        }
        curTextView.setText(match.getDescription());
    }
}
