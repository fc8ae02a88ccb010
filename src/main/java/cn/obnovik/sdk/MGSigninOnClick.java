/*
 * Runs the sign-in button. onClick reads the trimmed user and password fields, and checkAndSignin
 * checks them locally; only a valid pair reaches doSignin, which sends a GET built by Signin
 * through doSigninAsync. isSigninSuccess judges the reply and writes its verdict into the shared
 * error TextView. On success the activity finishes, the remember-me choice is saved or cleared in
 * a local SQLite table, and MGConfig.cb receives the sid, user and expires_in. The loading overlay
 * shown on click is hidden by whichever path ends the attempt.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovik.sdk.apis.Signin;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MGSigninOnClick implements View.OnClickListener {
	Activity activity;
	final MGLoading mgl; // 加载动画
	final TextView errorsTV;

	public MGSigninOnClick(Activity activity) {
		this.activity = activity;
		mgl = new MGLoading(this.activity);
		// Looked up once here, so the activity's layout must already hold mg_signin_error when
		// this listener is created; every message path below reuses this one view.
		errorsTV = (TextView) this.activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_signin_error"));
	}

	/**
	 * Static so other screens can apply the same rule: a checked mg_signin_remember_me box stores
	 * the pair, and an unchecked one deletes any stored pair.
	 */
	public static void doRememberMe(Activity activity, String user, String password) {
		CheckBox rememberMeCB = (CheckBox) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_signin_remember_me"));
		if (rememberMeCB.isChecked()) {
			recordUserAndPwd(activity, user, password);
		} else {
			removeUserAndPwd(activity);
		}
	}

	private void doSignin(final String user, final String pwd) {
		errorsTV.setVisibility(View.GONE);

		doSigninAsync(user, pwd, activity, new SigninCallback() {

			@Override
			public void onSuccess(String responseString) {
				mgl.hide();

				MGJSONResult result = isSigninSuccess(responseString);
				if (result.isSuccess() && MGConfig.cb != null) {
					activity.finish();
					doRememberMe(activity, user, pwd);
					try {
						JSONObject json = result.getJson();
						// If expires_in is missing or not a number, the exception is logged and
						// onFinished is never called, although the activity has already finished.
						MGConfig.cb.onFinished(result.getSid(), user, json.getLong("expires_in"));
					} catch (JSONException e) {
						Log.d("exception", e.getMessage() + "");
					}
				}
			}

			@Override
			public void onGiveup() {
				mgl.hide();
				MGConfig.cb.onGiveup();
			}

		});
	}

	public static void doSigninAsync(final String user, final String pwd, final Activity activity, final SigninCallback callback) {
		AsyncHttpClient client = new AsyncHttpClient();

		// Signin.toString builds the full GET URL, with app_id followed by the URL-encoded user
		// and password.
		client.get(new Signin(user, pwd).toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String responseString) {
				callback.onSuccess(responseString);
			}

			@Override
			public void onFailure(Throwable error) {
				Log.d("exception", error + "");
				Log.d("notice", "亲，网络似乎不太给力哦(MGSigninOnClick)");

				Toast.makeText(activity, "亲，网络似乎不太给力哦", Toast.LENGTH_SHORT).show();

				// Each reconnect calls doSigninAsync again with the same arguments and a fresh
				// client, so retries can repeat until the user cancels; only cancel reaches
				// callback.onGiveup.
				AskReconnect.run(activity, new AskReconnect.Callback() {

					@Override
					public void onReconnect() {
						doSigninAsync(user, pwd, activity, callback);
					}

					@Override
					public void onCancel() {
						callback.onGiveup();
					}
				});
			}

		});
	}

	/**
	 * A reply that is not JSON returns the result without setting success or json. A missing
	 * success key is logged and the reply is then handled as a success, and a missing sid leaves
	 * the sid unset but the result still successful.
	 */
	final MGJSONResult isSigninSuccess(String jsonString) {
		// 根据返回的json字符串判断是否登录成功
		JSONObject json = null;
		MGJSONResult result = new MGJSONResult();
		try {
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			Log.d("exception", e.getMessage() + "");
			errorsTV.setText("亲，网络似乎不太给力哦");
			errorsTV.setVisibility(View.VISIBLE);
			return result;
		}
		result.setJson(json);
		try {
			if (!json.getBoolean("success")) {
				errorsTV.setText((CharSequence) MGConfig.messageMap.get(json.getString("message")));
				errorsTV.setVisibility(View.VISIBLE);
				result.setSuccess(false);
				return result;
			}
		} catch (JSONException e) {
			Log.d("exception", e.getMessage() + "");
		}
		errorsTV.setText("登录成功");
		errorsTV.setVisibility(View.VISIBLE);
		result.setSuccess(true);
		try {
			result.setSid(json.getString("sid"));
		} catch (JSONException e) {
			Log.d("exception", e.getMessage() + "");
		}

		return result;
	}

	public String getPwd() {
		TextView password = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_pwd"));
		return password.getText().toString().trim();
	}

	public String getUser() {
		TextView user = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_user"));
		return user.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		// The overlay stays visible through validation and any reconnect prompts until showErrors,
		// onSuccess or onGiveup hides it.
		mgl.show();

		String user = this.getUser();
		String pwd = this.getPwd();
		checkAndSignin(user, pwd);
	}

	/**
	 * Keeps a single userpwd row, updating it if one exists and inserting it otherwise; the
	 * content is a JSON object holding user and password.
	 */
	public static void recordUserAndPwd(Activity activity, String user, String pwd) {
		// 创建或打开数据库
		SQLiteDatabase sld = activity.openOrCreateDatabase("obnovik.cn.db", Context.MODE_PRIVATE, null);

		// 创建表
		sld.execSQL("CREATE TABLE IF NOT EXISTS " + "recorder (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type VARCHAR)");

		// 判断recorder表中是否存在数据
		Cursor cur = sld.rawQuery("SELECT * FROM recorder WHERE type = 'userpwd'", null);

		ContentValues values = new ContentValues();
		values.put("type", "userpwd");
		JSONObject userpwds = new JSONObject();
		try {
			userpwds.put("user", user);
			userpwds.put("password", pwd);
		} catch (JSONException e) {
			Log.d("exception", e.getMessage() + "");
		}
		values.put("content", userpwds.toString());
		if (cur.getCount() != 0) {
			sld.update("recorder", values, "type = 'userpwd'", null);
		} else {
			sld.insert("recorder", null, values);
		}
		cur.close();
		sld.close();
	}

	public static void removeUserAndPwd(Activity activity) {
		// 创建或打开数据库
		SQLiteDatabase sld = activity.openOrCreateDatabase("obnovik.cn.db", Context.MODE_PRIVATE, null);

		// 创建表
		sld.execSQL("CREATE TABLE IF NOT EXISTS " + "recorder (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type VARCHAR)");

		// Removes all userpwd rows; on a freshly created table it simply deletes nothing.
		sld.delete("recorder", "type = 'userpwd'", null);

		sld.close();
	}

	private void showErrors(List errors) {
		String errorStr = StringUtils.join(errors, "\n");

		errorsTV.setText(errorStr);
		errorsTV.setVisibility(View.VISIBLE);

		mgl.hide();
	}

	/**
	 * Collects every failing rule instead of stopping at the first. An empty password adds both
	 * the empty message and the 8-18 length message, while lengths 8 and 18 pass and 7 fails.
	 */
	private List userAndPasswordValidater(String user, String pwd) {
		List errors = new LinkedList();

		if ("".equals(user)) {
			errors.add("用户名不能为空");
		}

		if ("".equals(pwd)) {
			errors.add("密码不能为空");
		}

		if (pwd.length() > 18 || pwd.length() < 8) {
			errors.add("密码长度应在8-18位之间");
		}

		if (!MGSignin.fullUserFormatValidater(user)) {
			errors.add("手机或邮箱格式错误");
		}

		return errors;
	}

	public void checkAndSignin(String user, String pwd) {
		List errors = userAndPasswordValidater(user, pwd);

		if (errors.size() > 0) {
			showErrors(errors);
		} else {
			doSignin(user, pwd);
		}
	}

	public interface SigninCallback {
		public void onSuccess(String responseString);

		public void onGiveup();
	}

}
