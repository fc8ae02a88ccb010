/*
 * Builds a JSONObject that already holds "code" and "message", plus "notice" in the three-argument
 * form, for the prebuilt results in BaseSchedulerJSONResult.
 */
package cn.obnovik.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONResultHelper extends JSONObject {
    public JSONResultHelper(int code, String message) {
        // A JSONException is caught and ignored, and the object keeps whatever keys were put
        // before it.
        try {
            this.put("code", code);
            this.put("message", message);
        } catch (JSONException e) {
        }
    }

    public JSONResultHelper(int code, String message, String notice) {
        try {
            this.put("code", code);
            this.put("message", message);
            this.put("notice", notice);
        } catch (JSONException e) {
        }
    }


}
