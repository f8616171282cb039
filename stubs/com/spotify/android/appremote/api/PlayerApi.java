// Stand-in for the Spotify App Remote SDK's PlayerApi. There is no Spotify app to play in, so it records what it
// is told to play, in static fields that tests read: every uri played (played), the last one with its stream type.
// The repeat mode asked for is kept too (repeatMode: 0 off, 1 the one track, 2 all). Pause and shuffle have
// nothing to act on.
package com.spotify.android.appremote.api;

import java.util.ArrayList;
import java.util.List;

public class PlayerApi {

    public enum StreamType {
        DEFAULT, ALARM
    }

    public static final List<String> played = new ArrayList<>();
    public static String lastUri;
    public static StreamType lastStreamType;
    public static int repeatMode;

    public void play(String uri, StreamType streamType) {
        played.add(uri);
        lastUri = uri;
        lastStreamType = streamType;
    }

    public void pause() {
    }

    public void setShuffle(boolean enabled) {
    }

    public void setRepeat(int repeatMode) {
        PlayerApi.repeatMode = repeatMode;
    }
}
