/*
 * Drives the code-based flows through the sign-in screen with typed input and clicks: sign-up with
 * a verification code, sign-up's refusals, the intelligent entry that routes a user by whether the
 * account exists, and password reset. Each test opens the screen through MGMatrix, takes the
 * started MGSignin and waits on visible views, because server replies arrive asynchronously and
 * change which views are shown.
 */
package cn.obnovik.sdk;

import static cn.obnovik.sdk.TestSupport.click;
import static cn.obnovik.sdk.TestSupport.shows;
import static cn.obnovik.sdk.TestSupport.text;
import static cn.obnovik.sdk.TestSupport.type;
import static cn.obnovik.sdk.TestSupport.view;
import static cn.obnovik.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import cn.obnovik.sdk.stubs.AccountService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeFlowsTest {

    private void waitForText(Activity screen, String idName, String expected) {
        // Checks for the view first because the screen changes its form after a reply, and an id
        // may be missing until the new form is shown.
        waitFor(() -> view(screen, idName) != null && expected.equals(text(screen, idName)));
    }

    /**
     * Returns without waiting, so each caller waits for the view it expects from the route the
     * server chooses.
     */
    private MGSignin intelligent(Activity game, String title, String user) {
        MGMatrix.runIntelligentSign(game, title, new TestSupport.Signed());
        MGSignin screen = TestSupport.started(game, MGSignin.class);
        type(screen, "mg_user", user);
        click(screen, "mg_btn_signin");
        return screen;
    }

    @Test
    public void signUpWithACodeSignsInAndRemembers() {
        String user = TestSupport.newPhone();
        Activity game = TestSupport.game();
        TestSupport.Signed cb = new TestSupport.Signed();
        MGMatrix.runSign(game, true, cb);
        MGSignin screen = TestSupport.started(game, MGSignin.class);

        type(screen, "mg_user", user);
        // Unlike the refusal test, this run passed true and types into the code form without
        // clicking mg_btn_signup first.
        click(screen, "mg_btn_getcode");
        waitFor(() -> shows(screen, "mg_resend_code_rl"));
        Button resend = view(screen, "mg_resend_code");
        assertEquals("重新发送(90秒)", resend.getText().toString());
        // While the 90-second countdown runs the resend button is not clickable.
        assertFalse(resend.isClickable());
        // Idles the main looper one second past the countdown so its last tick has run; the label
        // then drops the seconds, the button turns clickable and its text turns 0xFF666666.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
        assertEquals(0xFF666666, resend.getCurrentTextColor());

        type(screen, "mg_code", AccountService.codeFor(user));
        type(screen, "mg_pwd", "password1");
        // The same mg_btn_getcode button first requests the code and, once code and password are
        // typed, submits the sign-up.
        click(screen, "mg_btn_getcode");
        cb.await();

        assertEquals(user, cb.user);
        assertEquals(Long.valueOf(7200), cb.expiresIn);
        assertEquals(user, MGSignin.getRememberedUser(game).getUser());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signUpRefusesBadUserKnownUserAndWrongCode() {
        String known = TestSupport.newPhone();
        AccountService.addUser(known, "password1");
        Activity game = TestSupport.game();
        MGMatrix.runSign(game, new TestSupport.Signed());
        MGSignin screen = TestSupport.started(game, MGSignin.class);
        click(screen, "mg_btn_signup");

        type(screen, "mg_user", "12345");
        click(screen, "mg_btn_getcode");
        // The format check runs locally, so its message is read at once, while the known-user and
        // wrong-code refusals below come from the server and need waitForText.
        assertEquals("手机或邮箱格式错误", text(screen, "mg_signup_error"));

        type(screen, "mg_user", known);
        click(screen, "mg_btn_getcode");
        waitForText(screen, "mg_signup_error", "该用户已经被注册了");

        type(screen, "mg_user", TestSupport.newPhone());
        click(screen, "mg_btn_getcode");
        waitFor(() -> shows(screen, "mg_resend_code_rl"));
        // 000000 is taken as a wrong code; the right one comes from AccountService.codeFor.
        type(screen, "mg_code", "000000");
        type(screen, "mg_pwd", "password1");
        click(screen, "mg_btn_getcode");
        waitForText(screen, "mg_signup_error", "验证码错误");
    }

    @Test
    public void intelligentSignSendsNewUsersToSignUpAndKnownUsersToSignIn() throws Exception {
        String known = TestSupport.newPhone();
        AccountService.addUser(known, "password1");
        String fresh = TestSupport.newPhone();
        Activity game = TestSupport.game();

        MGMatrix.runIntelligentSign(game, new TestSupport.Signed());
        MGSignin titled = TestSupport.started(game, MGSignin.class);
        assertEquals("注册/登录", text(titled, "mg_signin_header"));
        // Without a title the header shows 注册/登录, and the password field stays hidden until the
        // server says whether the user exists.
        assertFalse(shows(titled, "mg_pwd"));

        MGSignin newUser = intelligent(game, "极速登录", fresh);
        assertEquals("极速登录", text(newUser, "mg_signin_header"));
        waitFor(() -> view(newUser, "mg_code") != null && shows(newUser, "mg_resend_code_rl"));
        // A new user is sent to the code form, which adds the password field and starts the
        // 90-second countdown.
        assertTrue(shows(newUser, "mg_pwd"));
        assertEquals("重新发送(90秒)", text(newUser, "mg_resend_code"));

        Thread.sleep(1500);
        MGSignin again = intelligent(game, null, fresh);
        waitFor(() -> view(again, "mg_code") != null);
        String countDown = text(again, "mg_resend_code");
        // After 1.5 seconds of real time a second screen for the same user shows 88 or 89 seconds,
        // matching 8x, so the countdown carries over between screens instead of restarting at 90.
        assertTrue(countDown, countDown.matches("重新发送\\(8[0-9]秒\\)"));

        MGSignin knownUser = intelligent(game, null, known);
        waitFor(() -> view(knownUser, "mg_btn_forget_pwd").getVisibility() == android.view.View.VISIBLE);
        assertEquals(known, text(knownUser, "mg_user"));
        // A known user lands on the sign-in form with the forget-password button shown, the user
        // filled in and no sign-up button.
        assertFalse(shows(knownUser, "mg_btn_signup"));
    }

    @Test
    public void forgotPasswordResetsWithTheCode() {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        Activity game = TestSupport.game();
        TestSupport.Signed cb = new TestSupport.Signed();
        MGMatrix.runSign(game, cb);
        MGSignin screen = TestSupport.started(game, MGSignin.class);
        // Recording credentials gives the screen a remembered user, which a successful reset later
        // clears.
        MGSigninOnClick.recordUserAndPwd(screen, user, "password1");
        click(screen, "mg_btn_forget_pwd");

        type(screen, "mg_user", TestSupport.newPhone());
        click(screen, "mg_btn_getcode");
        waitForText(screen, "mg_forget_pwd_error", "未找到用户");

        type(screen, "mg_user", user);
        click(screen, "mg_btn_getcode");
        // The reset form shows its countdown in mg_resend_code_area, not mg_resend_code_rl as in
        // sign-up.
        waitFor(() -> shows(screen, "mg_resend_code_area"));
        type(screen, "mg_code", "000000");
        type(screen, "mg_pwd", "password2");
        click(screen, "mg_btn_getcode");
        waitForText(screen, "mg_forget_pwd_error", "验证码错误");

        type(screen, "mg_code", AccountService.codeFor(user));
        click(screen, "mg_btn_getcode");
        // A correct code returns the screen to the sign-in form with the user filled in.
        waitFor(() -> view(screen, "mg_btn_signin") != null);
        assertEquals(user, text(screen, "mg_user"));
        assertFalse(MGSignin.getRememberedUser(screen).isRemembered());

        type(screen, "mg_pwd", "password1");
        click(screen, "mg_btn_signin");
        // After the reset the old password is refused and no sid is delivered; only the new
        // password signs in.
        waitForText(screen, "mg_signin_error", "手机/邮箱或密码错误");
        assertNull(cb.sid);
        type(screen, "mg_pwd", "password2");
        click(screen, "mg_btn_signin");
        cb.await();
        assertNotNull(cb.sid);
    }
}
