/*
 * Checks that show starts MGLoadingActivity for result with request code 9958, that its content
 * holds exactly one view, that the back key does not close it and that helper.finish ends that
 * request from the game's side.
 */
package cn.obnovik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void showStartsTheLoadingScreenThatOnlyFinishCloses() {
        TestSupport.Game game = TestSupport.game();
        IndependentLoadingHelper helper = new IndependentLoadingHelper(game);
        helper.show();

        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(9958, started.requestCode);
        MGLoadingActivity loading = Robolectric.buildActivity(MGLoadingActivity.class, started.intent).setup().get();
        // Exactly one child under the content root.
        assertEquals(1, ((ViewGroup) loading.findViewById(android.R.id.content)).getChildCount());

        loading.onBackPressed();
        assertFalse(loading.isFinishing());
        helper.finish();
        // finishedRequests on the test game records the request code that finish closed.
        assertTrue(game.finishedRequests.contains(9958));
    }
}
