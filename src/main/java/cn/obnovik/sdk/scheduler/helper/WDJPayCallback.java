/*
 * Turns the pay outcome into a MatrixCallback result, but only for error and finish. Back press
 * and give-up send nothing.
 */
package cn.obnovik.sdk.scheduler.helper;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;

class WDJPayCallback implements MGCallBack {

    private final MatrixCallback callback;

    WDJPayCallback(MatrixCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onError() {
        callback.done(MGNewMatrix.StatusCode.PAY_ERROR, MGNewMatrix.JSONResult.payError.toString());
    }

    @Override
    public void onFinished(String result, String extra, Long value) {
        // The fixed success JSON is sent no matter what is in result.
        callback.done(MGNewMatrix.StatusCode.PAY_SUCCESS, MGNewMatrix.JSONResult.paySuccess.toString());
    }

    @Override
    public void onGiveup() {
    }
}
