/*
 * Checks AsionShareMatrix text and image sharing through the AsionshareMain picker. install
 * registers an ACTION_SEND handler for a package and MIME type in Robolectric's package manager. A
 * tap on a share target then either starts an intent to that package or, with no handler, shows a
 * toast. The image test puts a coloured view into the game, shares it by id name, and follows the
 * chooser's inner intent to a PNG file and then to the stream extra.
 */
package cn.obnovik.sdk.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovik.sdk.MGConfig;
import cn.obnovik.sdk.TestSupport;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Installs an app that takes shares of this type. */
    private static void install(Activity activity, String packageName, String type) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        // Registered on the share activity's package manager, so it has to run after the picker is
        // created and before the tap it should answer.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
    }

    private static void tap(Activity share, String idName) {
        share.findViewById(MGConfig.getIdResIDByName(share, idName)).performClick();
    }

    @Test
    public void textGoesToAnInstalledAppOrSaysItIsMissing() {
        Activity game = TestSupport.game();
        AsionShareMatrix.runText(game, "标题", "主题", "内容");
        AsionshareMain share = TestSupport.started(game, AsionshareMain.class);

        tap(share, "weixin_line");
        // With nothing installed, these taps show a toast and start no activity.
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        tap(share, "weibo_line");
        assertEquals("您没有安装新浪微博", ShadowToast.getTextOfLatestToast());

        install(share, "com.tencent.mobileqq", "text/plain");
        tap(share, "qq_line");
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertEquals("标题", sent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("主题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("内容", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The picker's root is the first child of the content view; clicking its last child must
        // finish the activity.
        ViewGroup picker = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void imageOfTheGameViewGoesAsTheStream() throws Exception {
        Activity game = TestSupport.game();
        View board = new View(game);
        // The board takes the mg_user id so runImg can find it by that name in the game's layout;
        // the idle runs posted work before the image is taken.
        board.setId(MGConfig.getIdResIDByName(game, "mg_user"));
        board.setBackgroundColor(0xFF2E7D32);
        game.setContentView(board);
        shadowOf(Looper.getMainLooper()).idle();

        AsionShareMatrix.runImg(game, "mg_user", "看我的分数");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // runImg starts a chooser; the share intent is the EXTRA_INTENT inside it, and that intent
        // carries the saved file path.
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String path = intent.getStringExtra(AsionshareMain.EXTRA_MG_SHARE_IMG_URL);
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(4, in.read(header));
        }
        // 0x89 followed by P, N and G is the PNG file signature, so the view was saved as a PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, header);

        // The picker is built by hand from the inner intent, because the chooser is not resolved
        // here.
        AsionshareMain share = Robolectric.buildActivity(AsionshareMain.class, intent).setup().get();
        install(share, "com.tencent.mm", "image/*");
        tap(share, "weixin_line");
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The image goes out as a file URI of the same path in EXTRA_STREAM, with the caption in
        // EXTRA_TEXT.
        assertEquals(Uri.fromFile(new java.io.File(path)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("看我的分数", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
