/*
 * Turns the system's package added and package removed broadcasts into a single in-app local
 * broadcast carrying PACKAGE_CHANGED_ACTION. When a package is added, it also opens the system
 * uninstall prompt for this app's own package.
 */
package com.solviren.pingtai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

public class MyInstalledReceiver extends BroadcastReceiver {
    /**
     * Action of the local broadcast that both branches send, with no extras.
     */
    public static String PACKAGE_CHANGED_ACTION="up_data_merchantupdata_tixian";
    @Override
    public void onReceive(Context context, Intent intent) {
        //如果有应用被安装
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            Intent intentup=new Intent(PACKAGE_CHANGED_ACTION);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentup);
            // The package name is fixed here rather than read from the incoming intent, so the
            // prompt always names this app.
            Uri packageUri = Uri.fromParts("package", "com.solviren.pingtai", null);
            Intent uninstallIntent =new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(uninstallIntent);
            //如果有应用被卸载
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            Intent intentup=new Intent(PACKAGE_CHANGED_ACTION);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentup);
        }
    }
}
