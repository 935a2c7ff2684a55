/*
 * Thin static wrappers over android.util.Log, one per priority level; each forwards the tag and
 * message only while the constant LOG_ENABLE is true, so changing that single flag silences every
 * call made through this class.
 */
package com.solviren.pingtai.push;

import android.util.Log;

public class Logger {
    
    private static final boolean LOG_ENABLE = true;
    
    public static void i(String tag, String message) {
        if (LOG_ENABLE) {
            Log.i(tag, message);
        }
    }
    
    public static void v(String tag, String message) {
        if (LOG_ENABLE) {
            Log.v(tag, message);
        }
    }
    
    public static void d(String tag, String message) {
        if (LOG_ENABLE) {
            Log.d(tag, message);
        }
    }
    
    public static void w(String tag, String message) {
        if (LOG_ENABLE) {
            Log.w(tag, message);
        }
    }
    
    public static void e(String tag, String message) {
        if (LOG_ENABLE) {
            Log.e(tag, message);
        }
    }
    
}
