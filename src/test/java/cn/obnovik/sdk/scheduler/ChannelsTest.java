/*
 * Drives MGNewMatrix.run with pipe-separated command strings for each channel adapter and checks
 * the codes and JSON messages the adapters report to a shared Done recorder. openGame gives each
 * test a fresh game activity and recorder. run waits until the recorder grows by one entry, and
 * runSilent checks that nothing was reported. exitThroughDialog confirms the exit dialog.
 * adapterLog reads the lines the adapters wrote under the mobobase tag, which checks calls that
 * report no code.
 */
package cn.obnovik.sdk.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import cn.obnovik.sdk.TestSupport;
import cn.obnovik.sdk.scheduler.helper.UC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * Appended after the channel name: "sdk|uc" + PAY gives "sdk|uc|pay|6|r1|Hero|...", and the
     * fields after pay are the same for every channel.
     */
    static final String PAY = "|pay|6|r1|Hero|10|ext|0|vip1|party|s1|game|gem|gem6|1|10|元";

    private Activity game;
    private TestSupport.Done done;

    @Before
    public void openGame() {
        game = TestSupport.game();
        done = new TestSupport.Done();
    }

    /** Runs a command and returns the code it reports. */
    private int run(String type) {
        // Counting entries first makes the wait look for a new report; done.last alone would
        // return at once with an earlier code.
        int before = done.codes.size();
        MGNewMatrix.run(type, game, done);
        TestSupport.waitFor(() -> done.codes.size() > before);
        return done.last();
    }

    /** Runs a command that reports nothing. */
    private void runSilent(String type) {
        int before = done.codes.size();
        MGNewMatrix.run(type, game, done);
        // A condition that is already true just idles the looper once, so reports posted to the
        // main thread so far are delivered before the size check.
        TestSupport.waitFor(() -> true);
        assertEquals(before, done.codes.size());
    }

    private int exitThroughDialog(String type) {
        MGNewMatrix.run(type, game, done);
        // The exit code is read only after the positive button of the showing AlertDialog is
        // clicked.
        TestSupport.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return done.last();
    }

    private static List<String> adapterLog() {
        List<String> messages = new ArrayList<String>();
        // Collects every message logged under the tag within the current test, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobobase")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void uc() throws Exception {
        assertEquals(1000, run("sdk|uc|login"));
        assertEquals("uc", new JSONObject(done.lastMessage()).getString("channel"));
        assertEquals(1032, run("sdk|uc" + PAY));
        assertEquals(1010, run("sdk|uc|logout"));
        // The reported message is JSON in which the second field comes back as roleName and the
        // fourth as the integer zoneId.
        assertEquals(1050, run("sdk|uc|submit_role|r1|Hero|10|3|East"));
        JSONObject role = new JSONObject(done.lastMessage());
        assertEquals("Hero", role.getString("roleName"));
        assertEquals(3, role.getInt("zoneId"));
        assertEquals(1020, run("sdk|uc|exit"));
        // last() returns at once here because earlier commands left codes in the recorder, so each
        // assert reads the newest code present when the helper call returns.
        UC.showFloatButton(game, done);
        assertEquals(510, done.last());
        UC.destroyFloatButton(game, done);
        assertEquals(512, done.last());
    }

    @Test
    public void wdj() throws Exception {
        assertEquals(1000, run("sdk|wdj|login"));
        assertEquals("wdj", new JSONObject(done.lastMessage()).getString("channel"));
        assertEquals(1031, run("sdk|wdj" + PAY));
    }

    @Test
    public void xiaomi() {
        // Login before init reports nothing; after init the same login command reports.
        runSilent("sdk|xiaomi|login");
        assertEquals(1070, run("sdk|xiaomi|init"));
        assertEquals(1000, run("sdk|xiaomi|login"));
        assertEquals(1032, run("sdk|xiaomi" + PAY));
    }

    @Test
    public void tencent() {
        runSilent("sdk|tencent|init");
        assertEquals(1000, run("sdk|tencent|login"));
        assertEquals(9800, run("sdk|tencent|get_info"));
        // Pay without a trailing URL field reports nothing; the next line adds one more field and
        // then gets a code.
        runSilent("sdk|tencent" + PAY);
        assertEquals(1032, run("sdk|tencent" + PAY + "|http://game/notify"));
        runSilent("sdk|tencent|stop");
        assertEquals(1020, exitThroughDialog("sdk|tencent|exit"));
    }

    @Test
    public void qihoo() {
        assertEquals(1000, run("sdk|qihoo|login"));
        assertEquals(1032, run("sdk|qihoo" + PAY));
        assertEquals(1020, run("sdk|qihoo|exit"));
    }

    @Test
    public void ndcom() {
        assertEquals(1000, run("sdk|ndcom|login"));
        assertEquals(1032, run("sdk|ndcom" + PAY));
        assertEquals(1060, run("sdk|ndcom|pause"));
        assertEquals(1020, run("sdk|ndcom|exit"));
    }

    @Test
    public void duoku() {
        assertEquals(1070, run("sdk|duoku|init"));
        assertEquals(1000, run("sdk|duoku|login"));
        assertEquals(1032, run("sdk|duoku" + PAY));
        assertEquals(1020, exitThroughDialog("sdk|duoku|exit"));
        // The code comes from the dialog click, and the log line shows that the adapter's exit was
        // also called.
        assertTrue(adapterLog().contains("duoku exit"));
    }

    @Test
    public void fgwan() {
        assertEquals(1070, run("sdk|fgwan|init"));
        assertEquals(1000, run("sdk|fgwan|login"));
        assertEquals(1032, run("sdk|fgwan" + PAY));
        runSilent("sdk|fgwan|stop");
        runSilent("sdk|fgwan|resume");
        runSilent("sdk|fgwan|set_switch");
        runSilent("sdk|fgwan|submit_role|Hero");
        // These four commands report nothing, so their effect is checked through the lines they
        // logged; containsAll ignores order and any extra lines.
        assertTrue(adapterLog().containsAll(List.of("onStop..", "onResume..", "has set Switch", "call submitRoleInfo")));
        assertEquals(1020, exitThroughDialog("sdk|fgwan|exit"));
        assertTrue(adapterLog().contains("call exit"));
    }

    @Test
    public void huawei() {
        assertEquals(1070, run("sdk|huawei|init"));
        assertEquals(1000, run("sdk|huawei|login"));
        assertEquals(1032, run("sdk|huawei" + PAY));
        runSilent("sdk|huawei|pause");
        runSilent("sdk|huawei|resume");
        assertTrue(adapterLog().containsAll(List.of("onPause..", "onResume..")));
        assertEquals(1020, run("sdk|huawei|exit"));
    }

    @Test
    public void newQihoo() throws Exception {
        assertEquals(1070, run("sdk|new_qihoo|init"));
        assertEquals(1000, run("sdk|new_qihoo|login"));
        JSONObject login = new JSONObject(done.lastMessage());
        assertTrue(login.getString("user").startsWith("360"));
        // The login message carries a user starting with 360 and a sid of exactly 36 characters;
        // switch then reports the same success code as login.
        assertEquals(36, login.getString("sid").length());
        assertEquals(1000, run("sdk|new_qihoo|switch"));
        assertTrue(new JSONObject(done.lastMessage()).getString("user").startsWith("360"));
        assertEquals(1032, run("sdk|new_qihoo" + PAY));
        assertEquals(1020, run("sdk|new_qihoo|exit"));
    }
}
