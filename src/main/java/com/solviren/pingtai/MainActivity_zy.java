/*
 * Shows one of five tab fragments in the maincontent container and swaps it whenever the radio
 * group's checked button changes. onCreate shows the first tab before initView attaches the
 * listener. Each switch builds a new fragment instance and replaces whatever the container held,
 * so no fragment object is reused between switches. After the views are wired,
 * WebViewUtils.getJsonInfo runs on a separate thread. It is given the activity and a Handler
 * created on the main thread.
 */
package com.solviren.pingtai;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solviren.pingtai.fragment.fragment_taba1;
import com.solviren.pingtai.fragment.fragment_taba2;
import com.solviren.pingtai.fragment.fragment_taba3;
import com.solviren.pingtai.fragment.fragment_taba4;
import com.solviren.pingtai.fragment.fragment_taba5;
import com.solviren.pingtai.utils.WebViewUtils;

public class MainActivity_zy extends AppCompatActivity {

    ImageView image;
    LinearLayout linearLayout;
    public RadioGroup radioGroup;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zy);

        // The checked-change listener set in initView fires only on later changes, so the first
        // tab's fragment is placed here to keep the container from starting empty.
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba1()).commit();

        Window.touming(this);
        initView();
    }

    private void initView(){


        image=findViewById(R.id.image);
        radioGroup=findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case maps one button id to its fragment; an id not listed leaves the
                // current fragment in place.
                switch (checkedId)

                {
                    case R.id.btn_1:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba1()).commit();

                        break;
                    case R.id.btn_2:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba2()).commit();

                        break;
                    case R.id.btn_3:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba3()).commit();

                        break;
                    case R.id.btn_4:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba4()).commit();

                        break;
                    case R.id.btn_5:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba5()).commit();

                        break;

                }
            }
        });
        // Created here on the main thread so the Handler binds to the main looper; a plain Thread
        // has no looper of its own to bind one to.
        final Handler handler=new Handler();
        new Thread(){
            @Override
            public void run() {
                WebViewUtils.getJsonInfo(MainActivity_zy.this,handler,false);
            }
        }.start();
    }


}
