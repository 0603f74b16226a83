// Stand-in for the Umeng push SDK (com.umeng.message.entity.UMessage), which no registry serves.
// Holds the fields a notification click uses: the activity to open and the extra key/values.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String activity;
    public Map<String, String> extra;

    /** Reads a push message: {"body":{"activity":...}, "extra":{key:value,...}}. */
    public UMessage(JSONObject json) throws JSONException {
        // Only activity and extra are read; the SDK's UMessage also keeps title, text and other
        // fields.
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            activity = body.optString("activity", null);
        }
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }
}
