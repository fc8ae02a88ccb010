/*
 * Share screen with three buttons, each tied to one target app package name. onCreate copies the
 * launcher's extras into instance fields, loads the layout by resource name and wires the
 * listeners. On a tap, the static onlyText flag picks getTextIntent or getImgIntent. Each of those
 * queries the installed SEND handlers and returns an intent pinned to that package, or null when
 * nothing from that package resolves, in which case a toast is shown. Back and closeMain both just
 * finish the activity.
 */
package cn.obnovik.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.obnovik.sdk.MGConfig;

import java.io.File;
import java.util.List;

public class AsionshareMain extends Activity {
	/**
	 * Extra keys shared with AsionShareMatrix; the launcher and this screen must use the same
	 * strings.
	 */
	public static final String EXTRA_MG_SHARE_CONTENT = "mg_share_content";
	public static final String EXTRA_MG_SHARE_SUBJECT = "mg_share_subject";
	public static final String EXTRA_MG_SHARE_TITLE = "mg_share_title";
	public static final String EXTRA_MG_SHARE_IMG_URL = "mg_share_img_url";
	/**
	 * 标识微信应用包名
	 */
	private static final String weixinPackageName = "com.tencent.mm";
	/**
	 * 标识微博应用包名
	 */
	private static final String weiboPackageName = "com.sina.weibo";
	/**
	 * 标识QQ应用包名
	 */
	private static final String qqPackageName = "com.tencent.mobileqq";

	/**
	 * These defaults only last until onCreate, which overwrites all four with Bundle.getString
	 * results; a key the launcher did not put becomes null.
	 */
	String mgShareContent = "默认MoboGame文字";
	String mgShareSubject = "默认MoboGame subject";
	String mgShareTitle = "默认MoboGame title";
	/**
	 * Holds the screenshot file path that getImgIntent wraps in a file Uri.
	 */
	String mgShareImgUrl = "obnovik_share_img";
	
	/**
	 * Static, so every instance shares it; the launcher writes it before starting the activity,
	 * and the listeners read it on each tap.
	 */
	public static boolean onlyText = false;

	public static Intent getInitIntent() {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("image/*");
		return intent;
	}

	/**
	 * 关闭
	 * 
	 * @param v
	 */
	public void closeMain(View v) {
		AsionshareMain.this.finish();
	}

	/**
	 * Lets the anonymous listeners start activities from this screen.
	 */
	public Activity getActivity() {
		return this;
	}

	/**
	 * 获取带图片的分享
	 * 
	 * @param packageName
	 * @param imgpath
	 * @return
	 */
	public Intent getImgIntent(String packageName, String imgpath) {
		Intent intent = getInitIntent();
		intent.putExtra("android.intent.extra.TEXT", mgShareContent);
		intent.putExtra("android.intent.extra.SUBJECT", "从MoboGame分享");
		// NEW_TASK is set on the image intent only; the text intent goes out without it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		boolean isAssignActivity = false;
		// Lists every activity that accepts this image SEND intent; the package filter below is
		// applied to this list.
		List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(
				intent, 0);
		if (!resInfos.isEmpty()) {
			for (ResolveInfo resolveInfo : resInfos) {
				// When a package has several matching activities, the stream and the package are
				// set again with the same values, so the result does not change.
				if (resolveInfo.activityInfo.packageName.equals(packageName)) {
					intent.putExtra("android.intent.extra.STREAM",
							Uri.fromFile(new File(imgpath)));
					// Pinning the package sends the intent straight to that app instead of showing
					// a chooser.
					intent.setPackage(packageName);
					isAssignActivity = true;
				}
			}
		}
		// Null means no resolved activity came from the package; callers turn that into a
		// not-installed toast.
		if (isAssignActivity) {
			return intent;
		} else {
			return null;
		}
	}

	/**
	 * 获取文字分享
	 * 
	 * @param packageName
	 * @param title
	 *            分享的标题
	 * @param subject
	 * @param content
	 *            分享内容
	 * @return
	 */
	public Intent getTextIntent(String packageName, String title,
			String subject, String content) {
		Intent intent = new Intent("android.intent.action.SEND");
		// Text intents resolve against plain-text SEND handlers, which can differ from the image
		// handlers above.
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.TITLE", title);
		intent.putExtra("android.intent.extra.SUBJECT", subject);
		intent.putExtra("android.intent.extra.TEXT", content);
		boolean isAssignActivity = false;
		List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(
				intent, 0);
		if (!resInfos.isEmpty()) {
			for (ResolveInfo resolveInfo : resInfos) {
				// Same package match as the image path, but without a stream extra.
				if (resolveInfo.activityInfo.packageName.equals(packageName)) {
					intent.setPackage(packageName);
					isAssignActivity = true;
				}
			}
		}
		if (isAssignActivity) {
			return intent;
		} else {
			return null;
		}
	}

	/**
	 * 分享到微信
	 */
	private View.OnClickListener onClickWeixin = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = null;
			// Text mode sends the title, subject and content fields; image mode sends the image
			// path and, through getImgIntent, the content.
			if (onlyText) {
				intent = getTextIntent(weixinPackageName, mgShareTitle,
						mgShareSubject, mgShareContent);
			} else {
				intent = getImgIntent(weixinPackageName, mgShareImgUrl);
			}
			// A null intent means the package was not among the resolved handlers, so a toast
			// appears and nothing is started.
			if (intent != null) {
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(AsionshareMain.this, "您没有安装微信",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 分享到新浪微博
	 */
	private View.OnClickListener onClickWeibo = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = null;
			if (onlyText) {
				intent = getTextIntent(weiboPackageName, mgShareTitle,
						mgShareSubject, mgShareContent);
			} else {
				intent = getImgIntent(weiboPackageName, mgShareImgUrl);
			}
			if (intent != null) {
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(AsionshareMain.this, "您没有安装新浪微博",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * 分享到QQ
	 */
	private View.OnClickListener onClickQQ = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = null;
			if (onlyText) {
				intent = getTextIntent(qqPackageName, mgShareTitle,
						mgShareSubject, mgShareContent);
			} else {
				intent = getImgIntent(qqPackageName, mgShareImgUrl);
			}
			if (intent != null) {
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(AsionshareMain.this, "您没有安装腾讯QQ",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onBackPressed() {
		AsionshareMain.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras must be non-null, so the launching intent has to carry at least one extra.
		// runText puts no image path and runImg puts no title or subject, and each mode reads only
		// the fields its own path sets.
		mgShareContent = getIntent().getExtras().getString(
				EXTRA_MG_SHARE_CONTENT);
		mgShareSubject = getIntent().getExtras().getString(
				EXTRA_MG_SHARE_SUBJECT);
		mgShareTitle = getIntent().getExtras().getString(EXTRA_MG_SHARE_TITLE);
		mgShareImgUrl = getIntent().getExtras().getString(EXTRA_MG_SHARE_IMG_URL); 

		// The layout and the three view ids are looked up by name through MGConfig, so the
		// mg_share layout must contain views with ids weixin_line, weibo_line and qq_line, or
		// findViewById returns null.
		setContentView(MGConfig.getLayoutResIDByName(this, "mg_share"));
		findViewById(MGConfig.getIdResIDByName(this,
				"weixin_line")).setOnClickListener(onClickWeixin);
		findViewById(MGConfig.getIdResIDByName(this,
				"weibo_line")).setOnClickListener(onClickWeibo);
		findViewById(MGConfig.getIdResIDByName(this, "qq_line"))
				.setOnClickListener(onClickQQ);
	}

}
