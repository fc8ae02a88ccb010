/*
 * Forwards login and pay to an implementation class loaded by name, building a new WDJMatrixImpl
 * on every call. Results arrive through WDJLoginCallback and WDJPayCallback. If loading, casting
 * or the call throws, only a debug line is logged and the callback is never called.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.tp.impl.WDJMatrixImpl;

public class WDJ {

    /**
     * Unlike the other SDK entry points, this one uses setContext and run rather than setActivity
     * and login.
     */
    public static void login(Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            WDJMatrixImpl wdj = (WDJMatrixImpl) Class.forName("cn.obnovik.sdk.wandoujia.WDJMatrix").newInstance();
            wdj.setContext(activity); //设置所需的上下文对象
            wdj.run(new WDJLoginCallback(callback));
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", "找不到包含豌豆荚jar => " + e.getMessage());
        }
    }

    public static void pay(String payParams, Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            WDJMatrixImpl wdj = (WDJMatrixImpl) Class.forName("cn.obnovik.sdk.wandoujia.WDJMatrix").newInstance();
            wdj.setContext(activity); //设置所需的上下文对象
            wdj.pay(payParams, new WDJPayCallback(callback));
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", "找不到包含豌豆荚jar => " + e.getMessage());
        }
    }

}
