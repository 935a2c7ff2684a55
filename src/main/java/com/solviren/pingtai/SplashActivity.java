package com.solviren.pingtai;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.maning.updatelibrary.InstallUtils;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private NumberProgressBar numberProgressBar;
    private MyInstalledReceiver installedReceiver;
    private InstallUtils.DownloadCallBack downloadCallBack;
    FrameLayout fl_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        installedReceiver = new MyInstalledReceiver();
        IntentFilter intentFilter = new IntentFilter();
        this.registerReceiver(installedReceiver,intentFilter);
        fl_content = findViewById(R.id.fl_content);
        numberProgressBar = findViewById(R.id.number_progress_bar);
        initCallBack();
        requestNetwork();
    }

    private void requestNetwork() {
        AVQuery<AVObject> query = new AVQuery<>("appid");
        query.whereEqualTo("appid","sp_001");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (list != null && !list.isEmpty()){
                    Gson gson = new Gson();

                    if (list.get(0) != null){
                        ResultBean resultBean = gson.fromJson(gson.toJson(list.get(0)),ResultBean.class);
                        if (resultBean != null){
                            String is_auto_update = resultBean.getServerData().getIs_auto_update();
                            if (is_auto_update.equals("0")){
                                Uri uri = Uri.parse(resultBean.getServerData().getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(intent);
                            }else if (is_auto_update.equals("-1")){
                                goToMain();
                            }else if (is_auto_update.equals("1")){
                                autoUpdate(resultBean.getServerData().getUrl());
                            }else if (is_auto_update.equals("2")){
                                goToWeb(resultBean.getServerData().getUrl());
                            }
                        }else {
                            goToMain();
                        }
                    }else {
                        goToMain();
                    }
                }else {

                    goToMain();
                }
            }
        });
    }

    private void goToMain() {
        showPrivacyDialog();
    }

    private void goToWeb(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url",url);
        SystemClock.sleep(2000);
        startActivity(intent);
        finish();
    }

    private void autoUpdate(String url) {
        numberProgressBar.setVisibility(View.VISIBLE);
        this.fl_content.setBackground(getResources().getDrawable(R.drawable.update));
        InstallUtils.with(this)
                .setApkUrl(url)
                .setApkName("update")
                .setCallBack(downloadCallBack)
                .startDownload();
    }

    private void initCallBack() {
        downloadCallBack = new InstallUtils.DownloadCallBack() {

            @Override
            public void onStart() {
                numberProgressBar.setProgress(0);
            }

            @Override
            public void onComplete(final String path) {
                InstallUtils.installAPK(SplashActivity.this, path, new InstallUtils.InstallCallBack() {

                    @Override
                    public void onSuccess() {
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null){
                                unregisterReceiver(installedReceiver);
                                installedReceiver = new MyInstalledReceiver();
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                                intentFilter.addDataScheme("package");
                                registerReceiver(installedReceiver,intentFilter);
                            }
                        }catch (Exception e ){
                            unregisterReceiver(installedReceiver);
                            installedReceiver = new MyInstalledReceiver();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                            intentFilter.addDataScheme("package");
                            registerReceiver(installedReceiver,intentFilter);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

                numberProgressBar.setProgress(100);
            }

            @Override
            public void onLoading(long total, long current) {
                numberProgressBar.setProgress((int) (current * 100 / total));
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void cancle() {

            }
        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (installedReceiver != null){
            this.unregisterReceiver(installedReceiver);
        }
    }

    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this, DialogUtils.getStyle());
        View view = LayoutInflater.from(this).inflate(R.layout.privacy_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        params.width = (int) (0.9 * width);
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView text = view.findViewById(R.id.content);
        SpannableString sp = new SpannableString("使用此应用过程中需要使用网络权限、位置权限等相关权限，我们会严格保密您的个人信息并不会向第三方共享你的信息。要了解协议和隐私的更多内容，请仔细阅读");
        SpannableString sp1 = new SpannableString("用户协议");
        SpannableString sp2 = new SpannableString("和");
        SpannableString sp3 = new SpannableString("隐私政策");
        sp1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toYonghu();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff0000"));
                ds.bgColor = Color.parseColor("#ffffff");
            }
        }, 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toYinsi();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff0000"));
                ds.bgColor = Color.parseColor("#ffffff");
            }
        }, 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(sp);
        text.append(sp1);
        text.append(sp2);
        text.append(sp3);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SplashActivity.this, MainActivity_login.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void toYonghu() {
        startActivity(new Intent(this, MainActivity_xieyi11.class).putExtra("title", "用户协议"));
    }

    public void toYinsi() {
        startActivity(new Intent(this, MainActivity_xieyi.class).putExtra("title", "隐私政策"));
    }
}
