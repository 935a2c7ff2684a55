/*
 * Robolectric tests of the two main screens. MainActivity_zy1 holds five fragments in a ViewPager
 * that is kept in step with a five-button RadioGroup in both directions. MainActivity_zy instead
 * swaps a fragment into maincontent on each radio click. The tests also walk the settings page of
 * zy1 through its dialogs, toasts and links, and check that one back press leaves either screen
 * after moving between tabs. Each fragment change is committed by idling the main looper before
 * the fragment is looked up.
 */
package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solviren.pingtai.fragment.fragment_taba1;
import com.solviren.pingtai.fragment.fragment_taba2;
import com.solviren.pingtai.fragment.fragment_taba3;
import com.solviren.pingtai.fragment.fragment_taba4;
import com.solviren.pingtai.fragment.fragment_taba4_3;
import com.solviren.pingtai.fragment.fragment_taba5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Radio button ids in page order: BUTTONS[i] selects page or tab i on both screens.
     */
    private static final int[] BUTTONS = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment MainActivity_zy1's pager shows on a page. */
    static Fragment page(MainActivity_zy1 activity, int position) {
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>", so page 2 is found under the pager id followed by ":2". The lookup
        // gives null until that page has been created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** Opens a page of MainActivity_zy1 by its radio button and returns the page's fragment. */
    static Fragment openPage(MainActivity_zy1 activity, int position) {
        ((RadioButton) activity.findViewById(BUTTONS[position])).performClick();
        // Lets the click's page change and fragment commit run before the lookup.
        idle();
        return page(activity, position);
    }

    @Test
    public void zy1PagesFollowRadioButtonsAndButtonsFollowPages() {
        MainActivity_zy1 activity = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.radio_group);
        // Page i of zy1 holds pages[i], and the pager's order differs from the fragment numbering:
        // for example, page 0 is fragment_taba3.
        Class<?>[] pages = {fragment_taba3.class, fragment_taba4.class, fragment_taba1.class,
                fragment_taba2.class, fragment_taba5.class};
        // Walking down from the last page makes every click a real page change, and the walk ends
        // on page 0, where the activity began.
        for (int i = pages.length - 1; i >= 0; i--) {
            Fragment fragment = openPage(activity, i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], fragment.getClass());
        }
        // Starts at 1 because the first loop leaves the pager on page 0, so setting 0 would change
        // nothing.
        for (int i = 1; i < pages.length; i++) {
            pager.setCurrentItem(i);
            idle();
            assertEquals(BUTTONS[i], group.getCheckedRadioButtonId());
        }
    }

    @Test
    public void zyRadioButtonsSwapTabsFirstAtStart() throws Exception {
        final MainActivity_zy activity = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        idle();
        // Unlike zy1, the first tab of MainActivity_zy is fragment_taba1.
        assertEquals(fragment_taba1.class, activity.getSupportFragmentManager().findFragmentById(R.id.maincontent).getClass());
        Class<?>[] tabs = {fragment_taba1.class, fragment_taba2.class, fragment_taba3.class,
                fragment_taba4.class, fragment_taba5.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            ((RadioButton) activity.findViewById(BUTTONS[i])).performClick();
            idle();
            assertEquals(tabs[i], activity.getSupportFragmentManager().findFragmentById(R.id.maincontent).getClass());
        }
        // The tabs left above before their lists arrived get their answers now: the screen must live on.
        final long end = System.currentTimeMillis() + 1500;
        // The wait ends by the clock alone, and the main looper keeps idling throughout so the
        // late answers are delivered to the tabs already left.
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        assertFalse(activity.isFinishing());
    }

    private static int checked(AppCompatActivity activity) {
        return ((RadioGroup) activity.findViewById(R.id.radio_group)).getCheckedRadioButtonId();
    }

    @Test
    public void firstButtonCheckedAtStartAndBackAfterWalkingTabsLeaves() {
        MainActivity_zy1 one = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        assertEquals(R.id.btn_1, checked(one));
        openPage(one, 1);
        // Opens the nested fragment_taba4_3 inside page 1's maincontent4, which adds fragment
        // history that the later back press must not stop at.
        one.findViewById(R.id.tv_taba4_3).performClick();
        idle();
        assertEquals(fragment_taba4_3.class, one.getSupportFragmentManager().findFragmentById(R.id.maincontent4).getClass());
        openPage(one, 2);
        openPage(one, 4);
        // One back press must finish the activity despite the nested swap and the page walk.
        one.onBackPressed();
        assertTrue(one.isFinishing());

        MainActivity_zy zy = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        assertEquals(R.id.btn_1, checked(zy));
        // Leaves the first tab, returns to it and leaves again, yet one back press must still
        // finish the activity.
        int[] walk = {R.id.btn_2, R.id.btn_1, R.id.btn_2};
        for (int id : walk) {
            zy.findViewById(id).performClick();
            idle();
        }
        zy.onBackPressed();
        assertTrue(zy.isFinishing());
    }

    /**
     * Clicks a settings row and returns the most recently shown AlertDialog, which that row is
     * expected to open.
     */
    private static AlertDialog tap(MainActivity_zy1 activity, int row) {
        activity.findViewById(row).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Each dialog button must both dismiss its dialog and show its own toast.
     */
    private static void press(AlertDialog dialog, int button, String toast) {
        dialog.findViewById(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsDialogsAgreementsSignOutAndExit() {
        MainActivity_zy1 activity = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        openPage(activity, 4);
        press(tap(activity, R.id.tv_bscj), R.id.bt_qr11, "已确认");
        press(tap(activity, R.id.tv_yj), R.id.bt_yjok, "已反馈");
        // The cache dialog is opened twice so that both its cancel and its confirm buttons are
        // checked.
        press(tap(activity, R.id.tv_hc11), R.id.btn_quxiao11, "取消");
        press(tap(activity, R.id.tv_hc11), R.id.btn_queren11, "已清理");
        press(tap(activity, R.id.tv_zx7), R.id.bt_qx, "已取消");
        // Confirming sign-out opens MainActivity_login11, the login screen that does not skip
        // ahead on a stored flag.
        tap(activity, R.id.tv_zx7).findViewById(R.id.bt_qr).performClick();
        assertEquals(MainActivity_login11.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tap(activity, R.id.tv_8).isShowing());
        activity.findViewById(R.id.tv_xy).performClick();
        assertEquals(MainActivity_xieyi11.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_ys11).performClick();
        assertEquals(MainActivity_xieyi.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_tc11).performClick();
        assertTrue(activity.isFinishing());
    }
}
