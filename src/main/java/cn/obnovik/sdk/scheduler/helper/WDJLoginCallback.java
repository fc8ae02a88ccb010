/*
 * Turns the login outcome into a MatrixCallback result. A successful login forwards the raw result
 * string, and back press and give-up both report LOGIN_BACK.
 */
package cn.obnovik.sdk.scheduler.helper;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;

class WDJLoginCallback implements MGCallBack {

    private final MatrixCallback callback;

    WDJLoginCallback(MatrixCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        callback.done(MGNewMatrix.StatusCode.LOGIN_BACK, MGNewMatrix.JSONResult.loginBack.toString());
    }

    @Override
    public void onError() {
        callback.done(MGNewMatrix.StatusCode.LOGIN_ERROR, MGNewMatrix.JSONResult.loginError.toString());
    }

    @Override
    public void onFinished(String result, String extra, Long value) {
        // extra and value are dropped, and only result reaches the caller.
        callback.done(MGNewMatrix.StatusCode.LOGIN_SUCCESS, result);
    }

    @Override
    public void onGiveup() {
        // Giving up is reported the same way as a back press.
        callback.done(MGNewMatrix.StatusCode.LOGIN_BACK, MGNewMatrix.JSONResult.loginBack.toString());
    }
}
