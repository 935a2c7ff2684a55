/*
 * Covers the install and update flows: MyInstalledReceiver's broadcasts and uninstall prompt,
 * WebViewActivity loading its url extra, and MainActivity_zy's update check. That check shows a
 * PeepVersionDialog, downloads an apk and starts an install intent, or toasts a failure.
 * StandIn.start runs before each test. The update tests poll StandIn.waitFor on the latest toast
 * text, then read the dialog and the started intents from Robolectric's shadows. The failure test
 * replaces update.json through StandIn.seed and hands the returned value back to restore in
 * finally, so the change is undone even if the wait throws.
 */
package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solviren.pingtai.utils.PeepVersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlowsTest {
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void installedReceiverBroadcastsAndPromptsUninstallOnlyWhenAdded() {
        // SplashActivity registers it after an install, so the system hands it the activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The receiver is called directly with the activity as its context, so any activity it
        // starts is recorded on that activity's shadow.
        MyInstalledReceiver receiver = new MyInstalledReceiver();
        final List<String> local = new ArrayList<>();
        // This local listener counts each PACKAGE_CHANGED_ACTION broadcast the receiver sends, one
        // entry per delivery.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        }, new IntentFilter(MyInstalledReceiver.PACKAGE_CHANGED_ACTION));

        receiver.onReceive(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // LocalBroadcastManager delivers on the main looper, so it has to be idled before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // After an install the prompt is ACTION_DELETE on this app's own package uri.
        assertEquals("package:com.solviren.pingtai", uninstall.getDataString());
        assertEquals(1, local.size());

        // A removal still broadcasts, taking the count to 2, but starts no activity, so the prompt
        // follows ACTION_PACKAGE_ADDED alone.
        receiver.onReceive(activity, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, local.size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The manifest declares no entry for it, so an install seen by the application alone starts nothing.
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 2, so an application-wide broadcast never reaches a receiver that was
        // not registered.
        assertEquals(2, local.size());
    }

    @Test
    public void webViewActivityShowsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://mbeta.zhanqi.tv/h5active/schedule/index.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The shadow WebView remembers the last address passed to loadUrl, so this shows onCreate
        // loaded the extra unchanged.
        assertEquals("https://mbeta.zhanqi.tv/h5active/schedule/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void updateCheckShowsTipsDownloadsAndInstalls() throws Exception {
        // Building and resuming MainActivity_zy is enough to start the update check; the test does
        // nothing more to trigger it.
        final MainActivity_zy activity = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The success toast comes only once the download has finished, so the dialog and
                // the install intent already exist after this wait.
                return "下载成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        PeepVersionDialog dialog = (PeepVersionDialog) ShadowDialog.getLatestDialog();
        // The description starts with the version line, then the numbered notes on the next line.
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_desc)).getText().toString().startsWith("发现新版本 1.1.0\n1."));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This MIME type marks the data as an apk, so the system's package installer handles the
        // intent.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file goes out through a content uri under this app's FileProvider authority, not as
        // a raw file path.
        assertEquals("com.solviren.pingtai.fileProvider", install.getData().getAuthority());
        // the apk lies in the app's own folder, where no other app can replace it
        assertTrue(install.getData().getPath().endsWith(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk/vinstall.apk"));
    }

    @Test
    public void failedDownloadToastsRetryLater() throws Exception {
        // The update now points at an address that cannot be reached, so the download fails.
        String old = StandIn.seed("update.json", "{\"apkurl\":\"http://unreachable.example/pingtai.apk\",\"tips\":\"新版本\"}");
        try {
            // Only the side effect of setup matters here, so the built activity is not kept.
            Robolectric.buildActivity(MainActivity_zy.class).setup();
            StandIn.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "下载失败，稍后重试".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            StandIn.restore("update.json", old);
        }
    }
}
