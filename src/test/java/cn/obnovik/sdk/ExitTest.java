/*
 * Checks the self exit reached through the scheduler string "sdk|self|exit": the positive button
 * reports 1020 with the exitSuccess message and the negative button 1022 with exitBack.
 */
package cn.obnovik.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import cn.obnovik.sdk.scheduler.MGNewMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void selfExitDialogReportsExitOrBack() {
        Activity game = TestSupport.game();
        TestSupport.Done done = new TestSupport.Done();

        MGNewMatrix.run("sdk|self|exit", game, done);
        TestSupport.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1020, done.last());
        assertEquals(BaseSchedulerJSONResult.exitSuccess.toString(), done.lastMessage());

        // The same recorder is reused; last() and lastMessage() read the latest report, so the
        // earlier 1020 does not affect these checks.
        MGNewMatrix.run("sdk|self|exit", game, done);
        TestSupport.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1022, done.last());
        assertEquals(BaseSchedulerJSONResult.exitBack.toString(), done.lastMessage());
    }
}
