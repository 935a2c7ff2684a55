package com.solviren.pingtai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.DetailPlayerInfo;
import com.solviren.pingtai.bean.TeamDetailInfo;
import com.solviren.pingtai.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TeamDetailActivity extends FragmentActivity {
    private String url = "http://open.taiesport.com/d2Client/odTeamInfo?gid=";
    private TextView curTitleView;
    private TextView curTextView;
    private String team_uid;
    private String gid;
    private GridView gridView;
    private ImageView curImgView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_teamdetail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间---顶部
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        team_uid = getIntent().getStringExtra("team_uid");
        gid = getIntent().getStringExtra("gid");

        url += gid + "&team_id=" + team_uid;
        initData();

    }

    private void initData() {
        gridView = findViewById(R.id.gridview);
        curImgView = findViewById(R.id.img);
        curTitleView = findViewById(R.id.title);
        curTextView = findViewById(R.id.content);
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


        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final TeamDetailInfo teamDetailInfo = JSONObject.parseObject(JSONObject.parseObject(response.body().string()).getString("data"), TeamDetailInfo.class);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (teamDetailInfo != null) {
                                updateImg(teamDetailInfo);
                            }


                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void updateImg(TeamDetailInfo teamInfo) {
        Log.d("tag", "--------------" + JSONObject.toJSONString(teamInfo));
        if (TextUtils.isEmpty(teamInfo.getLogo())) {
            findViewById(R.id.topimageview).setVisibility(View.GONE);
        } else {
            Picasso.with(this).load(teamInfo.getLogo()).into((ImageView) findViewById(R.id.topimageview));

        }


        ((TextView) findViewById(R.id.title)).setText(teamInfo.getName());
        ((TextView) findViewById(R.id.titledes)).setText(teamInfo.getIntroduction().replaceAll("</p>", "</p>\n").replaceAll("</?[^<]+>", ""));
        Grid2Adapter adapter = new Grid2Adapter(this);
        gridView.setAdapter(adapter);
        adapter.detailPlayerInfoList.addAll(teamInfo.getPlayers());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(90.0F) * ((teamInfo.getPlayers().size() + 3) / 4);

        adapter.notifyDataSetChanged();
        ((ScrollView)findViewById(R.id.scrollView)).smoothScrollTo(0, 0);

    }

    public class Grid2Adapter extends BaseAdapter {
        public List<DetailPlayerInfo> detailPlayerInfoList = new ArrayList<>();
        private TeamDetailActivity teamDetailActivity;

        public Grid2Adapter(TeamDetailActivity teamDetailActivity) {
            this.teamDetailActivity = teamDetailActivity;
        }

        @Override
        public int getCount() {
            return detailPlayerInfoList.size();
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
            View view = convertView;

            if (view == null) {

                view = LayoutInflater.from(teamDetailActivity).inflate(R.layout.layout_head_item, null, false);
            }

            DetailPlayerInfo detailPlayerInfo = detailPlayerInfoList.get(position);

            ImageView imageView = view.findViewById(R.id.image_view);

            Picasso.with(teamDetailActivity).load(detailPlayerInfo.getAvatar()).into(imageView);
            ((TextView) view.findViewById(R.id.text_view)).setText(detailPlayerInfo.getName());

            return view;
        }
    }
}
