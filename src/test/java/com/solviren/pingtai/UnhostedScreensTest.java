/*
 * Checks list screens by adding each fragment straight into a bare FragmentActivity, then reading
 * rows, paging and the intents that taps start. setUp calls StandIn.start before the activity is
 * built. host commits a fragment synchronously, and rows then polls through StandIn.waitFor until
 * the list with the given id holds the expected count. row binds a fresh view for one position,
 * tap clicks it and returns what the activity's shadow recorded, and pull scrolls to an edge
 * before asking the parent SmartRefreshLayout to load more or refresh.
 */
package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solviren.pingtai.fragment.fragment_2;
import com.solviren.pingtai.fragment.fragment_taba1_2;
import com.solviren.pingtai.fragment.fragment_taba2_1;
import com.solviren.pingtai.fragment.viewpager.viewpager_1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UnhostedScreensTest {
    /**
     * The single host for every test's fragment; setUp builds a new one before each test, so no
     * fragments carry over.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // StandIn.start is called ahead of building any activity, the same order the other test
        // classes here keep.
        StandIn.start();
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // already exists when fragments are added.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ListView host(Fragment fragment, int listId, int rows) throws Exception {
        // commitNow attaches the fragment and creates its view before returning, so the first poll
        // in rows can already find the list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return rows(listId, rows);
    }

    /**
     * The count must match exactly: a wait for 19 rows is not satisfied by 21, which is how the
     * tests tell a refresh from a load-more.
     */
    private ListView rows(final int listId, final int rows) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list is looked up on every poll because it may not be inflated yet on the
                // first check.
                ListView list = (ListView) activity.findViewById(listId);
                return list != null && list.getCount() == rows;
            }
        });
        return (ListView) activity.findViewById(listId);
    }

    private View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, so each check sees only what
        // that position binds and never a recycled view's leftovers.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, 0);
        // Robolectric records startActivity calls instead of launching them; this returns the most
        // recent unread one, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls to the end (or the top) as a finger would, then pulls up (or down). */
    private boolean pull(ListView list, boolean up) {
        // Placing the selection on the last row (or row 0) puts the list at its edge so the layout
        // will take the pull; with 19 rows, up selects row 18.
        list.setSelection(up ? list.getCount() - 1 : 0);
        // Running the queued main-thread work lets the scroll take effect before the pull is asked
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast needs the list to sit directly inside the SmartRefreshLayout.
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        return up ? layout.pullUpToLoadmore() : layout.pullDownToRefresh();
    }

    @Test
    public void scheduleShowsRowsWithIdPagesAndOpensWebPage() throws Exception {
        // The schedule's first page holds 19 rows.
        ListView list = host(new fragment_2(), R.id.xlistView, 19);
        View first = row(list, 0);
        assertEquals("城市精英赛 第1站", text(first, R.id.title_txt));
        assertEquals("游戏: 英雄联盟", text(first, R.id.game_name));
        assertEquals("时间: 2020-12-01 19:00", text(first, R.id.game_time));
        assertEquals("进行中", text(first, R.id.game_state));
        // 0xffff0000 is opaque red in ARGB; the cast needs the state icon's background to be a
        // plain ColorDrawable.
        assertEquals(0xffff0000, ((ColorDrawable) first.findViewById(R.id.game_stateicon).getBackground()).getColor());
        View third = row(list, 2);
        // Row 2 puts a sign-up note in the time field rather than a time, and its icon is grey
        // 0xff888888.
        assertEquals("报名中，名额有限", text(third, R.id.game_time));
        assertEquals(0xff888888, ((ColorDrawable) third.findViewById(R.id.game_stateicon).getBackground()).getColor());
        // Row 3 reads 第5站, so stage numbers do not follow row positions one to one.
        assertEquals("城市精英赛 第5站", text(row(list, 3), R.id.title_txt));
        assertTrue(pull(list, true));
        // A load-more appends two rows, taking the list from 19 to 21.
        rows(R.id.xlistView, 21);
        // Row 3 keeps its place after the append, and its tap opens WebViewActivity with that
        // row's address in the url extra.
        Intent web = tap(list, 3);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mbeta.zhanqi.tv/h5active/schedule/index.html/?from=singlemessage#/share/detail/2005",
                web.getStringExtra("url"));
        assertTrue(pull(list, false));
        // Pulling down replaces the rows with the first page again, so the count drops back from
        // 21 to 19.
        rows(R.id.xlistView, 19);
    }

    @Test
    public void recommendationsPageAndOpenNewsDetail() throws Exception {
        ListView list = host(new fragment_taba1_2(), R.id.xlistView, 20);
        assertEquals("已读 120", text(row(list, 0), R.id.title_num));
        assertTrue(pull(list, true));
        // the answer changes the items only on the main thread, where the list reads them
        Thread.sleep(1000);
        // Straight after the sleep the adapter still reports 20, showing the appended items are
        // not yet visible; only then does rows wait for 24.
        assertEquals(20, list.getAdapter().getCount());
        rows(R.id.xlistView, 24);
        // Row 20, the first appended one, is issue 21, so the next page carries on the numbering.
        assertEquals("版本解读：第21期", text(row(list, 20), R.id.title_txt));
        Intent detail = tap(list, 1);
        assertEquals(NewsDtailActivity.class.getName(), detail.getComponent().getClassName());
        // The tap passes the row's id and title to the detail screen as string extras.
        assertEquals("1002", detail.getStringExtra("id"));
        assertEquals("赛事前瞻：第2期", detail.getStringExtra("title"));
    }

    /**
     * Builds NewsDtailActivity from an intent and waits until its curTextView holds any text,
     * since the content is filled in after setup returns.
     */
    private NewsDtailActivity detail(Intent intent) throws Exception {
        final NewsDtailActivity screen = Robolectric.buildActivity(NewsDtailActivity.class, intent).setup().get();
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.curTextView.length() > 0;
            }
        });
        return screen;
    }

    @Test
    public void newsPageOpensDetailWithJoinedContentAndPicture() throws Exception {
        ListView list = host(new viewpager_1(), R.id.xlistView, 20);
        assertTrue(pull(list, true));
        rows(R.id.xlistView, 24);
        // Row 0 of viewpager_1 opens a detail whose content is joined from several parts; the test
        // checks one piece from each end.
        NewsDtailActivity screen = detail(tap(list, 0));
        assertEquals("电竞周报：第1期", text(screen.getWindow().getDecorView(), R.id.title));
        String content = screen.curTextView.getText().toString();
        // The whole content is the assertion message, so a failure prints the text that was
        // actually shown.
        assertTrue(content, content.contains("烈焰战队取得三连胜。") && content.contains("下周将迎来苍穹与星辰的焦点之战。"));
        assertEquals(View.VISIBLE, screen.curImgView.getVisibility());
    }

    @Test
    public void newsDetailWithoutPictureHidesIt() throws Exception {
        // Here the intent is built by hand, without any list, with id 1003, whose item has no
        // picture.
        Intent intent = new Intent(activity, NewsDtailActivity.class).putExtra("id", "1003").putExtra("title", "版本解读：第3期");
        NewsDtailActivity screen = detail(intent);
        // GONE rather than INVISIBLE, so the missing picture takes up no space.
        assertEquals(View.GONE, screen.curImgView.getVisibility());
        assertTrue(screen.curTextView.getText().toString().contains("中路迎来变化"));
    }

    @Test
    public void resultsPageShowsDaysInPagerAndOpensDetail() throws Exception {
        // fragment_taba2_1 shows its days through a ViewPager whose pages live in the fragment's
        // child manager.
        final fragment_taba2_1 screen = new fragment_taba2_1();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id, a
                // colon and the position, so page 0 can be found by that tag.
                Fragment page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp1 + ":0");
                ListView list = page == null ? null : (ListView) page.getView().findViewById(R.id.xgridView);
                // A nonzero height is also required, so the list has been laid out as well as
                // filled.
                return list != null && list.getCount() == 3 && list.getHeight() > 0;
            }
        });
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp1 + ":0");
        ListView list = (ListView) page.getView().findViewById(R.id.xgridView);
        assertTrue(list.getWidth() > 0);
        View day = row(list, 0);
        assertEquals("2020-12-01", text(day, R.id.game_title_date));
        assertEquals("烈焰", text(day, R.id.game_namea));
        // Row 1 hides the date header that row 0 shows.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.game_title_datelayout).getVisibility());
        ((ViewGroup) day.findViewById(R.id.taskinfo_layout)).getChildAt(0).performClick();
        assertEquals(ResultDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
