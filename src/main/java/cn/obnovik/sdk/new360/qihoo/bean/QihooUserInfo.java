/*
 * Holds a Qihoo user's profile read from a JSON reply shaped as {error_code, data:{id, name,
 * avatar, ...}}, or the error text when the code is non-zero. parseJson fills the fields through
 * the setters, and toJsonString writes them back in the same shape. isValid only checks that id is
 * non-empty, so it separates a parsed profile from an error or failed parse.
 */
package cn.obnovik.sdk.new360.qihoo.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooUserInfo {


    private String id;

    // 显示名称
    private String name;

    // 用户头像
    private String avatar;

    private String sex;

    private String area;

    private String nick;

    private String error;

    /**
     * 尝试解析用户信息结果
     *
     * @param data JSON格式的用户信息
     */
    public static QihooUserInfo parseJson(String data) {

        // Stays null only when data is empty. Once parsing starts, an object is returned even if
        // the JSON fails, so callers should check isValid.
        QihooUserInfo userInfo = null;

        if (!TextUtils.isEmpty(data)) {
            try {
                userInfo = new QihooUserInfo();
                JSONObject jsonObject = new JSONObject(data);
                // A missing error_code reads as 0 and is treated as success.
                int error_code = jsonObject.optInt("error_code");

                if (error_code == 0) {
                    // id, name and avatar are required, and getString throws if any is absent. The
                    // setters run only after all three reads, so such an object keeps every field
                    // null.
                    JSONObject u = jsonObject.getJSONObject("data");
                    String id = u.getString("id");
                    String name = u.getString("name");
                    String avatar = u.getString("avatar");
                    userInfo.setId(id);
                    userInfo.setName(name);
                    userInfo.setAvatar(avatar);

                    // sex, area and nick are optional and stay null when absent.
                    if (u.has("sex")) {
                        userInfo.setSex(u.getString("sex"));
                    }

                    if (u.has("area")) {
                        userInfo.setArea(u.getString("area"));
                    }

                    if (u.has("nick")) {
                        userInfo.setNick(u.getString("nick"));
                    }
                } else {
                    String error = jsonObject.optString("error");
                    // A non-zero code stores only the message. For example, code 5 with error "bad
                    // token" gives "[5]:bad token", and no profile field is set.
                    userInfo.setError("[" + error_code + "]:" + error);
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        return userInfo;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.id);
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Always writes error_code 0, even when error is set. JSONObject.put with a null value removes
     * the key, so unset fields are left out. Output with id, name and avatar set parses back
     * through parseJson.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", 0);
            JSONObject data = new JSONObject();
            data.put("id", this.id);
            data.put("name", this.name);
            data.put("avatar", this.avatar);
            data.put("sex", this.sex);
            data.put("area", this.area);
            data.put("nick", this.nick);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
