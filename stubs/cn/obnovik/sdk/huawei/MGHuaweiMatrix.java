// Stand-in for the Huawei channel adapter from that channel's own jar (sign-in and billing, not
// rebuilt): sign-in succeeds, pay is given up (never paid), exit
// succeeds, the rest are BaseMatrix's.
package cn.obnovik.sdk.huawei;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.tp.impl.BaseMatrix;

public class MGHuaweiMatrix extends BaseMatrix {

    public void login(BaseSchedulerCallback callback) {
        callback.done(1000, "{\"channel\":\"huawei\",\"user\":\"huawei_player\"}");
    }

    public void pay(String orderInfo, BaseSchedulerCallback callback) {
        callback.done(1032, BaseSchedulerJSONResult.payback.toString());
    }

    @Override
    public void exit(BaseSchedulerCallback callback) {
        callback.done(1020, BaseSchedulerJSONResult.exitSuccess.toString());
    }
}
