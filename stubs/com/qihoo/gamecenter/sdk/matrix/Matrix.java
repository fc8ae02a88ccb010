// Stand-in for the 360 game center SDK's entry point (a sign-in and billing service, not rebuilt):
// invokeActivity answers at once on the UI thread by the intent's function_code: sign-in and switch
// give a new access token, pay is never paid (error_code -1), exit confirms (which 2).
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

public class Matrix {

    public static void init(Context context) {
    }

    public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
        final String data;
        switch (intent.getIntExtra("function_code", 0)) {
            case 257:
            case 258:
                data = "{\"error_code\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\"}}";
                break;
            case 1025:
                data = "{\"error_code\":-1,\"error_msg\":\"unpaid\"}";
                break;
            case 2050:
                data = "{\"which\":2}";
                break;
            default:
                data = "";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onFinished(data);
            }
        });
    }
}
