/*
 * Performs guest sign-in keyed by a per-install device id. getMGDeviceId reads that id from a
 * private SQLite table, or on first use builds one from the Wi-Fi MAC address, the telephony
 * device id and the current time and stores it; removeMGDeviceId deletes it so the next call
 * builds a fresh one. signin sends the id to the guest endpoint and relays the outcome to an
 * MGGuestCallBack.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import cn.obnovik.sdk.apis.Guest;

import java.util.Date;

public class MGGuest {

    public static String getDeviceId(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.
                getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static MGDeviceId getMGDeviceId(Activity activity) {
        MGDeviceId mgDeviceId = new MGDeviceId();
        mgDeviceId.setNew(false);

        SQLiteDatabase db = activity.openOrCreateDatabase("obnovik.cn.db", Context.MODE_PRIVATE, null);
        // CREATE TABLE IF NOT EXISTS lets the query below work on a fresh install, when the
        // database file has just been created empty.
        String sql = "CREATE TABLE IF NOT EXISTS recorder " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type VARCHAR)";
        db.execSQL(sql);
        Cursor cursor = db.rawQuery("SELECT * FROM recorder WHERE type = 'device_id'", null);
        String deviceId;
        // When several device_id rows exist, only the first row the cursor returns is used.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            deviceId = cursor.getString(cursor.getColumnIndex("content"));
            db.close();
        } else {
            // New id from MAC address, telephony device id and current time
            String macAddress = getMacAddress(activity);
            String imsi = getDeviceId(activity);
            // Gives an id of the form <mac>_mg_<device id>_<milliseconds since epoch>; the
            // timestamp keeps ids generated at different times distinct.
            deviceId = macAddress + "_mg_" + imsi + "_" + new Date().getTime();
            ContentValues cv = new ContentValues();
            cv.put("type", "device_id");
            cv.put("content", deviceId);

            db.insert("recorder", null, cv);
            db.close();
            // isNew is true only on the call that generated and inserted the id; later calls read
            // it back with isNew false.
            mgDeviceId.setNew(true);
        }

        cursor.close();
        mgDeviceId.setDeviceId(deviceId);
        return mgDeviceId;
    }

    public static String getMacAddress(Activity activity) {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static void removeMGDeviceId(Activity activity) {
        SQLiteDatabase db = activity.openOrCreateDatabase("obnovik.cn.db", Context.MODE_PRIVATE, null);
        // Ensuring the table exists keeps the delete from failing with a missing-table error when
        // no id was ever stored.
        String sql = "CREATE TABLE IF NOT EXISTS recorder " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type VARCHAR)";
        db.execSQL(sql);
        db.delete("recorder", "type = 'device_id'", null);
        db.close();
    }

    public void signin(final Activity activity, final MGGuestCallBack back) {
        String deviceId = getMGDeviceId(activity).getDeviceId();
        String url = new Guest(deviceId).toString ();
        MGHttpHelper.get(url, activity, new MGHttpHelperResponseHandler() {
            @Override
            public void onFailed(JSONObject json) {
                try {
                    String msg = json.getString("message");
                    // Only the "guest is regular" message produces a callback here; other failure
                    // messages are ignored, and a body without a message field is only logged.
                    if(msg.equals("guest is regular")) {
                        back.onGuestIsRegular();
                    }
                } catch (JSONException e) {
                    Log.d("exception", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onSuccess(JSONObject successJson) {
                try {
                    // If any of sid, name or expires_in is missing, the JSONException is logged
                    // and onSuccess is not called.
                    back.onSuccess(
                            successJson.getString("sid"),
                            successJson.getString("name"),
                            successJson.getLong("expires_in")
                    );
                } catch (JSONException e) {
                    Log.d("exception", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFinish() {
                back.onAllFinish();
            }

            @Override
            public void onGiveupReconnect() {
                back.onGiveup();
            }
        });
    }
}
