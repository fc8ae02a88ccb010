/*
 * Opens the share screen, either for text only or for a screenshot plus text. Each method first
 * sets the static onlyText flag on AsionshareMain, which that screen reads when a target button is
 * tapped to choose between a text or an image intent. The text path passes title, subject and
 * content as extras. The image path also captures a screenshot and passes its returned path.
 */
package cn.obnovik.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class AsionShareMatrix {

	/**
	 * 不带图片的分享
	 * 
	 * @param activity
	 * @param mg_share_title
	 * @param mg_share_subject
	 * @param mg_share_content
	 */
	public static void runText(Activity activity, String mg_share_title,
			String mg_share_subject, String mg_share_content) {
		// Must be set before startActivity, because the screen reads this static field, not an
		// extra, at click time.
		AsionshareMain.onlyText = true;
		Intent intent = new Intent(activity, AsionshareMain.class);
		intent.putExtra(AsionshareMain.EXTRA_MG_SHARE_TITLE, mg_share_title);
		intent.putExtra(AsionshareMain.EXTRA_MG_SHARE_SUBJECT,
				mg_share_subject);
		intent.putExtra(AsionshareMain.EXTRA_MG_SHARE_CONTENT,
				mg_share_content);
		activity.startActivity(intent);
	}

	/**
	 * 带图片的分享
	 * 
	 * @param activity
	 * @param mg_share_rootview
	 *            Ui根节点
	 * @param mg_share_content
	 *            文字内容
	 */
	public static void runImg(Activity activity, String mg_share_rootview,
			String mg_share_content) {
		AsionshareMain.onlyText = false;
		Intent intent = new Intent(activity, AsionshareMain.class);
		intent.putExtra(AsionshareMain.EXTRA_MG_SHARE_CONTENT,
				mg_share_content);
		// The returned string becomes the image path that getImgIntent turns into a file Uri for
		// the stream extra.
		String img_url = ScreenShotUtils.shotBitmap(activity, mg_share_rootview);
		intent.putExtra(AsionshareMain.EXTRA_MG_SHARE_IMG_URL,
				img_url);
		activity.startActivity(Intent.createChooser(intent, "从MoboGame分享"));
	}

}
