/*
 * Acts as the consent screen before login. One text link opens the user agreement screen and the
 * other opens the privacy policy screen. The accept button opens login, and the decline text
 * closes this screen. At the end of onCreate, a stored login flag can send the user straight to
 * MainActivity_zy1 and finish this activity.
 */
package com.solviren.pingtai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity_ys1 extends AppCompatActivity {
    private Button img_ty;
    private TextView tv_bty;
    private TextView tv_ys1;
    private TextView tv_ys2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ys1);
        img_ty =findViewById(R.id.img_ty);
        tv_bty =findViewById(R.id.tv_bty);
        tv_ys1=findViewById(R.id.tv_ys1);
        tv_ys2=findViewById(R.id.tv_ys2);
        tv_ys1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity_ys1.this,MainActivity_xieyi11.class));
            }
        });
        tv_ys2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity_ys1.this,MainActivity_xieyi.class));
            }
        });
        img_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // A view keeps only one click listener, so this registration replaces the empty one above,
        // and a tap opens MainActivity_login.
        img_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity_ys1.this,MainActivity_login.class));
            }
        });
        tv_bty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fullscreen is applied to this window after the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Users who are already logged in skip this screen
        if (isLogin()) {
            Intent intent = new Intent(MainActivity_ys1.this, MainActivity_zy1.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * The flag is read from the "has" preferences under key "OK". A missing key counts as false,
     * so a first launch stays on this screen.
     */
    private boolean isLogin() {
        SharedPreferences sp = getSharedPreferences("has", Context.MODE_PRIVATE);
        return sp.getBoolean("OK", false);
    }

}
