/*
 * Receives the outcomes of MGGuest.signin, one method per result path.
 */
package cn.obnovik.sdk;

public interface MGGuestCallBack {
    void onSuccess(String sid, String nickname, Long expires_in);

    void onGuestIsRegular();

    void onAllFinish();

    void onGiveup();
}
