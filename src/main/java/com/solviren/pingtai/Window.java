/*
 * Static helper that lets an activity's content draw under a transparent status bar on Android 5.0
 * and later, and does nothing on older versions.
 */
package com.solviren.pingtai;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class Window {
    //沉浸式状态栏：内容延伸到透明状态栏下
    public static void touming(Activity activity) {
        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
