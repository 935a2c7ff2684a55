/*
 * Tests the push receiver's logging, the push TestActivity, and the HTTP helpers OkHttpUtils and
 * OkhttpUntils against the local test server. It also tests the HTML rewriting of getHtmlwith.
 * Network helpers hand their answer to an Answer, and await idles the main looper until that
 * answer arrives. Each assertion uses the answer text as its message, so a failure shows the body
 * or the error.
 */
package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solviren.pingtai.bean.WebBean;
import com.solviren.pingtai.push.MyReceiver;
import com.solviren.pingtai.push.TestActivity;
import com.solviren.pingtai.until.OkhttpUntils;
import com.solviren.pingtai.until.getHtmlwith;
import com.solviren.pingtai.utils.OkHttpUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class PushAndHelpersTest {
    /**
     * The test server's login endpoint, which accepts the zhangsan and lisi credentials used
     * below.
     */
    private static final String LOGIN = "http://login.example/tongxunlu/index.php?a=login";

    /** Takes the answer of an OkHttp call or of an xUtils request. */
    static class Answer implements okhttp3.Callback, org.xutils.common.Callback.CommonCallback<String> {
        /**
         * volatile because the callbacks write it on network threads while the test thread polls
         * it.
         */
        volatile String text;

        public void onFailure(Call call, IOException e) {
            text = "failed " + e;
        }

        public void onResponse(Call call, Response response) throws IOException {
            text = response.body().string();
        }

        public void onSuccess(String result) {
            text = result;
        }

        public void onError(Throwable ex, boolean isOnCallback) {
            text = "failed " + ex;
        }

        /**
         * Cancel and finish leave text untouched, so a cancelled request shows up only as await
         * timing out after 15 s.
         */
        public void onCancelled(CancelledException cex) {
        }

        public void onFinished() {
        }
    }

    private static String await(final Answer answer) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer.text != null;
            }
        });
        return answer.text;
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JIGUANG-Example");
        // Takes the newest entry under the receiver's tag; with nothing logged, logs.get(-1)
        // throws.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void receiverLogsActionAndExtras() {
        MyReceiver receiver = new MyReceiver();
        // Bundle key order is not fixed, so the extras are checked as contained "key:…, value:…"
        // lines after the fixed prefix.
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("title", "通知").putExtra("count", 3));
        String log = lastLog();
        assertTrue(log, log.startsWith("[MyReceiver] onReceive - cn.jpush.android.intent.MESSAGE_RECEIVED, extras: \nkey:"));
        assertTrue(log, log.contains("\nkey:title, value:通知") && log.contains("\nkey:count, value:3"));
        // An intent with no extras logs an empty tail after "extras: ".
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("open"));
        assertEquals("[MyReceiver] onReceive - open, extras: ", lastLog());
    }

    @Test
    public void testActivityShowsItsText() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The text view is the first child of the window's content frame.
        TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("用户自定义打开的Activity", text.getText().toString());
    }

    @Test
    public void okHttpUtilsGet() throws Exception {
        Answer answer = new Answer();
        OkHttpUtils.get("http://open.taiesport.com/d2Client/odTeamRanking?gid=2&offset=0", answer);
        assertTrue(await(answer), answer.text.contains("\"team_id\":\"201\""));
    }

    @Test
    public void okHttpUtilsPostsJson() throws Exception {
        Answer answer = new Answer();
        // post sends the string as a JSON body, while dopost below sends the name and password as
        // form fields.
        OkHttpUtils.post(LOGIN, "{\"username\":\"zhangsan\",\"password\":\"123456\"}", answer);
        assertTrue(await(answer), answer.text.contains("执行成功"));
    }

    @Test
    public void okHttpUtilsPostsForm() throws Exception {
        Answer answer = new Answer();
        OkHttpUtils.dopost(LOGIN, "lisi", "abc888", answer);
        assertTrue(await(answer), answer.text.contains("执行成功"));
    }

    @Test
    public void okhttpUntilsGet() throws Exception {
        Answer answer = new Answer();
        OkhttpUntils.OkHttpGet("https://apis.zhanqi.com/esports/v1/information/1002/detail.json", answer);
        assertTrue(await(answer), answer.text.contains("赛事前瞻：第2期"));
    }

    @Test
    public void postValueSendsPairsAsForm() throws Exception {
        Answer answer = new Answer();
        // Each WebBean is a name/value pair that postValue sends as one form field.
        OkhttpUntils.postValue("http://api.saishikong.com/data/match-api/get-match-header",
                Arrays.asList(new WebBean("match_id", "5001"), new WebBean("type", "1")), answer);
        assertTrue(await(answer), answer.text.contains("\"name\":\"烈焰\"") && answer.text.contains("全国电竞联赛"));
    }

    @Test
    public void htmlRules() {
        // Html makes media fit the width and neutralises links. Images get 100% width and auto
        // height, and videos get 100% by 50%. Both hrefs become "#"; the first link's text is
        // replaced while the second keeps its own.
        Document page = Jsoup.parse(getHtmlwith.Html("<p><img src=\"a.png\" width=\"800\"><video src=\"v.mp4\"></video>"
                + "<a href=\"http://x.example/1\">一</a><a href=\"http://x.example/2\">二</a></p>"));
        assertEquals("100%", page.selectFirst("img").attr("width"));
        assertEquals("auto", page.selectFirst("img").attr("height"));
        assertEquals("100%", page.selectFirst("video").attr("width"));
        assertEquals("50%", page.selectFirst("video").attr("height"));
        assertEquals("#", page.select("a").get(0).attr("href"));
        assertEquals("#", page.select("a").get(1).attr("href"));
        assertEquals("伏生新闻,努力开发中......", page.select("a").get(0).text());
        assertEquals("二", page.select("a").get(1).text());
        // Markup without media or links keeps its text unchanged.
        assertEquals("纯文字", Jsoup.parse(getHtmlwith.Html("<p>纯文字</p>")).text());
    }
}
