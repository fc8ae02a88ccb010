/*
 * Exercises the self channel of MGNewMatrix.run against the local account service: guest login,
 * the sign-in screen in plain and intelligent flows, forgetting a remembered user, init, and pay.
 * Tests claim the SDK activities, fill their fields through TestSupport, and read the JSON that
 * Done records. The static MGNewMatrix.sourceSid carries the self sign-in from one command to the
 * next, so it is cleared before each test. Service state such as the paid flag, and the pay host
 * property, are switched inside try/finally so later tests see the defaults.
 */
package cn.obnovik.sdk.scheduler;

import static cn.obnovik.sdk.TestSupport.click;
import static cn.obnovik.sdk.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import cn.obnovik.sdk.MGConfig;
import cn.obnovik.sdk.MGLoadingActivity;
import cn.obnovik.sdk.MGSignin;
import cn.obnovik.sdk.MGSigninOnClick;
import cn.obnovik.sdk.TestSupport;
import cn.obnovik.sdk.apis.Signin;
import cn.obnovik.sdk.stubs.AccountService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelfCommandsTest {
    static final String PAY = "sdk|self|pay|6|r1|Hero|10|ext1!#!ext2|0|vip1|party|s1|game|gem|gem6|1|10|元";

    @Before
    public void noSelfSigninYet() {
        // sourceSid is static and outlives each test, so without this a login from an earlier test
        // would let pay reach the gate.
        MGNewMatrix.sourceSid = null;
    }

    private static JSONObject json(TestSupport.Done done) throws Exception {
        return new JSONObject(done.lastMessage());
    }

    @Test
    public void loginSignsInThenListsServers() throws Exception {
        TestSupport.Done done = new TestSupport.Done();
        // No screen is opened, and the asserts show a guest was signed in: is_guest is true and
        // the user starts with guest_.
        MGNewMatrix.run("sdk|self|login", TestSupport.game(), done);

        assertEquals(1000, done.last());
        JSONObject result = json(done);
        assertTrue(result.getBoolean("is_guest"));
        assertTrue(result.getBoolean("is_new"));
        assertEquals(7200, result.getLong("expires_in"));
        assertEquals("", result.getString("nickname"));
        assertTrue(result.getString("user").startsWith("guest_"));
        // login stores the returned sid in MGNewMatrix.sourceSid, which pay later depends on.
        assertEquals(result.getString("sid"), MGNewMatrix.sourceSid);
        assertEquals(2, result.getJSONArray("servers").length());
    }

    @Test
    public void signShowsLoadingWhileListingServersAndBackGives1002() throws Exception {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        TestSupport.Game game = TestSupport.game();
        TestSupport.Done done = new TestSupport.Done();

        MGNewMatrix.run("sdk|self|sign", game, done);
        MGSignin screen = TestSupport.started(game, MGSignin.class);
        type(screen, "mg_user", user);
        type(screen, "mg_pwd", "password1");
        click(screen, "mg_btn_signin");

        assertEquals(1000, done.last());
        // After sign-in, the game opened MGLoadingActivity for result with request code 9958 and
        // later closed that code through finishActivity, which Game recorded.
        ShadowActivity.IntentForResult loading = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(MGLoadingActivity.class.getName(), loading.intent.getComponent().getClassName());
        assertEquals(9958, loading.requestCode);
        assertTrue(game.finishedRequests.contains(9958));
        assertEquals(user, json(done).getString("user"));
        assertEquals(2, json(done).getJSONArray("servers").length());

        MGNewMatrix.run("sdk|self|sign", game, done);
        TestSupport.started(game, MGSignin.class).onBackPressed();
        // Back on a fresh sign-in screen ends the command with 1002 instead of a sign-in.
        assertEquals(1002, done.last());
    }

    @Test
    public void intelligentSignOfAKnownUserGives1040OrBack1042() throws Exception {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        TestSupport.Game game = TestSupport.game();
        TestSupport.Done done = new TestSupport.Done();

        MGNewMatrix.run("sdk|self|intelligent_sign", game, done);
        MGSignin screen = TestSupport.started(game, MGSignin.class);
        type(screen, "mg_user", user);
        click(screen, "mg_btn_signin");
        // For a known user, the first click with only a user name makes mg_pwd visible; the wait
        // blocks until that happens before the password is typed.
        TestSupport.waitFor(() -> TestSupport.view(screen, "mg_pwd").getVisibility() == android.view.View.VISIBLE);
        type(screen, "mg_pwd", "password1");
        click(screen, "mg_btn_signin");

        // The same sign-in reports 1040 in this flow rather than 1000, and back reports 1042
        // rather than 1002.
        assertEquals(1040, done.last());
        assertEquals(user, json(done).getString("user"));
        assertEquals(2, json(done).getJSONArray("servers").length());

        MGNewMatrix.run("sdk|self|intelligent_sign", game, done);
        TestSupport.started(game, MGSignin.class).onBackPressed();
        assertEquals(1042, done.last());
    }

    @Test
    public void removeRememberMeAndInit() {
        TestSupport.Game game = TestSupport.game();
        // Stores a remembered user on the device; remove_remember_me must clear it, as
        // getRememberedUser then shows.
        MGSigninOnClick.recordUserAndPwd(game, "13800000000", "password1");
        MGNewMatrix.run("sdk|self|remove_remember_me", game, new TestSupport.Done());
        assertFalse(MGSignin.getRememberedUser(game).isRemembered());

        MGConfig.md = null;
        MGNewMatrix.run("sdk|self|init", game, new TestSupport.Done());
        // With MGConfig.md cleared before init, the check shows that a Signin request string
        // afterwards carries app_id mg-demo-app.
        assertTrue(new Signin("13800000000", "password1").toString().contains("?app_id=mg-demo-app&user="));
    }

    @Test
    public void payNeedsASelfSigninThenReportsTheGate() throws Exception {
        TestSupport.Game game = TestSupport.game();
        TestSupport.Done done = new TestSupport.Done();
        MGNewMatrix.run(PAY, game, done);
        // Pay before any self login: the sleep leaves time for work on other threads, the idle
        // then delivers anything posted, and the recorder must still be empty.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertTrue(done.codes.isEmpty());

        MGNewMatrix.run("sdk|self|login", game, done);
        assertEquals(1000, done.last());
        MGNewMatrix.run(PAY, game, done);
        // The wait is on the exact count because last() alone would return the earlier login code.
        TestSupport.waitFor(() -> done.codes.size() == 2);
        assertEquals(1031, done.last());

        // setPaid(true) turns the reported code from 1031 into 1030; the finally block restores it
        // for other tests.
        AccountService.setPaid(true);
        try {
            MGNewMatrix.run(PAY, game, done);
            TestSupport.waitFor(() -> done.codes.size() == 3);
            assertEquals(1030, done.last());
        } finally {
            AccountService.setPaid(false);
        }

        String gate = System.getProperty("mg.pay_host");
        // With the pay host pointed at port 1 on the loopback address, pay shows a dialog, and its
        // negative button ends the command with 1032.
        System.setProperty("mg.pay_host", "http://127.0.0.1:1");
        try {
            MGNewMatrix.run(PAY, game, done);
            TestSupport.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            TestSupport.waitFor(() -> done.codes.size() == 4);
            assertEquals(1032, done.last());
        } finally {
            System.setProperty("mg.pay_host", gate);
        }
    }
}
