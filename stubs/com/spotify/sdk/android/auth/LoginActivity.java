// Stand-in for the Spotify Authentication SDK's LoginActivity (declared in the app's manifest, as the SDK's own
// manifest would add it): signs in at once, answers RESULT_OK and closes. AuthorizationClient reads the answer.
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
