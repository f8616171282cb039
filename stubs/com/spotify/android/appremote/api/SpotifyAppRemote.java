// Stand-in for the Spotify App Remote SDK's SpotifyAppRemote (a link to the Spotify app, which is not on this
// machine). connect fails, as the SDK does, when no Spotify app (com.spotify.music) is installed; else it succeeds.
// Either way the listener hears it on the main thread, as the SDK calls it: onConnected with a remote whose
// PlayerApi records what it is told to play (see PlayerApi), or onFailure with the reason.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class SpotifyAppRemote {
    private final PlayerApi playerApi = new PlayerApi();

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        try {
            context.getPackageManager().getPackageInfo("com.spotify.music", 0);
        } catch (PackageManager.NameNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(e));
            return;
        }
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
