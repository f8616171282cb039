// Stand-in for the Spotify Authentication SDK's AuthorizationResponse: the kind of answer and its access token.
package com.spotify.sdk.android.auth;

public class AuthorizationResponse {

    public enum Type {
        TOKEN,
        EMPTY
    }

    private final Type type;
    private final String accessToken;

    AuthorizationResponse(Type type, String accessToken) {
        this.type = type;
        this.accessToken = accessToken;
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
