// Stand-in for SafeDK's Logger (an ad-safety SDK's log): writes to the device log (android.util.Log, tag "SafeDK").
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
