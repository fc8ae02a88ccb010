/*
 * Checks the codes each channel callback class reports through Done for back, error, finish and
 * give-up, calling all four in that order on one recorder. An event that reports nothing leaves no
 * entry, so an expected list can hold fewer than four codes.
 */
package cn.obnovik.sdk.scheduler.helper;

import static org.junit.Assert.assertEquals;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.TestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackMappingTest {

    /** The codes a channel callback reports for back, error, finish and give-up, in that order. */
    private static List<Integer> codes(MGCallBack callback, TestSupport.Done done) {
        callback.onBackPressed();
        callback.onError();
        callback.onFinished("{\"channel\":\"test\"}", "player", 0L);
        callback.onGiveup();
        // Returns the recorder's own list, so the result holds every code the four calls added.
        return done.codes;
    }

    @Test
    public void ucCallbacks() {
        TestSupport.Done login = new TestSupport.Done();
        assertEquals(List.of(1002, 1001, 1000, 1001), codes(new UCLoginCallback(login), login));
        // Index 2 is the finish, whose first argument comes through unchanged as the message.
        assertEquals("{\"channel\":\"test\"}", login.messages.get(2));

        TestSupport.Done pay = new TestSupport.Done();
        // Only three codes arrive, so one of the four events reports nothing for this pay
        // callback.
        assertEquals(List.of(1031, 1030, 1032), codes(new UCPayCallback(pay), pay));

        TestSupport.Done exit = new TestSupport.Done();
        assertEquals(List.of(1020, 1022), codes(new UCExitCallback(exit), exit));
    }

    @Test
    public void wdjCallbacks() {
        TestSupport.Done login = new TestSupport.Done();
        assertEquals(List.of(1002, 1001, 1000, 1002), codes(new WDJLoginCallback(login), login));

        TestSupport.Done pay = new TestSupport.Done();
        assertEquals(List.of(1031, 1030), codes(new WDJPayCallback(pay), pay));
    }
}
