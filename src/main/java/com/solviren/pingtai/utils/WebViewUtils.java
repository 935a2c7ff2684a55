/*
 * Checks a fixed update endpoint for a new version. When the answer names an apk, it opens the
 * download prompt on the caller's handler thread. Any failure ends in a debug log.
 */
package com.solviren.pingtai.utils;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.solviren.pingtai.bean.AppJumpInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewUtils {
    private static final String urlPath = "http://update.api.example/client/version";

    /**
     * Runs on a background thread: reads the update info, and when it names an apk, hands it to
     * DownLoaderUtils on the UI thread through handler.
     */
    public static void getJsonInfo(final FragmentActivity activity, Handler handler, boolean isTips) {
        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder().url(urlPath).get().build();
            // execute blocks until the answer arrives, which is why callers must be off the UI
            // thread.
            Response response = client.newCall(request).execute();
            final AppJumpInfo appJumpInfo = JSONObject.parseObject(response.body().string(), AppJumpInfo.class);
            // A null parse result or an empty apkurl means there is no update, and nothing is
            // posted.
            if (appJumpInfo != null && !TextUtils.isEmpty(appJumpInfo.getApkurl())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new DownLoaderUtils(activity).findNewVersionUI(appJumpInfo);
                    }
                });
            }
        } catch (Throwable e) {
            Log.d("tag", "-------更新信息获取失败-------" + e);
        }
    }
}
