package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String ROWS = "leancloud/appid.json";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Dialog privacyDialog() throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private Intent nextStarted(final SplashActivity activity) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void privacyDialogAgreeOpensLogin() throws Exception {
        SplashActivity activity = launch();
        privacyDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(MainActivity_login.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void privacyDialogCancelClosesAndLinksOpenAgreements() throws Exception {
        SplashActivity activity = launch();
        Dialog dialog = privacyDialog();
        TextView content = (TextView) dialog.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(MainActivity_xieyi11.class.getName(), nextStarted(activity).getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(MainActivity_xieyi.class.getName(), nextStarted(activity).getComponent().getClassName());
        dialog.findViewById(R.id.dialog_cancle).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noRowShowsPrivacyDialog() throws Exception {
        String old = StandIn.seed(ROWS, "[]");
        try {
            launch();
            assertTrue(privacyDialog().isShowing());
        } finally {
            StandIn.restore(ROWS, old);
        }
    }

    private SplashActivity launchWith(String isAutoUpdate, String url) throws Exception {
        String old = StandIn.seed(ROWS, "[{\"objectId\":\"1\",\"appid\":\"sp_001\",\"is_auto_update\":\""
                + isAutoUpdate + "\",\"url\":\"" + url + "\"}]");
        try {
            return launch();
        } finally {
            StandIn.restore(ROWS, old);
        }
    }

    @Test
    public void zeroOpensBrowser() throws Exception {
        SplashActivity activity = launchWith("0", "http://update.api.example/page.html");
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://update.api.example/page.html", intent.getDataString());
    }

    @Test
    public void twoOpensWebPageAndCloses() throws Exception {
        SplashActivity activity = launchWith("2", "http://update.api.example/page.html");
        Intent intent = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://update.api.example/page.html", intent.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneDownloadsAndInstallsApk() throws Exception {
        final SplashActivity activity = launchWith("1", "http://update.api.example/apk/pingtai.apk");
        final com.daimajia.numberprogressbar.NumberProgressBar bar =
                (com.daimajia.numberprogressbar.NumberProgressBar) activity.findViewById(R.id.number_progress_bar);
        Intent install = nextStarted(activity);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(100, bar.getProgress());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }
}
