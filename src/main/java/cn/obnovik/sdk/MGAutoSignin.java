/*
 * Signs a player in without prompting where it can and reports the outcome through
 * AutoSignCallback. run first constructs MGInit and then takes one of three paths. If the MG
 * device id is new, it signs in a guest and reports a new device. On a known device with a
 * remembered user, it signs in with the stored credentials and passes the response text to
 * onUserGetContent. Otherwise it signs in as a guest and opens the MGMatrix sign-in screen if
 * MGGuest reports that the guest is now a regular account. Several dialog choices call run again,
 * and the order of onSuccess and onAllFinish differs between the branches.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动登录：
 * <p/>
 * 如果该设备：
 * 当前没有游客
 * <p/>
 * 那么就会获取一个游客
 * <p/>
 * 如果当前有游客
 * 有正规帐号，就使用正规帐号登录
 * <p/>
 * 如果没有正规帐号，就再转化为一个游客，不创建新游客
 */
public class MGAutoSignin {
    /**
     * The flags in onSuccess depend on the branch. A fresh guest gives isguest true and
     * isNewDevice true, a guest on a known device gives true and false, and any account sign-in
     * gives false and false.
     */
    public interface AutoSignCallback {
        public void onSuccess(String sid, Long expires_in, String name, boolean isguest, boolean isNewDevice);

        public void onGiveup();//放弃登录的回调

        public void onAllFinish();//全部完成的回调
    }

    /**
     * Results reach callback from the listeners below. Dialog choices can call run again with the
     * same callback, so one caller may see a second, full attempt.
     */
    public static void run(final Activity activity, final AutoSignCallback callback) {
        // The MGInit instance is not kept; only the effect of its constructor on the activity is
        // used. It is constructed again each time run is entered again.
        new MGInit(activity);

        if (MGGuest.getMGDeviceId(activity).isNew()) {
            //本地mgdeviceid是空字符串，那么一定是新设备
            final MGGuest m = new MGGuest();
            // Path for a new device. onGuestIsRegular has an empty body here, so that outcome
            // produces no callback from this branch.
            m.signin(activity, new MGGuestCallBack() {
                @Override
                public void onSuccess(String sid, String name, Long expires_in) {
                    //没有处理callback.onAllFinish();
                    callback.onSuccess(sid, expires_in, name, true, true);
                }

                @Override
                public void onGiveup() {
                    callback.onGiveup();
                }

                @Override
                public void onAllFinish() {
                    callback.onAllFinish();
                }

                @Override
                public void onGuestIsRegular() {

                }
            });


        } else {
            //设备存在
            final MGSignin.RememberedUser rememberedUser = MGSignin.getRememberedUser(activity);
            // On a known device, remembered credentials take priority over a guest sign-in.
            if (rememberedUser.isRemembered()) {
                //有帐号

                MGSigninOnClick.doSigninAsync(rememberedUser.getUser(), rememberedUser.getPassword(), activity, new MGSigninOnClick.SigninCallback() {
                    @Override
                    public void onSuccess(String text) {
                        // onUserGetContent decides success or failure from the JSON text.
                        // onAllFinish follows it even when that method has only shown the
                        // wrong-password dialog and there is no result yet.
                        onUserGetContent(activity, text, rememberedUser.getUser(), callback);
                        callback.onAllFinish();
                    }
                    @Override
                    public void onGiveup() {
                        // Here onAllFinish comes before onGiveup, and in the success listener
                        // above it comes after onSuccess.
                        callback.onAllFinish();
                        callback.onGiveup();
                    }


                });
            } else {
                //没有帐号,那么旧设备也是登录游客，不需要创建游客
                final MGGuest m = new MGGuest();
                // Guest path for a known device. isNewDevice is false because the stored device id
                // is not cleared first.
                m.signin(activity, new MGGuestCallBack() {
                    @Override
                    public void onSuccess(String sid, String name, Long expires_in) {
                        // Unlike in the new-device branch, onAllFinish is sent before onSuccess.
                        callback.onAllFinish();
                        callback.onSuccess(sid, expires_in, name, true, false);
                    }

                    @Override
                    public void onGiveup() {
                        callback.onGiveup();
                    }

                    @Override
                    public void onAllFinish() {
                        callback.onAllFinish();
                    }

                    @Override
                    public void onGuestIsRegular() {
                        //这里返回 true ，代表使用的是正规帐号登录的

                        MGMatrix.runSign(activity, new MGCallBack() {
                            /**
                             * 登陆失败
                             */
                            @Override
                            public void onError() {
                            }

                            // Backing out of the account screen offers two choices. One calls run
                            // again. The other clears the stored device id and signs in as a new
                            // guest.
                            @Override
                            public void onBackPressed() {
                                //点击返回时，提示用户1，继续登录，2，使用新游客身份登陆
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("检测到您之前的账号已经转正");

                                builder.setPositiveButton("继续登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Calling run again repeats the device-id and
                                        // remembered-user checks from the start, with the same
                                        // callback.
                                        run(activity, callback);
                                    }
                                });
                                builder.setNegativeButton("以新游客身份登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The stored device id is cleared before signin, and the
                                        // onSuccess that follows reports isNewDevice true to
                                        // match.
                                        MGGuest.removeMGDeviceId(activity);
                                        MGGuest m = new MGGuest();
                                        m.signin(activity, new MGGuestCallBack() {
                                            @Override
                                            public void onSuccess(String sid, String name, Long expires_in) {
                                                //没有处理callback.onAllFinish();
                                                callback.onSuccess(sid, expires_in, name, true, true);//true代表游客，true代表新设备
                                            }

                                            @Override
                                            public void onGiveup() {
                                                callback.onGiveup();
                                            }

                                            @Override
                                            public void onAllFinish() {
                                                callback.onAllFinish();
                                            }

                                            // If this does happen, the whole flow restarts through
                                            // run.
                                            @Override
                                            public void onGuestIsRegular() {
                                                //应该不会出现
                                                run(activity, callback);
                                            }
                                        });
                                    }
                                });
                                // The user must press one of the two buttons, because there is no
                                // way to dismiss the dialog without a choice.
                                builder.setCancelable(false);
                                builder.show();
                            }

                            @Override
                            public void onGiveup() {
                                callback.onGiveup();
                            }

                            @Override
                            public void onFinished(final String sid, final String name, final Long expires_in) {
                                // An account sign-in is reported as a regular account on a known
                                // device, and onAllFinish is sent after onSuccess.
                                callback.onSuccess(sid, expires_in, name, false, false);
                                callback.onAllFinish();
                            }
                        });

                    }
                });
            }
        }

    }

    /**
     * The text must be JSON with "success", plus "sid" and "expires_in" when successful. On a
     * parse error or a missing key, the exception is printed and onGiveup is called.
     */
    static void onUserGetContent(final Activity activity, String text, final String remembereduser, final AutoSignCallback callback) {
        try {
            JSONObject j = new JSONObject(text);
            if (j.getBoolean("success")) {
                String sid = j.getString("sid");
                Long expires_in = j.getLong("expires_in");
                // The name reported is the remembered user name, not a value from the response.
                callback.onSuccess(sid, expires_in, remembereduser, false, false);
            } else {
                // The stored credentials are removed before the dialog appears, whichever button
                // the user then presses.
                MGSigninOnClick.removeUserAndPwd(activity);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("用户名密码错误");
                builder.setPositiveButton("继续登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Manual sign-in. Back calls run again and onError does nothing. On
                        // success it reports a regular account, but unlike the listener inside run
                        // it sends no onAllFinish.
                        MGMatrix.runSign(activity, new MGCallBack() {
                            /**
                             * 登陆失败
                             */
                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onBackPressed() {
                                run(activity, callback);
                            }

                            @Override
                            public void onGiveup() {
                                callback.onGiveup();
                            }

                            @Override
                            public void onFinished(final String sid, final String name, final Long expires_in) {
                                callback.onSuccess(sid, expires_in, name, false, false);
                            }
                        });
                    }
                });
                // The guest fallback keeps isNewDevice false. If MGGuest reports that the guest is
                // regular, the flow starts over through run.
                builder.setNegativeButton("以游客身份登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final MGGuest m = new MGGuest();
                        m.signin(activity, new MGGuestCallBack() {
                            @Override
                            public void onSuccess(String sid, String name, Long expires_in) {
                                //没有处理callback.onAllFinish();
                                callback.onSuccess(sid, expires_in, name, true, false);
                            }

                            @Override
                            public void onGiveup() {
                                callback.onGiveup();
                            }

                            @Override
                            public void onAllFinish() {
                                callback.onAllFinish();
                            }

                            @Override
                            public void onGuestIsRegular() {
                                run(activity, callback);
                            }
                        });
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // To the caller, a malformed response looks the same as the user choosing to give up.
            callback.onGiveup();
        }
    }
}
