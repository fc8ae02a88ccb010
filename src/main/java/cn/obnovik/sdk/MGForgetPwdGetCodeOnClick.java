/*
 * Drives the forgotten-password form in two phases on one button. The first click validates the
 * user field and requests a code; once that succeeds hiddenArea is set, so later clicks read the
 * password and code fields and request a reset. A successful reset clears stored credentials and
 * returns the activity to its sign-in form with the user prefilled. The loading indicator is shown
 * at the start of each request and hidden in onFinish or on an early return.
 */
package cn.obnovik.sdk;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.obnovik.sdk.apis.Forget;
import cn.obnovik.sdk.apis.ResetPassword;

public class MGForgetPwdGetCodeOnClick implements View.OnClickListener {
    MGSignin activity;

    final MGLoading mgl;

    /**
     * Null until the first code request succeeds; onClick uses its nullness as the phase flag, and
     * doResetPassword's success handler relies on it being set.
     */
    View hiddenArea;

    public MGForgetPwdGetCodeOnClick(MGSignin activity) {
        this.activity = activity;
        this.mgl = new MGLoading(this.activity);
    }

    final void doForgetAuthorize(final String user) {
        mgl.show();
        // The error view is hidden before each request so a stale message is not shown alongside
        // the new result.
        hideUserFormatError();
        String url = new Forget(user).toString ();


        MGHttpHelper.get(url, activity, new MGHttpHelperResponseHandler() {
            @Override
            public void onFailed(JSONObject json) {
                TextView tv = getErrorTV();
                try {
                    // Server failure text is translated through MGConfig.messageMap; if the
                    // response has no message field the JSONException is logged and the error view
                    // still becomes visible.
                    tv.setText((CharSequence) MGConfig.messageMap.get(json.getString("message")));
                } catch (JSONException e) {
                    Log.d("exception", String.valueOf(e.getMessage()));
                }
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject successJson) {
                hiddenArea = activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_resend_code_area"));
                hiddenArea.setVisibility(View.VISIBLE);
                Button bt = (Button) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_resend_code"));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resend re-reads the current user field each time rather than reusing the
                        // user captured for this request.
                        doForgetAuthorize(getUser());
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

    private void doResetPassword(final String user) {
        mgl.show();
        TextView pwdTV = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_pwd"));
        final String pwd = pwdTV.getText().toString().trim();
        // Length is checked after trimming: 8 to 18 characters pass, so a 7- or 19-character
        // password is rejected before any request and the loading indicator is hidden again.
        if (pwd.length() > 18 || pwd.length() < 8) {
            mgl.hide();
            final TextView errorTV = getErrorTV();
            errorTV.setText("密码长度必须在8~18位之间");
            errorTV.setVisibility(View.VISIBLE);
            return;
        }
        TextView codeTV = (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_code"));
        final String code = codeTV.getText().toString().trim();
        String url = new ResetPassword(user, pwd, code).toString ();

        MGHttpHelper.get(url, activity, new MGHttpHelperResponseHandler() {
            @Override
            public void onFailed(JSONObject json) {
                TextView tv = getErrorTV();
                // Any failure is reported as a wrong code, whatever the server message says.
                tv.setText("验证码错误");
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject successJson) {
                // Stored credentials are cleared before the sign-in form is rebuilt for this user.
                MGSigninOnClick.removeUserAndPwd(activity);
                Toast.makeText(activity, "密码修改成功，请登录", Toast.LENGTH_SHORT).show();
                getErrorTV().setVisibility(View.GONE);
                hiddenArea.setVisibility(View.GONE);
                Button bt = (Button) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_btn_getcode"));
                bt.setVisibility(View.GONE);
                activity.initSignin(user);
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
        return (TextView) activity.findViewById(MGConfig.getIdResIDByName(activity, "mg_forget_pwd_error"));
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
        if (hiddenArea == null) {
            if (!MGSignin.fullUserFormatValidater(user)) {
                showUserFormatError();
            } else {
                doForgetAuthorize(user);
            }
        } else {
            doResetPassword(user);
        }
    }

    final void setResendTimer(Button bt) {
        // 90000 ms total with a 1000 ms tick gives the resend button 90 one-second steps.
        new BtnResendTimeCount(90000, 1000, bt).start();
    }

    private void showUserFormatError() {
        TextView errorTV = getErrorTV();
        errorTV.setText("手机或邮箱格式错误");
        errorTV.setVisibility(View.VISIBLE);
    }
}
