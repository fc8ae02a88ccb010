/*
 * Turns the login outcome into a MatrixCallback result. Only onFinished passes the underlying
 * result string through; every other path sends a fixed JSON message.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.util.Log;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;

@SuppressWarnings("ALL")
class UCLoginCallback implements MGCallBack {
    private final MatrixCallback callback;

    UCLoginCallback(MatrixCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        callback.done(MGNewMatrix.StatusCode.LOGIN_BACK, MGNewMatrix.JSONResult.pressBack.toString());
    }

    @Override
    public void onError() {
        callback.done(MGNewMatrix.StatusCode.LOGIN_ERROR, MGNewMatrix.JSONResult.error.toString());
    }

    @Override
    public void onFinished(String result, String extra, Long value) {
        // The raw login result is logged and then forwarded unchanged as the payload of
        // LOGIN_SUCCESS.
        Log.d("ucsdk", "result:" + result);

        callback.done(MGNewMatrix.StatusCode.LOGIN_SUCCESS, result);
    }

    @Override
    public void onGiveup() {
        // Giving up counts as LOGIN_ERROR, not LOGIN_BACK.
        callback.done(MGNewMatrix.StatusCode.LOGIN_ERROR, MGNewMatrix.JSONResult.giveupReconnect.toString());
    }
}
