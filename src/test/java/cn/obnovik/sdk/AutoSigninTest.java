/*
 * Exercises automatic sign-in against AccountService: a new device gets a guest account that is
 * reused next time, a remembered user with the right password signs in as that user, a refused
 * password shows an error dialog, forgets the remembered user and falls back to the guest, and a
 * reply that is not JSON gives up. The Auto recorder keeps the last success and counts give-ups.
 */
package cn.obnovik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import cn.obnovik.sdk.stubs.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoSigninTest {

    /**
     * Records the fields of the last onSuccess; giveups counts calls so a test can wait for
     * exactly one.
     */
    static class Auto implements MGAutoSignin.AutoSignCallback {
        String sid;
        String name;
        boolean isGuest;
        boolean isNewDevice;
        int giveups;

        public void onSuccess(String sid, Long expiresIn, String name, boolean isGuest, boolean isNewDevice) {
            this.sid = sid;
            this.name = name;
            this.isGuest = isGuest;
            this.isNewDevice = isNewDevice;
        }

        public void onGiveup() {
            giveups++;
        }

        public void onAllFinish() {
        }
    }

    /**
     * Blocks until onSuccess sets sid, so it suits only runs expected to succeed; tests expecting
     * a give-up or a dialog call MGAutoSignin directly and wait on their own condition.
     */
    private Auto run(Activity game) {
        final Auto auto = new Auto();
        MGAutoSignin.run(game, auto);
        TestSupport.waitFor(() -> auto.sid != null);
        return auto;
    }

    @Test
    public void newDeviceThenKnownDeviceSignInAsTheGuest() {
        Activity game = TestSupport.game();
        Auto first = run(game);
        assertTrue(first.isGuest);
        assertTrue(first.isNewDevice);

        Auto second = run(game);
        // The second run on the same activity reuses the first guest name and now reports a known
        // device.
        assertEquals(first.name, second.name);
        assertTrue(second.isGuest);
        assertFalse(second.isNewDevice);
    }

    @Test
    public void rememberedUserSignsIn() {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        Activity game = TestSupport.game();
        MGGuest.getMGDeviceId(game);
        MGSigninOnClick.recordUserAndPwd(game, user, "password1");

        Auto auto = run(game);
        assertEquals(user, auto.name);
        assertFalse(auto.isGuest);
    }

    @Test
    public void refusedPasswordIsForgottenAndTheGuestSignsIn() {
        String user = TestSupport.newPhone();
        AccountService.addUser(user, "password1");
        Activity game = TestSupport.game();
        MGGuest.getMGDeviceId(game);
        MGSigninOnClick.recordUserAndPwd(game, user, "changed-elsewhere");

        final Auto auto = new Auto();
        MGAutoSignin.run(game, auto);
        // The dialog appears while the run is still pending, and the remembered user is already
        // forgotten before the player answers it.
        DialogInterface dialog = TestSupport.dialog();
        assertEquals("用户名密码错误", org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage());
        assertFalse(MGSignin.getRememberedUser(game).isRemembered());
        // The negative button continues with guest sign-in, which is what finally sets sid.
        TestSupport.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> auto.sid != null);

        assertTrue(auto.isGuest);
        assertTrue(auto.name.startsWith("guest_"));
    }

    @Test
    public void pageThatIsNotJsonGivesUpTheRememberedSignIn() {
        Activity game = TestSupport.game();
        MGGuest.getMGDeviceId(game);
        MGSigninOnClick.recordUserAndPwd(game, TestSupport.newPhone(), "password1");

        final Auto auto = new Auto();
        // The wait sits inside the block so the give-up happens while the server answers with a
        // page that is not JSON.
        TestSupport.duringMaintenance(() -> {
            MGAutoSignin.run(game, auto);
            TestSupport.waitFor(() -> auto.giveups == 1);
        });
        // sid stays null, so giving up here does not fall back to a guest sign-in.
        assertEquals(null, auto.sid);
    }
}
