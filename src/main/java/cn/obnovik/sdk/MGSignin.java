/*
 * Drives a sign-in activity that swaps between sign-in, sign-up, forgot-password and a one-field
 * "account check" screen by calling setContentView again on the same activity, looking up each
 * view by resource name through MGConfig. onCreate reads intent extras into fields, then picks the
 * first screen. The account-check screen asks the server about the typed account and, from the
 * JSON reply, moves on to the code-based sign-up screen or to the sign-in screen. Saved
 * credentials are read from a local SQLite table and prefilled on the sign-in screen.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovik.sdk.apis.Authorize;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class MGSignin extends Activity {
	public static final String	EXTRA_MG_SHOW_SIGNUP_BTN		= "EXTRA_MG_SHOW_SIGNUP_BTN";
	public static final String	EXTRA_MG_START_AT_SIGINUP		= "EXTRA_MG_START_AT_SIGINUP";
	public static final String	EXRRA_MG_INTELEGENT_SIGN		= "EXRRA_MG_INTELEGENT_SIGN";
	public static final String	EXRRA_MG_INTELEGENT_SIGN_TITLE	= "EXRRA_MG_INTELEGENT_SIGN_TITLE";
	/**
	 * Set once from intent extras in initExtraSetting; onCreate changes showSignupBtn and
	 * startAtSignup after opening the sign-up screen.
	 */
	private boolean				showSignupBtn, startAtSignup, isIntelegentSign;
	private String				intelegentSignTitle;


	/**
	 * A given user wins over saved credentials: that name is filled in and focus goes to the
	 * password field. Saved credentials are used only when no user is passed and a saved row
	 * exists.
	 */
	private void checkRememberMe(String user) {
		if (user != null) {
			TextView userText = (TextView) findViewById(MGConfig.getIdResIDByName(this, "mg_user"));
			userText.setText(user);
			EditText pwdText = (EditText) findViewById(MGConfig.getIdResIDByName(this, "mg_pwd"));
			pwdText.requestFocus();
		} else {
			RememberedUser ru = getRememberedUser(this);
			if (ru.isRemembered()) {
				TextView userText = (TextView) findViewById(MGConfig.getIdResIDByName(this, "mg_user"));
				TextView pwdText = (TextView) findViewById(MGConfig.getIdResIDByName(this, "mg_pwd"));
				userText.setText(ru.getUser());
				pwdText.setText(ru.getPassword());
			}
		}
	}

	public static boolean fullUserFormatValidater(String _user) {
		// with a ":" only the part before it is validated
		if (_user.contains(":")) return userFormatValidater(_user.split(":")[0]);
		else return userFormatValidater(_user);
	}

	/**
	 * Creates the table on first use so the query cannot fail on a fresh install. Only the first
	 * row with type 'userpwd' is read; its content is JSON with "user" and "password" keys. If
	 * that JSON does not parse, remembered stays true while user and password stay null.
	 */
	public static RememberedUser getRememberedUser(Activity activity) {
		RememberedUser ru = new RememberedUser();
		SQLiteDatabase db = activity.openOrCreateDatabase("obnovik.cn.db", 0, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS recorder (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type VARCHAR)");

		Cursor c = db.rawQuery("SELECT * FROM recorder WHERE type = 'userpwd'", null);
		if (c.getCount() != 0) {
			ru.setRemembered(true);
			c.moveToFirst();
			try {
				JSONObject o = new JSONObject(c.getString(c.getColumnIndex("content")));
				ru.setUser(o.getString("user"));
				ru.setPassword(o.getString("password"));
			} catch (JSONException e) {
				Log.d("exception", e.getMessage() + "");
			}
		} else {
			ru.setRemembered(false);
		}

		c.close();
		db.close();
		return ru;
	}

	/**
	 * Passing "si" makes Back return to sign-in; any other value returns to sign-up.
	 */
	private void initForgetPwd(String from) {
		initForgetPwd(from, null);
	}

	final void initForgetPwd(final String from, String user) {
		setContentView(MGConfig.getLayoutResIDByName(this, "mg_forget_pwd"));
		Button backBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_back"));
		Button getCodeBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_getcode"));
		getCodeBtn.setOnClickListener(new MGForgetPwdGetCodeOnClick(this));

		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from.equals("si")) initSignin();
				else initSignup();
			}
		});
	}

	/**
	 * Reuses the sign-in layout but hides every control except the account field, so the login
	 * button only triggers the account check in SureBtnOnClick.
	 */
	final void initIntelegentSign() {
		setContentView(MGConfig.getLayoutResIDByName(this, "mg_signin"));

		Button loginBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_signin"));
		Button signupBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_signup"));
		Button forgetPwdBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_forget_pwd"));

		loginBtn.setText("确定");

		TextView pwdText = (TextView) findViewById(MGConfig.getIdResIDByName(this, "mg_pwd"));
		TextView titleText = (TextView) findViewById(MGConfig.getIdResIDByName(this, "mg_signin_header"));
		CheckBox rembBox = (CheckBox) findViewById(MGConfig.getIdResIDByName(this, "mg_signin_remember_me"));

		loginBtn.setOnClickListener(new IntelegentSignEvents.SureBtnOnClick(this));

		titleText.setText(intelegentSignTitle);

		signupBtn.setVisibility(View.GONE);
		pwdText.setVisibility(View.GONE);
		forgetPwdBtn.setVisibility(View.GONE);
		rembBox.setVisibility(View.GONE);
	}

	final void initSignup() {
		initSignup(false, false, null, null);
	}

	/**
	 * resendSeconds only matters when codeSent is true, where it seeds the resend countdown.
	 */
	final void initSignup(boolean codeSent, boolean usedSignIn, String user, String pwd, int resendSeconds) {
		setContentView(MGConfig.getLayoutResIDByName(this, "mg_signup"));

		Button backButton = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_back"));
		Button forgetPwdBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_forget_pwd"));

		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		TextView userText = (TextView) findViewById(MGConfig.getIdResIDByName(this, "mg_user"));
		// With no user given, the field is prefilled with the device's own line number from
		// TelephonyManager.
		if (user != null) userText.setText(user);
		else userText.setText(phoneMgr.getLine1Number());

		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initSignin();
			}
		});
		
		Button getCodeBtn = (Button)findViewById(MGConfig.getIdResIDByName(this, "mg_btn_getcode"));
		getCodeBtn.setOnClickListener(new MGGetCodeOnClick(this));

		forgetPwdBtn.setVisibility(View.GONE);
		forgetPwdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initForgetPwd("su");
			}
		});

		// Replaces the Back listener set above on the same view, so after an account check Back
		// returns to the account-check screen instead of sign-in.
		if (usedSignIn || codeSent) {

			Button backBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_back"));
			backBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initIntelegentSign();
				}
			});
		}

		// The code-sent state shows the password field and the resend row that the layout
		// otherwise keeps hidden.
		if (codeSent) {
			final EditText pwdText = (EditText) findViewById(MGConfig.getIdResIDByName(this, "mg_pwd"));
			pwdText.setVisibility(View.VISIBLE);
			pwdText.requestFocus();
			if(pwd!=null)pwdText.setText(pwd);

			final View resendCodeRl = findViewById(MGConfig.getIdResIDByName(this, "mg_resend_code_rl"));
			resendCodeRl.setVisibility(View.VISIBLE);
			final Button resendBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_resend_code"));
			
			MGGetCodeOnClick.setResendTimer(resendBtn, resendSeconds);
			
			// The third argument differs from the resend path below (false here, true there); the
			// get-code button gets a new handler tied to the resend row.
			getCodeBtn.setOnClickListener(new MGGetCodeOnClick(this, resendCodeRl, false));
			resendBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("resendBtn", "resendBtn:click");
					// Rebuilds the screen without the code-sent state and keeps what was typed in
					// the password field, then requests a new code through the handler.
					initSignup(false, true, user, pwdText.getText().toString().trim());
					new MGGetCodeOnClick(MGSignin.this, resendCodeRl, true).onClick(v);
				}
			});
		}
	}

	static class IntelegentSignEvents {
		private IntelegentSignEvents() {}

		/**
		 * Handles the account-check button: validates the account, sends an Authorize GET and
		 * routes on the reply.
		 */
		static class SureBtnOnClick implements OnClickListener {
			MGSignin	activity;
			public SureBtnOnClick(MGSignin activity) {
				this.activity = activity;
			}
			@Override
			public void onClick(final View activityView) {
				// 先决条件检测
				// 检测用户格式的正确性
				TextView errorText = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_signin_error"));
				// The error text is hidden first so a message from an earlier attempt does not
				// stay on screen after a valid entry.
				errorText.setVisibility(View.GONE);
				TextView userText = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_user"));
				final String user = userText.getText().toString().trim();
				if (fullUserFormatValidater(user) == false) {
					errorText.setText("手机或邮箱格式错误");
					errorText.setVisibility(View.VISIBLE);
					return;
				}

				final MGLoading loading = new MGLoading(activity);
				loading.show();

				// The loading dialog is hidden in onFinish, which the handler runs after either
				// onSuccess or onFailure.
				AsyncHttpClient client = new AsyncHttpClient();
				client.get(new Authorize(user).toString(), new AsyncHttpResponseHandler(){
					@Override
					public void onFinish() {
						loading.hide();
					}
					@Override
					public void onFailure(Throwable e) {
						Log.d("exception", e + "");
						Log.d("notice", "亲，网络似乎不太给力哦(MGHttpHelper)");
						Toast.makeText(activity, "亲，网络似乎不太给力哦", Toast.LENGTH_SHORT).show();

						AskReconnect.run(activity, new AskReconnect.Callback() {
							// Retry reruns this same onClick with the original view, so the
							// account is read and validated again.
							@Override public void onReconnect() { onClick(activityView); }
							@Override public void onCancel() { 
								activity.finish(); // close current Activity
								MGConfig.cb.onGiveup();
							}});
					}
					@Override
					public void onSuccess(String content) {
						Log.d("content", content);
	
						try {
							JSONObject data = new JSONObject(content);
							// success true means a code was sent; the sign-up screen opens in
							// code-sent state with the default 90-second countdown.
							if (data.getBoolean("success") == true) {
								activity.initSignup(true, false, user, null);
								return;
							}
	
							// When the server refuses because a code was requested too recently,
							// require_seconds from the reply seeds the countdown instead of 90.
							// Any other message opens sign-in with this user and without the
							// sign-up button.
							if (data.getString("message").equals("time distance less than 90s")) {
								final int seconds = data.getInt("require_seconds");
								activity.initSignup(true, false, user, null, seconds); // 显示重新获取(倒数)
							} else {
								// 显示登录的窗口
								activity.initSignin(user, false);
							}
						} catch (JSONException e) {
							Toast.makeText(activity, "亲，网络似乎不太给力哦", Toast.LENGTH_SHORT).show();
						}
	
					} });
			}
		}
	}

	/**
	 * Holder for saved credentials; remembered tells whether a saved row was found, not whether
	 * user and password were parsed.
	 */
	public static class RememberedUser {
		private String	user;
		private String	password;
		private boolean	remembered;

		public String getPassword() {
			return password;
		}

		public String getUser() {
			return user;
		}

		public boolean isRemembered() {
			return remembered;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setRemembered(boolean remembered) {
			this.remembered = remembered;
		}

		public void setUser(String user) {
			this.user = user;
		}
	}

	public static boolean userFormatValidater(String _user) {
		return _user.matches("1{1}\\d{10}") || _user.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"); // 格式化校验
	}

	public void initExtraSetting() {
		// The extras default to showing the sign-up button, starting at sign-in and not using the
		// account-check screen.
		showSignupBtn = getIntent().getExtras().getBoolean(EXTRA_MG_SHOW_SIGNUP_BTN, true);
		startAtSignup = getIntent().getExtras().getBoolean(EXTRA_MG_START_AT_SIGINUP, false);

		isIntelegentSign = getIntent().getExtras().getBoolean(EXRRA_MG_INTELEGENT_SIGN, false);
		intelegentSignTitle = getIntent().getExtras().getString(EXRRA_MG_INTELEGENT_SIGN_TITLE);
		if (intelegentSignTitle == null) {
			intelegentSignTitle = "注册/登录";
		}
	}

	public void initSignin() {
		initSignin(null);
		Log.d("init", "initSignin(null);");
	}

	public void initSignin(String user) {
		initSignin(user, true);
	}

	public void initSignin(String user, boolean showSignupBtn) {
		Log.d("init", "initSignin(String user)");

		setContentView(MGConfig.getLayoutResIDByName(this, "mg_signin"));

		Button loginBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_signin"));
		Button signupBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_signup"));
		Button forgetPwdBtn = (Button) findViewById(MGConfig.getIdResIDByName(this, "mg_btn_forget_pwd"));

		checkRememberMe(user);

		// The extra-driven field and the parameter can each hide the sign-up button; it stays
		// visible and clickable only when both are true.
		if (this.showSignupBtn == false) {
			signupBtn.setVisibility(View.GONE);
		}

		loginBtn.setOnClickListener(new MGSigninOnClick(this));

		if (showSignupBtn) {
			signupBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSignup();
				}
			});
		} else {
			signupBtn.setVisibility(View.GONE);
		}

		forgetPwdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initForgetPwd("si");
			}
		});
	}

	/**
	 * Uses a 90-second resend countdown by default, the same wait the server names in its "less
	 * than 90s" reply.
	 */
	public void initSignup(boolean codeSent, boolean usedSignIn, String user, String pwd) {
		initSignup(codeSent, usedSignIn, user, pwd, 90);
	}

	@Override
	public void onBackPressed() {
		// An app-supplied callback decides what Back does; without one the activity just finishes.
		if (MGConfig.cb != null) {
			MGConfig.cb.onBackPressed();
		} else {
			finish();
		}
		super.onBackPressed();
	}

	// on created activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initExtraSetting();

		Log.d("initExtraSetting();", "startAtSignup:" + startAtSignup);
		Log.d("initExtraSetting();", "showSignupBtn:" + showSignupBtn);
		Log.d("initExtraSetting();", "isIntelegentSign:" + isIntelegentSign);

		// startAtSignup takes precedence over the account-check flag. It is then cleared and
		// showSignupBtn forced on, so a later move to sign-in shows the sign-up button even if the
		// extra hid it.
		if (startAtSignup) {
			initSignup();
			startAtSignup = false;
			showSignupBtn = true;
		} else if (isIntelegentSign) {
			initIntelegentSign();
		} else {
			initSignin();
		}
	}
}
