/*
 * Shared helpers for the Robolectric tests. A static block starts AccountService and sets both
 * mg.host and mg.pay_host to the address it returns, so every test class that uses TestSupport
 * talks to that local service. Tests open a Game activity and claim the activities it started with
 * started. They drive SDK screens by view id names through view, type, click, text and shows.
 * waitFor idles the main looper in a loop until a condition holds; the dialog lookup and the Done
 * and Signed recorders use it to wait for results that arrive later.
 */
package cn.obnovik.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.stubs.AccountService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Points the SDK at the account service stand-in and runs the main looper the way a game's UI
 * thread would.
 */
public final class TestSupport {
    static {
        try {
            // Both properties get the same address; SelfCommandsTest later overrides only
            // mg.pay_host and restores it from the value set here.
            String host = AccountService.start(0);
            System.setProperty("mg.host", host);
            System.setProperty("mg.pay_host", host);
        } catch (java.io.IOException e) {
            // An unchecked exception from a static initializer surfaces as
            // ExceptionInInitializerError, so the first test that touches TestSupport fails at
            // that point.
            throw new IllegalStateException(e);
        }
    }

    private TestSupport() {
    }

    /** Runs the steps while the service answers every request with a maintenance page. */
    public static void duringMaintenance(Runnable steps) {
        // The finally block resets maintenance even when the steps throw, so a failed assertion
        // does not leave later tests facing the maintenance page.
        AccountService.setMaintenance(true);
        try {
            steps.run();
        } finally {
            AccountService.setMaintenance(false);
        }
    }

    public static Game game() {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // resumed and has its window attached.
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    /** A game's activity; it notes which of the activities it started were closed. */
    public static class Game extends Activity {
        /**
         * Holds request codes in the order finishActivity was called; duplicates are kept, so a
         * code closed twice appears twice.
         */
        public final List<Integer> finishedRequests = new ArrayList<Integer>();

        @Override
        public void finishActivity(int requestCode) {
            finishedRequests.add(requestCode);
            super.finishActivity(requestCode);
        }
    }

    /** Starts the activity the game asked for, as Android would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each launch can be
        // claimed once; a second call for the same launch sees the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent or a different component class both fail, and the message prints the
        // intent that was found.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getName() + ", got " + intent);
        }
        // The activity is built from the captured intent, so its extras reach onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked after each idle and before the deadline, so a condition that is
        // already true returns after a single idle pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the tasks already posted to the main looper; tasks that other threads
            // post later are picked up on a later turn after the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The total wait can go past ten seconds by one idle and one sleep, because the
            // deadline is checked only after the condition.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static AlertDialog dialog() {
        // The wait goes on while the latest dialog is not an AlertDialog or is not showing; it
        // returns only for a showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static <T extends View> T view(Activity activity, String idName) {
        // Ids are looked up by resource name through MGConfig at run time, so the tests need no
        // generated R class of the SDK.
        return activity.findViewById(MGConfig.getIdResIDByName(activity, idName));
    }

    public static void type(Activity activity, String idName, String text) {
        // The assignment casts the result, so a view that is not a TextView fails here with
        // ClassCastException.
        TextView tv = view(activity, idName);
        tv.setText(text);
    }

    public static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
    }

    public static String text(Activity activity, String idName) {
        TextView tv = view(activity, idName);
        return tv.getText().toString();
    }

    public static boolean shows(Activity activity, String idName) {
        return view(activity, idName).getVisibility() == View.VISIBLE;
    }

    /** A fresh phone number for a user that no other test has. */
    public static String newPhone() {
        // Math.random is below 1, so the suffix runs from 3000000000 to 3999999998; for example,
        // 0.5 gives 3499999999 and the string 13499999999. Uniqueness is left to chance and is not
        // checked.
        return "1" + (3000000000L + (long) (Math.random() * 999999999L));
    }

    /** Records what a command reports through MatrixCallback. */
    public static class Done extends MGNewMatrix.MatrixCallback {
        /**
         * codes and messages grow in step, one entry each per done call, so the same index pairs a
         * code with its message.
         */
        public final List<Integer> codes = new ArrayList<Integer>();
        public final List<String> messages = new ArrayList<String>();

        @Override
        public void done(int statusCode, String message) {
            codes.add(statusCode);
            messages.add(message);
        }

        public int last() {
            // Waits for at least one report, not for a new one; callers that already hold entries
            // compare sizes themselves, as ChannelsTest.run does.
            waitFor(() -> !codes.isEmpty());
            return codes.get(codes.size() - 1);
        }

        public String lastMessage() {
            // Called only for its wait, so the message list is non-empty before it is read.
            last();
            return messages.get(messages.size() - 1);
        }
    }

    /** Records what a sign-in screen reports through MGCallBack. */
    public static class Signed implements MGCallBack {
        /**
         * Set only by onFinished; await treats a non-null sid as finished, so a finish with a null
         * sid never ends the wait.
         */
        public String sid;
        public String user;
        public Long expiresIn;
        /**
         * Counters for back presses and give-ups; onError changes nothing, so errors leave no
         * trace in this recorder.
         */
        public int backs;
        public int giveups;

        @Override
        public void onFinished(String sid, String user, Long expiresIn) {
            this.sid = sid;
            this.user = user;
            this.expiresIn = expiresIn;
        }

        @Override
        public void onError() {
        }

        @Override
        public void onGiveup() {
            giveups++;
        }

        @Override
        public void onBackPressed() {
            backs++;
        }

        public void await() {
            waitFor(() -> sid != null);
        }
    }
}
