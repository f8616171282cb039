// Stand-in for the Spotify Authentication SDK's AuthorizationRequest: what sign-in is asked for (client id,
// response type, redirect URI, scopes). The sign-in stand-in needs none of it, so nothing is kept.
package com.spotify.sdk.android.auth;

public class AuthorizationRequest {

    public static class Builder {
        public Builder(String clientId, AuthorizationResponse.Type responseType, String redirectUri) {
        }

        public Builder setScopes(String[] scopes) {
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest();
        }
    }
}
