// Stand-in for the 360 game center SDK's screen; Matrix answers in its place, so it never opens.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
