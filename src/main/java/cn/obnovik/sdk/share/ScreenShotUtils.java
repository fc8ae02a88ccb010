package cn.obnovik.sdk.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import cn.obnovik.sdk.MGConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws one of the game's views into a PNG file that a share target can read.
 */
public class ScreenShotUtils {

	/**
	 * @param activity       the game's activity
	 * @param rootViewIdName id name of the view to draw
	 * @return the path of the PNG file
	 */
	public static String shotBitmap(Activity activity, String rootViewIdName) {
		View view = activity.findViewById(MGConfig.getIdResIDByName(activity, rootViewIdName));
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));

		File file = new File(activity.getExternalFilesDir(null), "obnovik_share_img.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.d("exception", e.getMessage() + "");
		}
		return file.getAbsolutePath();
	}
}
