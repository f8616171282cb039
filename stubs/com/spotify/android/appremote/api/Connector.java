// Stand-in for the Spotify App Remote SDK's Connector: holds the listener that hears how a connection ended.
package com.spotify.android.appremote.api;

public interface Connector {

    interface ConnectionListener {
        void onConnected(SpotifyAppRemote spotifyAppRemote);

        void onFailure(Throwable throwable);
    }
}
