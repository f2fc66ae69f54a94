package com.lorsadex.game.sdk.verify;

/**
 * Part of the stand-in for the platform's sign-in SDK: a login's answer.
 */
public class ChituToken {
    private boolean suc;
    private String userID;
    private String token;
    private long timestamp;

    public ChituToken(boolean suc, String userID, String token, long timestamp) {
        this.suc = suc;
        this.userID = userID;
        this.token = token;
        this.timestamp = timestamp;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
