/*
 * Shows and hides a loading overlay, the view named mg_loading in an activity's layout, which
 * blocks touches while shown.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class MGLoading
{
	private Activity activity;
	private LinearLayout ll;
	public MGLoading(Activity activity)
	{
		this.activity=activity;
		// The activity must already show a layout containing mg_loading, or findViewById gives
		// null and the next line throws.
		ll=(LinearLayout)this.activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_loading"));
		// swallow all touches while the loading overlay is present
		ll.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
	}
	
	public void hide()
	{
		ll.setVisibility(View.INVISIBLE);
	}
	
	public void show()
	{
		ll.setVisibility(View.VISIBLE);
	}
}
