/*
 * Checks the three outcomes of MGHttpHelper.get: a refusal with a JSON reason reaches onFailed
 * with the message, a page that is not JSON also reaches onFailed, and a request with no reply
 * shows a retry dialog whose retry runs the request again and whose negative button ends in
 * onGiveupReconnect without onFailed.
 */
package cn.obnovik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    static class Handler implements MGHttpHelperResponseHandler {
        JSONObject success;
        JSONObject failed;
        int finishes;
        int giveups;

        public void onSuccess(JSONObject json) {
            success = json;
        }

        public void onFailed(JSONObject json) {
            failed = json;
        }

        public void onFinish() {
            finishes++;
        }

        public void onGiveupReconnect() {
            giveups++;
        }
    }

    @Test
    public void refusalReachesOnFailedWithItsMessage() {
        Activity game = TestSupport.game();
        // The two tests that build their URL from Forget construct MGInit first; the no-reply test
        // writes its URL by hand and does not.
        new MGInit(game);
        final Handler handler = new Handler();
        MGHttpHelper.get(new cn.obnovik.sdk.apis.Forget(TestSupport.newPhone()).toString(), game, handler);
        // Waits on onFinish; by then onFailed has already been called, which the checks below rely
        // on.
        TestSupport.waitFor(() -> handler.finishes == 1);
        assertEquals("user not found", handler.failed.optString("message"));
        assertEquals(null, handler.success);
    }

    @Test
    public void pageThatIsNotJsonReachesOnFailed() {
        Activity game = TestSupport.game();
        new MGInit(game);
        final Handler handler = new Handler();
        TestSupport.duringMaintenance(() -> {
            MGHttpHelper.get(new cn.obnovik.sdk.apis.Forget(TestSupport.newPhone()).toString(), game, handler);
            TestSupport.waitFor(() -> handler.finishes == 1);
        });
        assertNotNull(handler.failed);
        assertEquals(null, handler.success);
    }

    @Test
    public void noReplyAsksToRetryThenGivesUp() {
        Activity game = TestSupport.game();
        final Handler handler = new Handler();
        // Port 1 on the loopback address gets no reply, which makes the helper show its retry
        // dialog.
        MGHttpHelper.get("http://127.0.0.1:1/users/guest", game, handler);

        TestSupport.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retrying counts a second onFinish, one per attempt, before the dialog appears again.
        TestSupport.waitFor(() -> handler.finishes == 2);
        TestSupport.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        TestSupport.waitFor(() -> handler.giveups == 1);
        // Giving up never calls onFailed, so a caller learns of it only through onGiveupReconnect.
        assertEquals(null, handler.failed);
    }
}
