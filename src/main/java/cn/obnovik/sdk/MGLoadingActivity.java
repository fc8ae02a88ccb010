/*
 * Full-screen loading screen from the mg_loading_activity layout; the back key only logs, since
 * onBackPressed skips super.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MGLoadingActivity extends Activity
{
	public void onBackPressed()
	{
		Log.d("mg_loading_activity","onBackPressed()");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(MGConfig.getLayoutResIDByName(this, "mg_loading_activity"));
	}
}
