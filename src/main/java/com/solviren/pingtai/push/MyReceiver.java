/*
 * Broadcast receiver that logs each intent it gets, with its action and every extra, through
 * Logger under a fixed tag; any exception raised while reading the extras or logging is caught, so
 * onReceive always returns normally.
 */
package com.solviren.pingtai.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        } catch (Exception e) {

        }

    }

    /**
     * Appends one entry per key, each starting with a newline, in key-set order; a null bundle
     * yields an empty string instead of an exception.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
