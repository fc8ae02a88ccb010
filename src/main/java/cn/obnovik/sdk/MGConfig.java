/*
 * Holds process-wide static state for the SDK and builds its server endpoint URLs. The host is
 * read once, at class initialization, from the system property mg.host, and every endpoint string
 * is that host plus a fixed path. The resource helpers turn a resource name into an id via
 * Resources.getIdentifier, either through the stored activity or through a supplied Context; the
 * single-argument forms need activity to be assigned before use. cb and messageMap are read by the
 * click handlers and the guest sign-in code when requests finish or fail.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public class MGConfig {
    public static Bundle md;

    public static Activity activity;

    /**
     * Callback shared by the request handlers: they call onGiveup when reconnection is abandoned,
     * and the signup flow calls onFinished with sid, user and expires_in.
     */
    public static MGCallBack cb;

    /**
     * Maps a server error message string to the text shown in an error TextView; callers cast the
     * looked-up value to CharSequence, so stored values must be CharSequence.
     */
    public static Map messageMap;

    private static String qihooAccessToken;

    private static String qihooId;

    /**
     * Static initializers run in textual order, so host must stay declared above the endpoint
     * constants, which concatenate it when the class loads; setting mg.host after the class is
     * loaded changes nothing.
     */
    private static String host = System.getProperty("mg.host", "http://api.sdk-service.example");

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the activity's
     * package; the Context overloads below behave the same against the given context.
     */
    public static int getColorResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "color", activity.getPackageName());
    }

    public static int getColorResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getDrawableResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String getHost() {
        return host;
    }

    public static int getIdResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    public static int getIdResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static String getQihooAccessToken() {
        return qihooAccessToken;
    }

    public static String getQihooId() {
        return qihooId;
    }

    public static int getRawResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
    }

    public static int getRawResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getStringResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
    }

    public static int getStringResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getStyleResIDByName(String name) {
        return activity.getResources().getIdentifier(name, "style", activity.getPackageName());
    }

    public static void setQihooAccessToken(String token) {
        qihooAccessToken = token;
    }

    public static void setQihooId(String id) {
        qihooId = id;
    }

    /**
     * Fixed at class load: with mg.host unset, this is the default host followed by /users/signin.
     */
    public static final String signin = host + "/users/signin";

    public static final String signup = host + "/users/signup";

    public static final String authorize = host + "/users/authorize";

    /**
     * The private endpoint constants are reachable only through the getters at the end of the
     * class.
     */
    private static final String tpNdcom = host + "/third_party/to_ndcom";

    public static final String resetPassword = host + "/users/resetPassword";

    private static final String tp360 = host + "/third_party/to360";
    
    private static final String tpNew360 = host + "/thirdParty/new_to360";
    
    private static final String tpXiaomi = host + "/third_party/to_xiaomi";

	private static final String tpUc = host + "/third_party/to_uc";

	private static final String tpDK = host + "/third_party/to_duoku";
	
	private static final String tpWdj = host + "/third_party/to_wdj";
	
	private static final String queryServer = host + "/servers/query_one";
	
	private static final String tpTencent = host + "/third_party/to_tencent";

  public static final String payCallback360 = host + "/pay_callback/s360";

  public static final String guest = host + "/users/guest";

  public static final String forget = host + "/users/forget";
	
	public static final String getQueryServer() {
		return queryServer;
	}
	
	public static final String getTPXM() {
		return tpXiaomi;
	}
	
	public static final String getTPUC() {
		return tpUc;
	}
	
	public static final String getTPDK() {
		return tpDK;
	}
	
	public static final String getTPWDJ() {
		return tpWdj;
	}
	
	public static final String getTPTencent() {
		return tpTencent;
	}
	
	public static String getTPNDCOM() {
		return tpNdcom;
	}
	
	public static String getTp360() {
		return tp360;
	}
	
	public static String getTPNEW360() {
		return tpNew360;
	}
}
