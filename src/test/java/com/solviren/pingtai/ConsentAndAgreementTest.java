/*
 * Robolectric tests of the consent screen MainActivity_ys1 and the two agreement screens. The
 * consent screen's buttons and links must start the right activities or close it, and a stored
 * login flag must send it straight to MainActivity_zy1. Each agreement screen must list one row
 * with its title and body text.
 */
package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndAgreementTest {

    /**
     * Clicks the view and returns the class of the activity it started. getNextStartedActivity
     * removes that intent from the queue, so each call sees only its own click's target.
     */
    private static String opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void consentButtonsAndLinks() {
        MainActivity_ys1 ys1 = Robolectric.buildActivity(MainActivity_ys1.class).setup().get();
        assertEquals(MainActivity_login.class.getName(), opened(ys1, R.id.img_ty));
        assertEquals(MainActivity_xieyi11.class.getName(), opened(ys1, R.id.tv_ys1));
        assertEquals(MainActivity_xieyi.class.getName(), opened(ys1, R.id.tv_ys2));
        ys1.findViewById(R.id.tv_bty).performClick();
        assertTrue(ys1.isFinishing());
    }

    @Test
    public void loggedInUserSkipsConsent() {
        // This is the same "has"/"OK" flag that a successful login stores; with it set, creating
        // the screen must redirect on its own.
        RuntimeEnvironment.getApplication().getSharedPreferences("has", Context.MODE_PRIVATE)
                .edit().putBoolean("OK", true).commit();
        MainActivity_ys1 ys1 = Robolectric.buildActivity(MainActivity_ys1.class).setup().get();
        assertEquals(MainActivity_zy1.class.getName(),
                shadowOf(ys1).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ys1.isFinishing());
    }

    /**
     * Builds the screen, then renders row 0 of list1 with a null convertView so the adapter
     * inflates a fresh row. It checks the title exactly and each body part as a substring.
     */
    private static void assertOneRow(Class<? extends Activity> screen, String title, String... body) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list1);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        String text = ((TextView) row.findViewById(R.id.tv_name1)).getText().toString();
        for (String part : body) {
            // The part doubles as the failure message, which names the missing fragment.
            assertTrue(part, text.contains(part));
        }
    }

    @Test
    public void privacyPolicyShowsItsRow() {
        assertOneRow(MainActivity_xieyi.class, "隐私政策", "1.适用范围", "4.信息存储和交换");
    }

    @Test
    public void userAgreementShowsItsRow() {
        assertOneRow(MainActivity_xieyi11.class, "用户协议", "《用户许可使用协议》", "请勿开始使用本产品");
    }
}
