/*
 * Handles the signup form's get-code button, choosing between requesting a verification code and
 * submitting the signup. With doAuth true every click requests a code; otherwise the first click
 * requests one and, once that succeeds and rl points at the resend area, later clicks submit user,
 * password and code. A successful signup swaps to the loading layout and signs in at once through
 * MGSigninOnClick, then reports sid, user and expires_in to MGConfig.cb and finishes the activity.
 * Validation errors and server failures are written to the mg_signup_error view.
 */
package cn.obnovik.sdk;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.obnovik.sdk.apis.Authorize;
import cn.obnovik.sdk.apis.Signup;

public class MGGetCodeOnClick implements View.OnClickListener {
    MGSignin activity;

    final MGLoading mgl;

    /**
     * Doubles as the phase flag when doAuth is false: null means no code has been sent yet,
     * non-null means the next click submits the signup.
     */
    View rl;
	
	private boolean doAuth;

    public MGGetCodeOnClick(MGSignin activity) {
        this.activity = activity;
        this.mgl = new MGLoading(this.activity);
    }
	
	/**
	 * Passing a non-null rl starts directly in the submit phase; a null rl leaves the field at its
	 * default null.
	 */
	public MGGetCodeOnClick(MGSignin activity, View rl, boolean doAuth) {
        this.activity = activity;
        this.mgl = new MGLoading(this.activity);
		this.doAuth = doAuth;
		if(rl != null) {
			this.rl = rl;
		}
    }

    final void doAuthorize(final String user) {
        mgl.show();
        hideUserFormatError();
        String url = new Authorize(user).toString ();


        MGHttpHelper.get(url, activity, new MGHttpHelperResponseHandler() {
            @Override
            public void onFailed(JSONObject json) {
                TextView tv = getErrorTV();
                try {
                    tv.setText((CharSequence) MGConfig.messageMap.get(json.getString("message")));
                } catch (JSONException e) {
                    Log.d("exception", String.valueOf(e.getMessage()));
                }
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject successJson) {
                // Storing the view here is what moves a non-doAuth handler into the submit phase
                // on its next click.
                rl = activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_resend_code_rl"));
                rl.setVisibility(View.VISIBLE);
                Button bt = (Button) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_resend_code"));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doAuthorize(getUser());
                    }
                });
                setResendTimer(bt);
            }

            @Override
            public void onFinish() {
                mgl.hide();
            }

            @Override
            public void onGiveupReconnect() {
                MGConfig.cb.onGiveup();
            }
        });
    }

    private void doSignup(final String user) {
        mgl.show();
        TextView pwdTV = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_pwd"));
        final String pwd = pwdTV.getText().toString().trim();
        // Trimmed length must be 8 to 18 inclusive; an 8-character password proceeds, a
        // 19-character one stops here with the loading indicator hidden.
        if (pwd.length() > 18 || pwd.length() < 8) {
            mgl.hide();
            final TextView errorTV = getErrorTV();
            errorTV.setText("密码长度必须在8~18位之间");
            errorTV.setVisibility(View.VISIBLE);
            return;
        }
        TextView codeTV = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_code"));
        final String code = codeTV.getText().toString().trim();
        String url = new Signup(user, pwd, code).toString ();

        MGHttpHelper.get(url, activity, new MGHttpHelperResponseHandler() {
            @Override
            public void onFailed(JSONObject json) {
                TextView tv = getErrorTV();
                tv.setText("验证码错误");
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject successJson) {
                // rl is non-null here because doSignup is only reached when rl was set.
                rl.setVisibility(View.GONE);
                getErrorTV().setVisibility(View.GONE);
                // The form is replaced by the loading layout before sign-in starts, so its views
                // are off screen while sign-in runs.
                activity.setContentView(MGConfig.getLayoutResIDByName(activity, "mg_loading_activity"));
                MGSigninOnClick.doSigninAsync(user, pwd, activity, new MGSigninOnClick.SigninCallback() {
                    @Override
                    public void onSuccess(String json) {
                        MGSigninOnClick.recordUserAndPwd(activity, user, pwd);
                        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();

                        try {
                            JSONObject tmpJson = new JSONObject(json);
                            MGConfig.cb.onFinished(
                                    tmpJson.getString("sid"),
                                    user,
                                    tmpJson.getLong("expires_in")
                            );
                        } catch (JSONException e) {
                            // Reached when the sign-in response lacks sid or expires_in or is not
                            // JSON: the user is told the account exists and the sign-in form is
                            // rebuilt instead of finishing the activity.
                            Toast.makeText(activity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                            activity.initSignin(user);
                            return;
                        }
                        activity.finish();
                    }

                    @Override
                    public void onGiveup() {
                        mgl.hide();
                        MGConfig.cb.onGiveup();
                    }
                });
            }

            @Override
            public void onFinish() {
                mgl.hide();
            }

            @Override
            public void onGiveupReconnect() {
                MGConfig.cb.onGiveup();
            }
        });
    }

    final TextView getErrorTV() {
        return (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_signup_error"));
    }

    final String getUser() {
        TextView userTV = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_user"));
        return userTV.getText().toString().trim();
    }

    private void hideUserFormatError() {
        getErrorTV().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        final String user = getUser();
        // The format check runs first in every mode, so no request is sent for an invalid phone
        // number or email.
        if (!MGSignin.fullUserFormatValidater(user)) {
            showUserFormatError();
        } else if(this.doAuth) {
            doAuthorize(user);
		} else {
			if(rl == null) {
				doAuthorize(user);
			} else {
				doSignup(user);
			}
		}
    }

    public static void setResendTimer(Button bt) {
        setResendTimer(bt, 90);
    }

    public static void setResendTimer(Button bt, int second) {
        // Both branches give the same duration for 90, since 90 * 1000 is 90000; for example
        // second = 60 starts a 60000 ms countdown with a 1000 ms tick.
        if(second != 90) {
            new BtnResendTimeCount((second * 1000), 1000, bt).start();
        } else {
            new BtnResendTimeCount(90000, 1000, bt).start();
        }
    }

    private void showUserFormatError() {
        TextView errorTV = getErrorTV();
        errorTV.setText("手机或邮箱格式错误");
        errorTV.setVisibility(View.VISIBLE);
    }
}
