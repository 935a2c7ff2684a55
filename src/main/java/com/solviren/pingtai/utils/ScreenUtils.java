/*
 * Caches the system screen width and converts dp to pixels from the system display metrics.
 */
package com.solviren.pingtai.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {
    public static int SCREEN_WIDTH;

    //读取屏幕宽度；列表的回调可能在页面离开后才到，这时 context 为 null，所以读系统的
    public static void initScreenUtils(Context context) {
        SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating so the result rounds: 10.3 dp at density 2.0 is 20.6 + 0.5 =
        // 21.1, so 21.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
