// Stand-in for the Spotify Authentication SDK's AuthorizationClient (SpotifyActivity's sign-in). There is no
// Spotify account service here: the login activity stand-in signs in at once, and the answer
// to a RESULT_OK is a TOKEN response carrying this stand-in's own fixed local token (it opens only the local
// replacement Web API); a cancelled sign-in is an EMPTY response.
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Intent;

public class AuthorizationClient {
    private static final String TOKEN = "stand-in-local-token";

    /** Opens the login screen for a result with this request code (the answer comes to onActivityResult). */
    public static void openLoginActivity(Activity activity, int requestCode, AuthorizationRequest request) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static AuthorizationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return new AuthorizationResponse(AuthorizationResponse.Type.EMPTY, null);
        }
        return new AuthorizationResponse(AuthorizationResponse.Type.TOKEN, TOKEN);
    }
}
