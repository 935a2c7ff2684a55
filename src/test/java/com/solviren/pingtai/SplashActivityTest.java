/*
 * Robolectric tests of SplashActivity, whose start-up follows the appid rows that the test server
 * returns. The privacy dialog's buttons and two links lead to login, to closing the app or to the
 * agreement screens, and a seeded empty row list still shows that dialog. A seeded row's
 * is_auto_update picks the browser, WebViewActivity, or an apk download and install. Seeded files
 * are restored in finally.
 */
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

import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Path, relative to the data directory of StandIn's server, of the file served as the appid
     * rows.
     */
    private static final String ROWS = "leancloud/appid.json";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Waits for whichever dialog the splash shows first, idling the main looper so that a posted
     * answer can raise it.
     */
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
        // The wait only peeks, so the intent stays queued until this call removes it.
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
        // The first span must open MainActivity_xieyi11 and the second MainActivity_xieyi.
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
        // An empty array means there is no appid row, and that must still end in the privacy
        // dialog.
        String old = StandIn.seed(ROWS, "[]");
        try {
            launch();
            assertTrue(privacyDialog().isShowing());
        } finally {
            // Restoring in finally keeps the shared data file intact even when the assertion
            // fails.
            StandIn.restore(ROWS, old);
        }
    }

    /** Seeds the appid row, starts the splash and returns what it opens. */
    private Intent launchWith(String isAutoUpdate, String url, SplashActivity[] started) throws Exception {
        // Builds a single row; for example, "0" and a page url give
        // [{"objectId":"1","appid":"sp_001","is_auto_update":"0","url":"<url>"}].
        String old = StandIn.seed(ROWS, "[{\"objectId\":\"1\",\"appid\":\"sp_001\",\"is_auto_update\":\""
                + isAutoUpdate + "\",\"url\":\"" + url + "\"}]");
        try {
            // The activity goes out through started[0] because the return value carries the
            // intent.
            started[0] = launch();
            // The wait stays inside try so the seeded row is still served while the splash reads
            // it; restoring first would race the request.
            return nextStarted(started[0]);
        } finally {
            StandIn.restore(ROWS, old);
        }
    }

    @Test
    public void zeroOpensBrowser() throws Exception {
        // "0" hands the url to the browser as an ACTION_VIEW intent.
        Intent intent = launchWith("0", "http://update.api.example/page.html", new SplashActivity[1]);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://update.api.example/page.html", intent.getDataString());
    }

    @Test
    public void twoOpensWebPageAndCloses() throws Exception {
        SplashActivity[] activity = new SplashActivity[1];
        // "2" opens the url in WebViewActivity through the "url" extra and closes the splash.
        Intent intent = launchWith("2", "http://update.api.example/page.html", activity);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://update.api.example/page.html", intent.getStringExtra("url"));
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void oneDownloadsAndInstallsApk() throws Exception {
        SplashActivity[] activity = new SplashActivity[1];
        // "1" downloads the apk while showing number_progress_bar, which reads 100 by the time the
        // install intent with the package-archive type starts.
        Intent install = launchWith("1", "http://update.api.example/apk/pingtai.apk", activity);
        NumberProgressBar bar = (NumberProgressBar) activity[0].findViewById(R.id.number_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(100, bar.getProgress());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }
}
