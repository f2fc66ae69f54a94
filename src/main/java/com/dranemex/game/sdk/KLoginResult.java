/*
 * Carries one login outcome. ToString serialises the four fields into a JSON object under the keys
 * userId, token, realnameAuth and age, and the defaults give an empty, unauthenticated, age-zero
 * result.
 */
package com.dranemex.game.sdk;

import org.json.JSONObject;

public class KLoginResult {
    public String userId = "";
    public String token = "";
    public boolean realnameAuth = false;
    public int age = 0;

    public String ToString() {
        JSONObject result = new JSONObject();
        try {
            result.put("userId", userId);
            result.put("token", token);
            result.put("realnameAuth", realnameAuth);
            result.put("age", age);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
