/*
 * Non-cancelable dialog that shows an update's title and release notes with a progress bar, and
 * launches the system package installer for a downloaded APK. Construction inflates the layout and
 * sizes it to the screen width less 80dp, so the view fields exist before any setter runs. Callers
 * feed it version text, progress percentages and finally the downloaded file, which it keeps and
 * hands to installApk.
 */
package com.solviren.pingtai.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.AppJumpInfo;

import java.io.File;

public class PeepVersionDialog extends Dialog {

    private Context context;
    private TextView desTextView; //网络获取当前更新版本介绍信息
    private OnBtnClickedListener onBtnClicked;
    private ProgressBarView progressBarView;
    private File apkFile;
    private TextView titleView;

    public PeepVersionDialog(Context context) {
        super(context, R.style.peepdialog);
        init(context);

    }

    public PeepVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PeepVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.init(context);
    }

    //初始化对话框
    private void init(Context context) {
        ScreenUtils.initScreenUtils(context);
        this.context = context;
        // See XML
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_updateversion, null);
        this.setContentView(contentView);
        // Dialog attributes
        this.setCancelable(false);
        View baseLayout = contentView.findViewById(R.id.base_layout);
        baseLayout.getLayoutParams().width = ScreenUtils.SCREEN_WIDTH - ScreenUtils.dp2px(80f);
        desTextView = contentView.findViewById(R.id.dialog_desc);
        titleView = contentView.findViewById(R.id.dialog_title);
        progressBarView=contentView.findViewById(R.id.dp_game_progress);
        progressBarView.setVisibility(View.VISIBLE);
 }
    /**
     * Does nothing when the file is missing. On Android 7.0 and later the file is exposed through
     * a FileProvider content URI whose authority is the package name plus ".fileProvider", with
     * read permission granted; older versions pass a plain file URI. Any failure, such as that
     * authority not being declared, is logged and swallowed.
     */
    public void installApk(final Context context,File apkFile){
        Log.d("tag","-------------aaaa---------");
        if (apkFile.exists()) {
            Log.d("tag","-------------bbb---------");
            Intent intent = new Intent(Intent.ACTION_VIEW);//包含动作action和数据data的intent
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android 7.0及以上需通过FileProvider提供Uri
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动安装界面
                    Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // 给目标应用一个临时授权
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            } catch (Throwable e) {
                Log.d("tag","----------kkkk------");
                e.printStackTrace();
            }
        }
    }
    /**
     * 不显示大小，只重置已保存的apk文件
     * @param text
     */
    public void setApkSizeTextView(String text) {
        apkFile=null;
    }
    /**
     * Receives the percentage the downloader computes, 0 to 100 when the length is known; call on
     * the UI thread since it updates a view.
     */
    public void setProgressValue(int progress){
            progressBarView.setProgress(progress);
    }

    /**
     * 设置版本说明内容
     * @param versionInfo
     */
    public void setVersionInfo(AppJumpInfo versionInfo) {
        if (versionInfo != null) {
            titleView.setVisibility(View.VISIBLE);
            desTextView.setText(versionInfo.getTips().replace("\\n","\n"));

        }
    }

    public void setContent(String content) {
        this.titleView.setVisibility(View.GONE);
    }

    /**
     * 设置按钮回调事件
     *
     * @param onBtnClicked
     */
    public void setOnBtnClickedListener(OnBtnClickedListener onBtnClicked) {
        this.onBtnClicked = onBtnClicked;
    }

    /**
     * Ignores a null or missing file; otherwise keeps it and opens the installer with the dialog's
     * own context.
     */
    public void setDownLoadApkSucceed(File apkFile){
        if(apkFile!=null&&apkFile.exists()){
            this.apkFile = apkFile;
            installApk(context,apkFile);
        }
    }

    /**
     * Dialog按钮回调事件
     */
    public interface OnBtnClickedListener {

        void onLeftBtnClicked();

        void onRightBtnClicked();
    }
}
