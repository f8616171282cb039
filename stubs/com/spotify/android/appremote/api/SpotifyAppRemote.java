// Stand-in for the Spotify App Remote SDK's SpotifyAppRemote (a link to the Spotify app, which is not on this
// machine). connect always succeeds: the listener hears onConnected, on the main thread, as the SDK calls it,
// with a remote whose PlayerApi records what it is told to play (see PlayerApi).
package com.spotify.android.appremote.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpotifyAppRemote {
    private final PlayerApi playerApi = new PlayerApi();

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        SpotifyAppRemote remote = new SpotifyAppRemote();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnected(remote));
    }

    /** Takes a null remote (nothing connected yet) as the SDK does. */
    public static void disconnect(SpotifyAppRemote remote) {
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }
}
