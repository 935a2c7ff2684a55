/*
 * Article detail screen: the id extra is appended to the base url to form a detail.json address,
 * which OkHttp fetches asynchronously. The reply's data object holds a list of HTML pieces for the
 * body and an img list. The first img entry's src is loaded into the header image with Picasso.
 * The title comes only from the title extra and the reply never replaces it. A network failure or
 * a parse error leaves the screen showing just that title.
 */
package com.solviren.pingtai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.ImageInfo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NewsDtailActivity extends FragmentActivity {

    public ImageView curImgView;
    public TextView curTextView;
    /**
     * Base address that initData extends in place with the id and a detail.json suffix; for id
     * "123" the field becomes the base followed by "123/detail.json".
     */
    private String url="http://apis.zhanqi.com/esports/v1/information/";
    private TextView curTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        // On API 21 and later the layout draws under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        initData();
    }
    private void initData() {
        String id=getIntent().getStringExtra("id");
        url=url+id+"/detail.json";
        curImgView= findViewById(R.id.img);
        curTitleView= findViewById(R.id.title);
        curTextView= findViewById(R.id.content);
        curTitleView.setText(getIntent().getStringExtra("title"));
        // Both top-bar buttons close the screen the same way.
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
        // Must come after the url field is extended above, since the request reads that field.
        getNetJson();
    }
    private void getNetJson() {
        OkHttpClient client=new OkHttpClient.Builder().build();
        Request request=new Request.Builder().url(url).get().build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read and parsed on the OkHttp worker thread; only the view
                // updates are posted to the UI thread.
                final String responseText = response.body().string();
                // This block catches failures in reading the JSON before the post; anything thrown
                // inside the posted Runnable happens later on the UI thread, outside this try.
                try {
                    Log.d("tag","测试数据"+ JSONObject.toJSONString(responseText));

                    JSONObject baseInfo=JSONObject.parseObject(responseText);
                    // data arrives as a nested value, so it is pulled out as a string and parsed
                    // again before content is read as a list of strings.
                    final JSONObject dataStr=JSONObject.parseObject(baseInfo.getString("data"));
                    final List<String> contents=JSONObject.parseArray(dataStr.getString("content"),String.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Pieces are joined in order and rendered as HTML; for example,
                            // "<p>a</p>" and "<p>b</p>" become "<p>a</p><p>b</p>".
                            String tmpTxt="";
                            for(int i=0;i<contents.size();i++){
                                tmpTxt+=contents.get(i);
                            }
                            curTextView.setText(Html.fromHtml(tmpTxt));
                            // Only the first image is shown; a null or empty img list hides the
                            // image view.
                            final List<ImageInfo> imgInfos=JSONObject.parseArray(dataStr.getString("img"),ImageInfo.class);
                            if(imgInfos!=null&&imgInfos.size()>0){
                                curImgView.setVisibility(View.VISIBLE);
                                Picasso.with(NewsDtailActivity.this).load(imgInfos.get(0).getSrc()).into(curImgView);
                            }else{
                                curImgView.setVisibility(View.GONE);
                            }
                        }
                    });
                }catch (Throwable e){
                }
            }
        });
    }
}
