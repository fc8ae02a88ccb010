// Stand-in for the Xiaomi channel adapter from that channel's own jar (sign-in and billing, not
// rebuilt): sign-in succeeds, pay is given up (never paid), the rest are BaseMatrix's.
package cn.obnovik.sdk.migame;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.tp.impl.BaseMatrix;

public class MGMiGameMatrix extends BaseMatrix {

    public void login(BaseSchedulerCallback callback) {
        callback.done(1000, "{\"channel\":\"xiaomi\",\"user\":\"xiaomi_player\"}");
    }

    public void pay(String orderInfo, BaseSchedulerCallback callback) {
        callback.done(1032, BaseSchedulerJSONResult.payback.toString());
    }
}
