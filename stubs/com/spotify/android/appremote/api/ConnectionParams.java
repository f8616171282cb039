// Stand-in for the Spotify App Remote SDK's ConnectionParams: how to reach the Spotify app (client id, redirect
// URI, whether to show its sign-in view). The App Remote stand-in needs none of it, so nothing is kept.
package com.spotify.android.appremote.api;

public class ConnectionParams {

    public static class Builder {
        public Builder(String clientId) {
        }

        public Builder setRedirectUri(String redirectUri) {
            return this;
        }

        public Builder showAuthView(boolean showAuthView) {
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams();
        }
    }
}
