/*
 * Robolectric tests of the login screens against the local HTTP server that StandIn starts before
 * each test. The helpers fill et_name and et_password and click button. Server answers arrive on
 * OkHttp threads and are posted to the main looper, so nextStarted and toast poll with
 * StandIn.waitFor. Success means MainActivity_zy1 is started and the "has"/"OK" preference is
 * true. Registration stores credentials in the "test" preferences, and a later login accepts them
 * without the server.
 */
package com.solviren.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void submit(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.button).performClick();
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity after the
     * wait returns that same intent.
     */
    private static Intent nextStarted(final Activity activity) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the newest toast once one exists, after idling the main looper so that a posted
     * server answer can raise it.
     */
    private static String toast() throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Checks both effects of a successful login: the main screen opens and the remembered flag is
     * saved.
     */
    private static void assertOpensMain(Activity activity) throws Exception {
        assertEquals(MainActivity_zy1.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(prefs("has").getBoolean("OK", false));
    }

    private static MainActivity_login login() {
        return Robolectric.buildActivity(MainActivity_login.class).setup().get();
    }

    @Test
    public void registerFromLinkThenLogInLocallyWithoutServer() throws Exception {
        MainActivity_login login = login();
        login.findViewById(R.id.tv_zc).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity_zc.class.getName(), intent.getComponent().getClassName());
        MainActivity_zc zc = Robolectric.buildActivity(MainActivity_zc.class, intent).setup().get();
        // An empty password is refused before anything is saved, and the registration screen stays
        // open.
        submit(zc, "wangwu", "");
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(zc.isFinishing());
        // Valid input is stored under name1 and name2 of the "test" preferences, and the screen
        // finishes.
        submit(zc, "wangwu", "pw777");
        assertEquals("wangwu", prefs("test").getString("name1", null));
        assertEquals("pw777", prefs("test").getString("name2", null));
        assertTrue(zc.isFinishing());

        // Clears the earlier toast so that the final assertNull sees only toasts raised by the
        // login below.
        ShadowToast.reset();
        submit(login, "wangwu", "pw777");
        assertOpensMain(login);
        // wangwu is not on the login server: a local login must not ask it (it would say no)
        Thread.sleep(1000);
        // Runs whatever a late callback posted during that second; any toast it shows fails the
        // check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldToastsAndOpensNothing() throws Exception {
        MainActivity_login login = login();
        submit(login, "", "");
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        // A name alone is not enough: either field being empty gives the same toast.
        submit(login, "zhangsan", "");
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither attempt may open a screen or set the remembered flag.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs("has").getBoolean("OK", false));
    }

    @Test
    public void serverAcceptsSavesStateAndOpensMain() throws Exception {
        MainActivity_login login = login();
        submit(login, "zhangsan", "123456");
        assertOpensMain(login);
    }

    @Test
    public void serverRefusesToastsWrongPassword() throws Exception {
        MainActivity_login login = login();
        // Uses the same name with a different password, which the server rejects.
        submit(login, "zhangsan", "654321");
        assertEquals("姓名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs("has").getBoolean("OK", false));
    }

    @Test
    public void unreachableServerToastsNetworkError() throws Exception {
        MainActivity_login login = login();
        // urilogin is a public field, so changing it after setup sends the next submit to a host
        // that gives no answer.
        login.urilogin = "http://unreachable.example/tongxunlu/index.php?a=login";
        submit(login, "zhangsan", "123456");
        assertEquals("网络错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedLoginGoesStraightToMain() throws Exception {
        // With the flag already stored, creating the login screen alone must open the main screen
        // and finish.
        prefs("has").edit().putBoolean("OK", true).commit();
        MainActivity_login login = login();
        assertOpensMain(login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void login11DoesNotSkipAndServerLoginOpensMain() throws Exception {
        // MainActivity_login11 ignores the stored flag: it starts nothing and stays open, yet it
        // still logs in through the server.
        prefs("has").edit().putBoolean("OK", true).commit();
        MainActivity_login11 login = Robolectric.buildActivity(MainActivity_login11.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        submit(login, "lisi", "abc888");
        assertEquals(MainActivity_zy1.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
