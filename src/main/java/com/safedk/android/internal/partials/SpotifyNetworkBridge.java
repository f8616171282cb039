/*
 * Wraps WebView.loadUrl calls made for the com.spotify.sdk package: the URL is logged and handed
 * to NetworkBridge and other SafeDK hooks, and only then is the page actually loaded.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.utils.Logger;

public class SpotifyNetworkBridge {
  private static final String TAG = "SafeDKNetwork";

  public static void webviewLoadUrl(final WebView webview,final String url) {
    Logger.d("SpotifyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SpotifyNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
    // A null webview fails here with a NullPointerException, before any hook runs.
    Logger.d(TAG, "webviewLoadUrl. url: " + url + ", WebView address : " + webview.toString());


    NetworkBridge.logWebviewLoadURLRequest("com.spotify.sdk", webview, url);

    // A null result skips only the configuration check; the later hook and the load still run.
    AdNetworkDiscovery adNetworkDiscovery = CreativeInfoManager.g("com.spotify.sdk");
    if (adNetworkDiscovery != null) {
        if (adNetworkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.spotify.sdk", webview, "com.spotify.sdk");
        }
    }

    SafeDKWebAppInterface.a("com.spotify.sdk", webview, url);

    // The real load comes last, so each hook above sees the URL before loading starts.
    webview.loadUrl(url);

  }
}
