/*
 * Checks the password sign-in screen: a successful sign-in hands the server's session to the
 * callback and closes the screen, server refusals and non-JSON pages show errors and keep it open,
 * remember-me fills the next screen until removed, and local checks on user and password run
 * before any request.
 */
package cn.obnovik.sdk;

import static cn.obnovik.sdk.TestSupport.click;
import static cn.obnovik.sdk.TestSupport.shows;
import static cn.obnovik.sdk.TestSupport.text;
import static cn.obnovik.sdk.TestSupport.type;
import static cn.obnovik.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import cn.obnovik.sdk.stubs.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {

    private MGSignin open(Activity game, MGCallBack cb) {
        MGMatrix.runSign(game, cb);
        return TestSupport.started(game, MGSignin.class);
    }

    /**
     * Reads the error right after the click, which shows local check results; server replies come
     * later, so those tests wait on the text.
     */
    private String signinError(MGSignin screen, String user, String pwd) {
        type(screen, "mg_user", user);
        type(screen, "mg_pwd", pwd);
        click(screen, "mg_btn_signin");
        return text(screen, "mg_signin_error");
    }

    /**
     * Ignores the error text and waits until the callback receives the session.
     */
    private void signIn(MGSignin screen, TestSupport.Signed cb, String user) {
        signinError(screen, user, "password1");
        cb.await();
    }

    @Test
    public void signInEndsWithTheServersSession() {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        Activity game = TestSupport.game();
        TestSupport.Signed cb = new TestSupport.Signed();
        MGSignin screen = open(game, cb);
        signIn(screen, cb, user);

        assertNotNull(cb.sid);
        assertEquals(user, cb.user);
        // The session expiry from AccountService arrives as 7200.
        assertEquals(Long.valueOf(7200), cb.expiresIn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordWithSymbolsSignsIn() {
        String user = TestSupport.newPhone();
        // &, + and # carry meaning in a URL query, where Params joins parameters as "&key=value";
        // signing in with them shows the password reaches the server intact.
        AccountService.addUser(user, "pa&ss+wo#rd");
        TestSupport.Signed cb = new TestSupport.Signed();
        signinError(open(TestSupport.game(), cb), user, "pa&ss+wo#rd");
        cb.await();
    }

    @Test
    public void pageThatIsNotJsonShowsAnErrorAndKeepsTheScreen() {
        TestSupport.Signed cb = new TestSupport.Signed();
        MGSignin screen = open(TestSupport.game(), cb);
        TestSupport.duringMaintenance(() -> {
            signinError(screen, TestSupport.newPhone(), "password1");
            waitFor(() -> shows(screen, "mg_signin_error"));
        });
        // A page that is not JSON gives the network message, not a server reason, and no session.
        assertEquals("亲，网络似乎不太给力哦", text(screen, "mg_signin_error"));
        assertFalse(screen.isFinishing());
        assertEquals(null, cb.sid);
    }

    @Test
    public void refusedSignInShowsTheServersReason() {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        MGSignin screen = open(TestSupport.game(), new TestSupport.Signed());

        signinError(screen, user, "password2");
        // Wrong password and unknown user each show the server's own reason, and the screen stays
        // open for another try.
        waitFor(() -> "手机/邮箱或密码错误".equals(text(screen, "mg_signin_error")));
        signinError(screen, TestSupport.newPhone(), "password1");
        waitFor(() -> "未找到用户".equals(text(screen, "mg_signin_error")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rememberMeFillsTheNextScreenUntilRemoved() {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        Activity game = TestSupport.game();
        TestSupport.Signed cb = new TestSupport.Signed();
        MGSignin screen = open(game, cb);
        ((CheckBox) TestSupport.view(screen, "mg_signin_remember_me")).setChecked(true);
        // With remember-me checked, a successful sign-in stores the user and password.
        signIn(screen, cb, user);

        MGSignin next = open(game, new TestSupport.Signed());
        assertEquals(user, text(next, "mg_user"));
        assertEquals("password1", text(next, "mg_pwd"));

        MGMatrix.removeRememberMe(game);
        // After removeRememberMe a new screen opens with an empty user field.
        assertEquals("", text(open(game, new TestSupport.Signed()), "mg_user"));
    }

    @Test
    public void checksFieldsBeforeAnyRequest() {
        MGSignin screen = open(TestSupport.game(), new TestSupport.Signed());

        // Every failed check adds its message, joined by newlines in this order, so one click
        // reports all problems at once.
        assertEquals("用户名不能为空\n密码不能为空\n密码长度应在8-18位之间\n手机或邮箱格式错误",
                signinError(screen, "", ""));
        // Passwords of 7 and 19 characters are refused; 8 to 18 are accepted.
        assertEquals("密码长度应在8-18位之间", signinError(screen, "13800000000", "1234567"));
        assertEquals("密码长度应在8-18位之间", signinError(screen, "13800000000", "1234567890123456789"));
        // An 11-digit number starting with 2 fails the format check while its 8-character password
        // passes.
        assertEquals("手机或邮箱格式错误", signinError(screen, "23800000000", "12345678"));
        assertTrue(shows(screen, "mg_signin_error"));
    }

    @Test
    public void userFormatIsAPhoneOrAnEmail() {
        assertTrue(MGSignin.userFormatValidater("13800000000"));
        // Phone numbers must have exactly 11 digits; 10 and 12 fail.
        assertFalse(MGSignin.userFormatValidater("1380000000"));
        assertFalse(MGSignin.userFormatValidater("138000000001"));
        assertTrue(MGSignin.userFormatValidater("player.one@game-mail.cn"));
        // An email domain needs a dot: game-mail.cn passes, cn alone fails.
        assertFalse(MGSignin.userFormatValidater("player@cn"));
        assertTrue(MGSignin.fullUserFormatValidater("13800000000:channel"));
        // The full form takes the user before ":channel"; the reversed order fails.
        assertFalse(MGSignin.fullUserFormatValidater("channel:13800000000"));
    }
}
