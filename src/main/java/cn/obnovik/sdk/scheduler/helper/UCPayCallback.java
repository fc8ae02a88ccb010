/*
 * Turns the pay outcome into a MatrixCallback result: onError gives PAY_ERROR, onFinished gives
 * PAY_SUCCESS and onGiveup gives PAY_BACK.
 */
package cn.obnovik.sdk.scheduler.helper;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;

@SuppressWarnings("ALL")
class UCPayCallback implements MGCallBack {
    private final MatrixCallback callback;

    UCPayCallback(MatrixCallback callback) {
        this.callback = callback;
    }

    /**
     * Back press sends no result to the caller.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onError() {
        callback.done(MGNewMatrix.StatusCode.PAY_ERROR, MGNewMatrix.JSONResult.payError.toString());
    }

    @Override
    public void onFinished(String result, String extra, Long value) {
        // The result arguments are ignored, and the fixed success JSON is sent.
        callback.done(MGNewMatrix.StatusCode.PAY_SUCCESS, MGNewMatrix.JSONResult.paySuccess.toString());
    }

    @Override
    public void onGiveup() {
        callback.done(MGNewMatrix.StatusCode.PAY_BACK, MGNewMatrix.JSONResult.payback.toString());
    }
}
