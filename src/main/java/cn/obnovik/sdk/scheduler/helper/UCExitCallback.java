/*
 * Turns the exit outcome into a MatrixCallback result: a finished exit gives EXIT_SUCCESS and a
 * given-up exit gives EXIT_BACK.
 */
package cn.obnovik.sdk.scheduler.helper;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;

@SuppressWarnings("ALL")
class UCExitCallback implements MGCallBack {
    private final MatrixCallback callback;

    UCExitCallback(MatrixCallback callback) {
        this.callback = callback;
    }

    /**
     * Back press sends nothing to the caller.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Errors send nothing to the caller either.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onFinished(String result, String extra, Long value) {
        // result, extra and value are ignored, so the reply is always the fixed success JSON.
        callback.done(MGNewMatrix.StatusCode.EXIT_SUCCESS, MGNewMatrix.JSONResult.ucExitSdkSuccess.toString());
    }

    @Override
    public void onGiveup() {
        callback.done(MGNewMatrix.StatusCode.EXIT_BACK, MGNewMatrix.JSONResult.ucExitSdkGiveup.toString());
    }
}
