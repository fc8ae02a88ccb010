/*
 * Drives a resend button with an Android CountDownTimer, which counts only after the caller calls
 * start(). On each tick it makes the button unclickable and shows the whole seconds left. On
 * finish it re-enables the button, sets its text colour from the mg_color_666 resource and resets
 * its label.
 */
package cn.obnovik.sdk;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 用计时器控制重新发送按钮
 */
public class BtnResendTimeCount extends CountDownTimer {


    private Button resendBtn;

    /**
     * @param millisInFuture    总共多少毫秒
     * @param countDownInterval 一次计数多少毫秒
     */
    public BtnResendTimeCount(long millisInFuture, long countDownInterval, Button resendBtn) {
        super(millisInFuture, countDownInterval);
        this.resendBtn = resendBtn;
    }

    @Override
    public void onFinish() {
        resendBtn.setClickable(true);
        resendBtn.setEnabled(true);
        resendBtn.setTextColor(resendBtn.getResources().getColor(MGConfig.getColorResIDByName(resendBtn.getContext(),"mg_color_666")));
        resendBtn.setText("重新发送");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        resendBtn.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows 59秒.
        resendBtn.setText("重新发送" + "(" + millisUntilFinished / 1000 + "秒)");
    }
}
