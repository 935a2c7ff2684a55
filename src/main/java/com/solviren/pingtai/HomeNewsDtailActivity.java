/*
 * Shows one news item that the caller passes as a serializable intent extra under
 * "curHomeNewsInfo". onCreate sets the layout and, on Lollipop and later, draws under a
 * transparent status bar, then initData binds the title, an HTML-stripped body and the first
 * picture. Both top bar buttons simply go back.
 */
package com.solviren.pingtai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.HomeNewsInfo;
import com.squareup.picasso.Picasso;

public class HomeNewsDtailActivity extends FragmentActivity {

    private ImageView curImgView;
    private TextView curTitleView;
    private TextView curTextView;
    private HomeNewsInfo curHomeNewsInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homenewsdetail);
        // The layout flags let content extend behind the status bar, which the transparent color
        // then shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        initData();
    }

    private void initData(){
        // The extra must be present, since the title and content are read from it right away.
        curHomeNewsInfo = (HomeNewsInfo)getIntent().getSerializableExtra("curHomeNewsInfo");
        Log.d("tag","------SSS------"+ JSONObject.toJSONString(curHomeNewsInfo));

        curImgView = findViewById(R.id.img);
        curTitleView = findViewById(R.id.title);
        curTextView = findViewById(R.id.content);

        curTitleView.setText(curHomeNewsInfo.getTitle());
        String content = curHomeNewsInfo.getContent();
        // A newline is added after each closing paragraph tag before the tags are stripped, so
        // paragraphs stay on separate lines: "<p>a</p><p>b</p>" becomes "a\nb\n".
        content = content.replaceAll("</p>","</p>\n");
        // Removes every run from "<" to the next ">" that holds no other "<", which covers both
        // opening and closing tags.
        content = content.replaceAll("</?[^<]+>", "");
        // The three phrases are each a suffix of the one before, so the longest goes first;
        // running the shortest first would leave the longer forms' leading characters behind.
        content = content.replaceAll("目前的阵容如下","");
        content = content.replaceAll("的阵容如下","");
        content = content.replaceAll("阵容如下","");
        curTextView.setText(content);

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

        curImgView.setVisibility(View.VISIBLE);
        // Any failure here, such as a missing or empty picture list, is swallowed, and the image
        // view stays visible but empty.
        try {
            Picasso.with(this).load(curHomeNewsInfo.getPurl().get(0)).into(curImgView);
        }catch (Throwable ex){

        }
    }
}
