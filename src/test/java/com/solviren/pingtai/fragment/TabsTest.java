/*
 * Drives the four list pages of MainActivity_zy1 through its bottom buttons, then the detail
 * screens their rows open. open clicks one of BUTTONS, and page idles the main looper and searches
 * the fragment tree for the pager page by its FragmentPagerAdapter tag. list, rows, row and text
 * then read that page's ListView. loadMore and refresh scroll to an edge and pull the parent
 * SmartRefreshLayout. tap clicks a row, checks which screen its intent targets and builds that
 * screen from the intent, and shows polls until a text view holds a given value. Some tests swap
 * data through StandIn.seed and restore it in finally.
 */
package com.solviren.pingtai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solviren.pingtai.HomeNewsDtailActivity;
import com.solviren.pingtai.MainActivity_zy1;
import com.solviren.pingtai.R;
import com.solviren.pingtai.RaceDetailActivity;
import com.solviren.pingtai.ResultDetailActivity;
import com.solviren.pingtai.StandIn;
import com.solviren.pingtai.TeamDetailActivity;
import com.solviren.pingtai.bean.SaiShiBean;
import com.solviren.pingtai.utils.PlayerDetailActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The four list tabs of the main screen (MainActivity_zy1's pages) and the screens their rows open. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Indexed by main-page position; the tests use positions 0 to 3, and the same index is passed
     * to page for the main pager.
     */
    private static final int[] BUTTONS = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};
    /**
     * Rebuilt before every test, so each test starts on a fresh main screen.
     */
    private MainActivity_zy1 main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        main = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
    }

    private static void idle() {
        // Runs all work queued on the main thread, so clicks, pager switches and posted results
        // settle before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment a pager of the main screen shows at a position, from the manager of the fragment holding the pager. */
    private Fragment page(int pagerId, int position) {
        idle();
        // The search starts at main's own manager; pages of nested pagers are found through find's
        // recursion.
        return find(main.getSupportFragmentManager(), "android:switcher:" + pagerId + ":" + position);
    }

    /**
     * Depth-first search: a tag match in this manager wins, otherwise each added fragment's child
     * manager is searched, and once found is set no further child is visited.
     */
    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            // Fragments that are not added are skipped, so a page the pager has let go of is not
            // searched.
            if (found == null && fragment.isAdded()) {
                found = find(fragment.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    /** Taps the radio button of a main page and returns the fragment the page shows. */
    private Fragment open(int position) {
        // Clicking the radio button is expected to move R.id.viewPager to the same position, which
        // page then reads.
        main.findViewById(BUTTONS[position]).performClick();
        return page(R.id.viewPager, position);
    }

    private static ListView list(Fragment fragment) {
        ListView list = (ListView) fragment.getView().findViewById(R.id.listview);
        // The attachment check rules out a view the pager has already detached, whose list would
        // never update.
        assertTrue(list.isAttachedToWindow());
        return list;
    }

    /** Waits until the list holds count rows. */
    private static ListView rows(final ListView list, final int count) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // An exact count, so overshooting after a load-more does not satisfy the wait.
                return list.getCount() == count;
            }
        });
        return list;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a new row for this position alone.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end of the list and pulls up, as a finger does. */
    private static void loadMore(ListView list) {
        // For 18 rows the selection goes to row 17, so the list sits at its end when the pull is
        // asked for.
        list.setSelection(list.getCount() - 1);
        idle();
        // pullUpToLoadmore returns false if the layout refuses the pull, and the assertion stops
        // the test there.
        assertTrue(((SmartRefreshLayout) list.getParent()).pullUpToLoadmore());
    }

    private static void refresh(ListView list) {
        list.setSelection(0);
        idle();
        // Same as loadMore, but at row 0 and pulling down.
        assertTrue(((SmartRefreshLayout) list.getParent()).pullDownToRefresh());
    }

    /** Taps a row and starts the screen the tap asked for, from the intent it produced. */
    private <T extends Activity> T tap(ListView list, int position, Class<T> screen) {
        list.performItemClick(row(list, position), position, 0);
        // Fails on a null intent if the tap started nothing, or on the next line if it targets
        // another screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the row produced, so it sees exactly the extras
        // the row sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void shows(final Activity activity, final int id, final String text) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reads through the decor view, so the id is found anywhere in the screen's
                // window.
                return text.equals(text(activity.getWindow().getDecorView(), id));
            }
        });
    }

    @Test
    public void matchesPageLoadMoreRefreshAndDetail() throws Exception {
        // The matches page starts with 18 rows.
        ListView list = rows(list(open(0)), 18);
        String[] states = {"已经结束", "比赛中", "正在报名"};
        for (int i = 0; i < 3; i++) {
            // The first three rows show ended, in progress and signing up, in that order.
            assertEquals(states[i], text(row(list, i), R.id.stateTxt));
        }
        View card = row(list, 4);
        assertEquals("王者荣耀挑战赛 第6届", text(card, R.id.titletxt));
        assertEquals("10/64 单人", text(card, R.id.guimotxt));
        assertEquals("6000元", text(card, R.id.prasieTxt));
        assertEquals("2020-12-06 10:00", text(card, R.id.timetxt));
        // Row 0 reads 5/32 战队 while row 4 reads 10/64 单人, so each row picks its own team or single
        // format.
        assertEquals("5/32 战队", text(row(list, 0), R.id.guimotxt));
        loadMore(list);
        // Pulling up appends two rows, 18 to 20, the last one being the 22nd edition.
        rows(list, 20);
        assertEquals("王者荣耀冠军杯 第22届", text(row(list, 19), R.id.titletxt));
        refresh(list);
        // A refresh replaces the list with the first page, back to 18.
        rows(list, 18);

        // Tapping row 4 after the refresh still opens the 6th edition; its title arrives later
        // than the other fields, so shows waits for it.
        RaceDetailActivity detail = tap(list, 4, RaceDetailActivity.class);
        assertEquals("10/64 单人", text(detail.getWindow().getDecorView(), R.id.guimotxt));
        assertEquals("6000元", text(detail.getWindow().getDecorView(), R.id.prasieTxt));
        assertEquals("正在报名", text(detail.getWindow().getDecorView(), R.id.stateTxt));
        shows(detail, R.id.title, "王者荣耀挑战赛 第6届");
        assertEquals("第6届赛事，欢迎各路高手报名参赛。", text(detail.getWindow().getDecorView(), R.id.content));
    }

    /** The pages of the rankings content now shown (pager id), with their first-page row counts. */
    private void rankPages(int pagerId, int teams, int players, int heroes, String firstTeam) throws Exception {
        assertEquals(firstTeam, text(row(rows(list(page(pagerId, 0)), teams), 0), R.id.nickName_des));
        rows(list(page(pagerId, 1)), players);
        ListView heroList = rows(list(page(pagerId, 2)), heroes);
        for (int i = 0; i < heroes; i++) {
            row(heroList, i);
        }
    }

    @Test
    public void rankingsTabsPagesPagingAndDetails() throws Exception {
        // Position 1 is the rankings page; its four text tabs each choose one of four pagers.
        open(1);
        TextView[] tabs = {(TextView) main.findViewById(R.id.tv_taba4_1), (TextView) main.findViewById(R.id.tv_taba4_2),
                (TextView) main.findViewById(R.id.tv_taba4_3), (TextView) main.findViewById(R.id.tv_taba4_4)};
        TabLayout strip = (TabLayout) main.findViewById(R.id.mytab4_1);
        assertEquals("战队", strip.getTabAt(0).getText().toString());
        assertEquals("选手", strip.getTabAt(1).getText().toString());
        assertEquals("英雄", strip.getTabAt(2).getText().toString());
        rankPages(R.id.home_vp4_1, 15, 15, 15, "烈焰战队");
        ListView heroes = list(page(R.id.home_vp4_1, 2));
        // a row recycled for a hero without tier data shows no tier
        assertEquals("", text(heroes.getAdapter().getView(2, row(heroes, 0), heroes), R.id.title_team));

        ListView teams = list(page(R.id.home_vp4_1, 0));
        int[] badges = {R.drawable.shape_round_red, R.drawable.shape_round_ye, R.drawable.shape_round_blue};
        for (int i = 0; i < 3; i++) {
            TextView rank = (TextView) row(teams, i).findViewById(R.id.title);
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
            // Ranks 1 to 3 get the red, yellow and blue round shapes, compared by the shape's fill
            // color.
            assertEquals(((GradientDrawable) main.getDrawable(badges[i])).getColor(), ((GradientDrawable) rank.getBackground()).getColor());
        }
        // From row 3 on, the rank number has a plain transparent background.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row(teams, 3).findViewById(R.id.title).getBackground()).getColor());
        loadMore(teams);
        rows(teams, 20);
        refresh(teams);
        // Teams page: 15 rows, 20 after a load-more, back to 15 after a refresh.
        rows(teams, 15);

        TeamDetailActivity team = tap(teams, 0, TeamDetailActivity.class);
        shows(team, R.id.title, "烈焰战队");
        // The description arrives with its line breaks kept, and the grid holds the team's five
        // members.
        assertEquals("烈焰战队成立于2016年，\n曾多次进入联赛季后赛。\n", text(team.getWindow().getDecorView(), R.id.titledes));
        assertEquals(5, ((GridView) team.findViewById(R.id.gridview)).getAdapter().getCount());

        // Row 0 of the players page, page 1, opens PlayerDetailActivity.
        PlayerDetailActivity player = tap(list(page(R.id.home_vp4_1, 1)), 0, PlayerDetailActivity.class);
        shows(player, R.id.title, "Fox1");
        assertEquals("林浩然", text(player.getWindow().getDecorView(), R.id.nametextview));
        assertEquals("烈焰战队主力选手，\n擅长中路。\n", text(player.getWindow().getDecorView(), R.id.titledes));

        int[] pagers = {R.id.home_vp4_1, R.id.home_vp4_2, R.id.home_vp4_3, R.id.home_vp4_4};
        String[] firstTeams = {"烈焰战队", "银狐战队", "赤龙战队", "幻影战队"};
        // The tabs are walked from last to first, so switching back to tab 0 is checked after the
        // other three.
        for (int t = 3; t >= 0; t--) {
            tabs[t].performClick();
            for (int i = 0; i < 4; i++) {
                // Dividing the pixel size by scaledDensity gives sp: the chosen tab is 20 and the
                // others 18, within 0.01.
                assertEquals(i == t ? 20f : 18f, tabs[i].getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);
            }
            // Each page under tab 0 holds 15 rows; the pages under tabs 1 to 3 hold 3 each.
            int n = t == 0 ? 15 : 3;
            rankPages(pagers[t], n, n, n, firstTeams[t]);
        }
    }

    @Test
    public void newsTabsBannerLoadMoreAndDetail() throws Exception {
        // Position 2 is the news page, with four game tabs above R.id.home_vp.
        open(2);
        TabLayout strip = (TabLayout) main.findViewById(R.id.mytab);
        String[] titles = {"全部", "英雄联盟", "王者荣耀", "CSGO"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], strip.getTabAt(i).getText().toString());
        }
        // The all-games page holds 5 rows, and row 0 carries the banner.
        ListView all = rows(list(page(R.id.home_vp, 0)), 5);
        Banner banner = (Banner) row(all, 0).findViewById(R.id.viewpager);
        // The banner's first child is a ViewPager, and its adapter reports 6 pages.
        assertEquals(6, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        View one = row(all, 1);
        assertEquals("电竞资讯：版本更新（1）", text(one, R.id.titletxt));
        assertEquals(View.VISIBLE, one.findViewById(R.id.mid_img04).getVisibility());
        // Row 1 shows the mid_img04 picture block and hides mid_img01, while row 2 shows mid_img03
        // instead, so each row picks its own picture layout.
        assertEquals(View.GONE, one.findViewById(R.id.mid_img01).getVisibility());
        View three = row(all, 2);
        assertEquals(View.GONE, three.findViewById(R.id.mid_img04).getVisibility());
        assertEquals(View.VISIBLE, three.findViewById(R.id.mid_img03).getVisibility());
        loadMore(all);
        // A load-more adds 3 rows, 5 to 8.
        rows(all, 8);

        all.performItemClick(row(all, 0), 0, 0);
        // Tapping the banner row starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        HomeNewsDtailActivity detail = tap(all, 2, HomeNewsDtailActivity.class);
        assertEquals("电竞资讯：阵容调整（2）", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("今日看点第2条。\n战队：上单、打野、中单、射手、辅助。\n", text(detail.getWindow().getDecorView(), R.id.content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img).getVisibility());

        // The other three game pages hold 10, 3 and 3 rows.
        ListView lol = rows(list(page(R.id.home_vp, 1)), 10);
        rows(list(page(R.id.home_vp, 2)), 3);
        rows(list(page(R.id.home_vp, 3)), 3);
        // A load-more that fails gives its page back, so the next pull asks for the same page.
        String old = StandIn.seed("news/news_list.json", "not json");
        try {
            loadMore(lol);
            // Polls every 20 ms, up to 15 s, until the main looper has work queued, that is until
            // the failed answer is posted, so the data is put back only after the bad read.
            long end = System.currentTimeMillis() + 15000;
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } finally {
            StandIn.restore("news/news_list.json", old);
        }
        final SmartRefreshLayout layout = (SmartRefreshLayout) lol.getParent();
        // The pull is retried until the layout accepts it, since it may still be finishing the
        // failed load.
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return layout.pullUpToLoadmore();
            }
        });
        // 12 rows, with 新赛季开启（12） at row 11, show the retry appended the next page once and did
        // not skip one.
        rows(lol, 12);
        HomeNewsDtailActivity lolDetail = tap(lol, 11, HomeNewsDtailActivity.class);
        assertEquals("英雄联盟资讯：新赛季开启（12）", text(lolDetail.getWindow().getDecorView(), R.id.title));
    }

    private static String bare(String game) {
        // For example, bare("2") gives id "92", game_id "2", title "无图2" and an empty purl list,
        // so the item has no picture.
        return "{\"id\":\"9" + game + "\",\"game_id\":\"" + game + "\",\"title\":\"无图" + game + "\",\"purl\":[]}";
    }

    @Test
    public void newsRowsWithoutPicturesShowNoPicture() throws Exception {
        // Three bare items, one each for games 1 to 3; home gets a single game 0 entry with an
        // empty banner list and one bare item.
        String list = StandIn.seed("news/news_list.json", "[" + bare("1") + "," + bare("2") + "," + bare("3") + "]");
        String home = StandIn.seed("news/home.json", "[{\"gameid\":\"0\",\"lunbo\":[],\"news_list\":{\"list\":[" + bare("0") + "]}}]");
        try {
            open(2);
            // Page 0 holds 2 rows, the banner row and then the game 0 item.
            assertEquals("无图0", text(row(rows(list(page(R.id.home_vp, 0)), 2), 1), R.id.titletxt));
            for (int i = 1; i < 4; i++) {
                // Each game page i holds exactly one row, the item for game i.
                assertEquals("无图" + i, text(row(rows(list(page(R.id.home_vp, i)), 1), 0), R.id.titletxt));
            }
        } finally {
            // Both files are restored even if an assertion above fails, so later tests read the
            // usual data.
            StandIn.restore("news/news_list.json", list);
            StandIn.restore("news/home.json", home);
        }
    }

    @Test
    public void detailsOfUnknownIdsKeepTheirScreens() throws Exception {
        // All four screens are built with id "0" and the title 无此, so each lookup comes back as
        // not found.
        Activity[] screens = {
                Robolectric.buildActivity(PlayerDetailActivity.class, new Intent(main, PlayerDetailActivity.class)
                        .putExtra("player_uid", "0").putExtra("gid", "1").putExtra("title", "无此")).setup().get(),
                Robolectric.buildActivity(TeamDetailActivity.class, new Intent(main, TeamDetailActivity.class)
                        .putExtra("team_uid", "0").putExtra("gid", "1").putExtra("title", "无此")).setup().get(),
                Robolectric.buildActivity(RaceDetailActivity.class, new Intent(main, RaceDetailActivity.class)
                        .putExtra("uid", "0").putExtra("title", "无此").putExtra("saishiBean", new SaiShiBean())).setup().get(),
                Robolectric.buildActivity(ResultDetailActivity.class, new Intent(main, ResultDetailActivity.class)
                        .putExtra("match_id", "0").putExtra("type", "1").putExtra("title", "无此")).setup().get()};
        // the not-found answers arrive and are handed to the main thread
        Thread.sleep(1000);
        // Idling delivers the answers that were posted to the main thread during the sleep.
        idle();
        for (Activity screen : screens) {
            // Every title still reads 无此, so a not-found answer leaves the title from the intent
            // in place.
            assertEquals("无此", text(screen.getWindow().getDecorView(), R.id.title));
        }
    }

    @Test
    public void resultsDaysRefreshReplacesAndDetail() throws Exception {
        // Position 3 is the results page, whose xgridView list shows 3 days.
        final ListView days = rows((ListView) open(3).getView().findViewById(R.id.xgridView), 3);
        View first = row(days, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.game_title_datelayout).getVisibility());
        assertEquals("2020-12-01", text(first, R.id.game_title_date));
        assertEquals("星期二", text(first, R.id.game_title_datestr));
        ViewGroup matches = (ViewGroup) first.findViewById(R.id.taskinfo_layout);
        // taskinfo_layout holds one child view per match; the first day has two.
        assertEquals(2, matches.getChildCount());
        View match = matches.getChildAt(0);
        assertEquals("17:00", text(match, R.id.game_txttime));
        assertEquals("烈焰", text(match, R.id.game_namea));
        assertEquals("苍穹", text(match, R.id.game_nameb));
        // Each team's score line joins its points and wins, here 2 and 1 for one side, 1 and 0 for
        // the other.
        assertEquals("得分:2胜利:1", text(match, R.id.game_scorea));
        assertEquals("得分:1胜利:0", text(match, R.id.game_scoreb));
        assertEquals(View.GONE, row(days, 1).findViewById(R.id.game_title_datelayout).getVisibility());
        // Row 1 hides its date header, and row 2 shows the following weekday.
        assertEquals("星期三", text(row(days, 2), R.id.game_title_datestr));

        // A one-element array, because the anonymous observer can only capture a final local, yet
        // it still has to set the flag.
        final boolean[] changed = {false};
        days.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        refresh(days);
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return changed[0];
            }
        });
        // After the refresh the adapter has changed but still holds 3 days, so the rows were
        // replaced, not appended.
        assertEquals(3, days.getAdapter().getCount());

        ((ViewGroup) row(days, 2).findViewById(R.id.taskinfo_layout)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultDetailActivity.class.getName(), intent.getComponent().getClassName());
        ResultDetailActivity detail = Robolectric.buildActivity(ResultDetailActivity.class, intent).setup().get();
        final ViewGroup games = (ViewGroup) detail.findViewById(R.id.childlayout);
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // childlayout gets one view per game, three here, which arrive after setup
                // returns.
                return games.getChildCount() == 3;
            }
        });
        shows(detail, R.id.title, "城市精英赛");
        View screen = detail.getWindow().getDecorView();
        assertEquals("烈焰", text(screen, R.id.teamatextview));
        assertEquals("星辰", text(screen, R.id.teambtextview));
        // The match line joins the series format and the start time with four spaces between.
        assertEquals("BO3    2020-12-02 17:00", text(screen, R.id.timetextview));
        assertEquals("1  :  2", text(screen, R.id.restextview));
        assertEquals("第1局", text(games.getChildAt(0), R.id.titletextview));
        // Game 1's score line pads the colon with six spaces on each side.
        assertEquals("15      :      14", text(games.getChildAt(0), R.id.restextview));
    }
}
