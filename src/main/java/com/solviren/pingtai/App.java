package com.solviren.pingtai;

import android.app.Application;

import org.xutils.x;

/**
 * The Application named in the manifest. xUtils needs x.Ext.init before until.OkhttpUntils.getValue
 * can send a request.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
