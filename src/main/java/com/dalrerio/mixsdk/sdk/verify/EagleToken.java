/*
 * Pairs a channel user's id with a session token; both are set once in the constructor and only
 * read afterwards.
 */
package com.dalrerio.mixsdk.sdk.verify;

/**
 * A signed-in channel user: uid and token.
 */
public class EagleToken {
    private String userID;
    private String token;

    public EagleToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
