/*
 * Wraps one pay payload string. ToString yields a one-key JSON object, or {} while data is still
 * null, because putting a null value removes the key.
 */
package com.dranemex.game.sdk;

import org.json.JSONObject;

public class KPayResult {
    public String data;

    public String ToString() {
        JSONObject result = new JSONObject();
        try {
            result.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
