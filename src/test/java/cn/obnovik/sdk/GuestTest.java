/*
 * Checks guest sign-in per device: the first sign-in creates a guest_ account with a 7200 expiry,
 * later ones reuse the name with a new sid, and once AccountService marks the device regular the
 * callback reports that instead of a session.
 */
package cn.obnovik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.obnovik.sdk.stubs.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    static class Guest implements MGGuestCallBack {
        String sid;
        String name;
        Long expiresIn;
        boolean regular;

        public void onSuccess(String sid, String name, Long expiresIn) {
            this.sid = sid;
            this.name = name;
            this.expiresIn = expiresIn;
        }

        public void onGuestIsRegular() {
            regular = true;
        }

        public void onAllFinish() {
        }

        public void onGiveup() {
        }
    }

    private Guest signin(Activity game) {
        final Guest guest = new Guest();
        MGMatrix.runGuestSignin(game, guest);
        // Waits for either outcome because a device marked regular never receives a sid.
        TestSupport.waitFor(() -> guest.sid != null || guest.regular);
        return guest;
    }

    @Test
    public void oneGuestPerDeviceUntilItIsRegular() {
        Activity game = TestSupport.game();
        Guest first = signin(game);
        assertTrue(first.name.startsWith("guest_"));
        assertEquals(Long.valueOf(7200), first.expiresIn);

        Guest again = signin(game);
        assertEquals(first.name, again.name);
        // Same guest name, but each sign-in gets a new session id.
        assertNotEquals(first.sid, again.sid);

        // The device id from MGGuest is the key AccountService uses to mark the guest regular.
        AccountService.markRegular(MGGuest.getMGDeviceId(game).getDeviceId());
        assertTrue(signin(game).regular);
    }
}
