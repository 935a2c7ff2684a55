package com.solviren.pingtai.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {
    public static int SCREEN_WIDTH;

    //读取屏幕宽度
    public static void initScreenUtils(Context context) {
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
