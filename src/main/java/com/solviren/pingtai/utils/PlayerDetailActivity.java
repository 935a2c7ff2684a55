/*
 * Player profile screen: onCreate builds the request URL from the gid and player_uid intent
 * extras, initData wires both back buttons and the title, and getNetJson fetches the profile
 * asynchronously. The response's data object is parsed into a PlayerInfo on OkHttp's thread, then
 * updateImg fills the avatar, names, country, introduction, team name and logo on the UI thread.
 */
package com.solviren.pingtai.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.PlayerInfo;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerDetailActivity extends FragmentActivity {
    private String player_id;
    private TextView curTitleView;
    /**
     * onCreate appends the gid value and a player_id parameter, e.g. gid 12 and player_uid 7 end
     * the URL with gid=12&player_id=7; a missing extra is appended as the text null.
     */
    private String url = "http://open.taiesport.com/d2Client/odPlayerInfo?gid=";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playerdetail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 沉浸式状态栏：内容延伸到透明状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        player_id=getIntent().getStringExtra("player_uid");
        url=url+getIntent().getStringExtra("gid")+"&player_id="+player_id;
        initData();
    }
    private void initData() {
        curTitleView=findViewById(R.id.title);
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
     /**
      * Failures are ignored and parse errors printed, so the screen keeps its initial views in
      * either case; views are touched only through runOnUiThread because OkHttp callbacks run on a
      * worker thread.
      */
     private void getNetJson(){
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder().url(url).get().build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //失败的回调

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //成功的回调
                    try {
                        JSONObject jsonObj =JSONObject.parseObject(response.body().string());
                        // The null check in the UI task skips the update when parsing yields no
                        // object.
                        final PlayerInfo playerInfo= JSONObject.parseObject(jsonObj.getString("data"),PlayerInfo.class);
                        PlayerDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playerInfo != null) {
                                    updateImg(playerInfo);
                                }
                            }
                        });

                    }catch (Throwable e){
                        e.printStackTrace();
                    }

                }
            });

     }

    /**
     * Must run on the UI thread as it sets views; the title set in initData is replaced by the
     * nickname. The introduction cleanup turns "<p>Hi</p><p>Yo</p>" into "Hi\nYo\n".
     */
    public void updateImg(PlayerInfo info){
        ImageView image = findViewById(R.id.topimageview);
        Picasso.with(this).load(info.getAvatar()).into(image);

        ((TextView) findViewById(R.id.title)).setText(info.getNickname());
        ((TextView) findViewById(R.id.restextview)).setText(info.getCountry());
        ((TextView)findViewById(R.id.nametextview)).setText(info.getReal_name());
        //段落结尾换行，再去掉所有HTML标签
        String str=info.getIntroduction().replaceAll("</p>","</p>\n").replaceAll("</?[^<]+>","");
        ((TextView)findViewById(R.id.titledes)).setText(str);
        ((TextView)findViewById(R.id.teamtextview)).setText(info.getTeam_name());

        ImageView iconView = findViewById(R.id.teamImgview);
        Picasso.with(this).load(info.getTeam_logo()).into(iconView);


    }

}
