package cn.obnovik.sdk.new360.qihoo.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The access token that the 360 sign-in screen hands back in its data field.
 */
public class TokenInfo {

    private String accessToken;

    /**
     * 尝试解析token结果
     *
     * @param data JSON格式的token信息
     */
    public static TokenInfo parseJson(String data) {

        // Returns null only for empty input; a result that does not parse is not valid.
        TokenInfo tokenInfo = null;

        if (!TextUtils.isEmpty(data)) {
            tokenInfo = new TokenInfo();
            try {
                JSONObject jsonObject = new JSONObject(data);
                tokenInfo.setAccessToken(jsonObject.getString("access_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tokenInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Valid only when the access token is non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.accessToken);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
