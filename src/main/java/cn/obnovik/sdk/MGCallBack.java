/*
 * The listener that MGMatrix.runSign takes: onFinished delivers the session, and onError, onGiveup
 * or onBackPressed report the other outcomes.
 */
package cn.obnovik.sdk;

/**
 * 这里处理所有的异步回调
 */
public interface MGCallBack {
    public void onFinished(String sid, String name, Long expires_in);


    /**
     * 登陆失败
     */
    public void onError();

    public void onGiveup();

    void onBackPressed();
}
