/*
 * Each wrapper stands in for a network or WebView call, so the real call still runs after the SDK
 * has seen the traffic. urlConnectionGetInputStream and httpUrlConnectionDisconnect share
 * NetworkBridge.a. When the stream returned for an HttpURLConnection is an f, it is stored there
 * under that connection. Disconnect removes the entry and calls a() on it before closing the
 * connection. An entry is therefore recorded when the input stream was fetched through this class
 * before the disconnect. WebView loads are also reported to SafeDKWebAppInterface before the page
 * is loaded.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers that log each call, pass the URL, stream or content to CreativeInfoManager under
 * the "prinerel.sdk" key, then perform the real call.
 */
public class AMRNetworkBridge {
    /**
     * Any Throwable from the lookup or from a() is swallowed, and the finally block still runs
     * disconnect(), so the caller sees the outcome of a plain disconnect.
     */
    public static void httpUrlConnectionDisconnect(HttpURLConnection connection) {
        Logger.d("AMRNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AMRNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");

            // Removing the entry, not just reading it, drops the connection from NetworkBridge.a
            // once it is closed; null means no f stream was recorded for it.
            f wrapper = NetworkBridge.a.remove(connection);
            if (wrapper != null) {
                wrapper.a();
            }
        } catch (Throwable e) {
        } finally {
            connection.disconnect();
        }
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        Logger.d("AMRNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AMRNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        // An IOException from getResponseCode propagates before anything is logged or reported.
        int responseCode = connection.getResponseCode();

        // Only 2xx codes are reported: 200 and 299 pass, while 199, 301 and 404 skip. This keeps
        // getInputStream away from error responses, on which HttpURLConnection throws.
        if (responseCode >= 200 && responseCode < 300) {
            String url = connection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            // Whatever CreativeInfoManager.a returns is discarded here; the response code is
            // returned unchanged.
            CreativeInfoManager.a("prinerel.sdk", url, connection.getInputStream(),
                    connection.getHeaderFields());
        }

        return responseCode;
    }

    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        Logger.d("AMRNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AMRNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = connection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        // If getInputStream throws, the exception is logged. An IOException is rethrown; for any
        // other throwable the null stream is still passed on, and whatever comes back is returned
        // to the caller.
        InputStream is = null;
        // The headers are read before the stream, so they can still be passed on when
        // getInputStream fails with a non-IOException throwable.
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        try {
            is = connection.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork",
                    "Exception in urlConnectionGetInputStream : " + e.getMessage());
            if (e instanceof IOException) {
                throw (IOException) e;
            }
        }
        is = CreativeInfoManager.a("prinerel.sdk", url, is, headerFields);
        // Only an f over an HttpURLConnection is recorded; a plain URLConnection, or a stream of
        // another type, is returned with no entry in NetworkBridge.a.
        if (connection instanceof HttpURLConnection && is instanceof f) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + connection + " and stream: " + is);
            f wrapper = (f) is;
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            NetworkBridge.a.put(httpConnection, wrapper);
            // The wrapper also receives the connection itself; the entry stored under the same
            // connection is what httpUrlConnectionDisconnect later removes.
            wrapper.a(httpConnection);
        }
        return is;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
        Logger.d("AMRNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AMRNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // The output stream is fetched first, so a failing getOutputStream throws its IOException
        // before any logging or reporting.
        OutputStream os = connection.getOutputStream();
        String url = connection.getURL().toString();

        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        // The caller gets CreativeInfoManager.a's result in place of os and writes through it.
        return CreativeInfoManager.a("prinerel.sdk", url, os);
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data,
                                                  String mimeType, String encoding, String historyUrl) {
        Logger.d("AMRNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AMRNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadDataWithBaseURL: " + baseUrl + ", " +
                "WebView address : " + webView.toString());
        // The raw HTML is reported before the WebView loads it. This overload takes the base URL
        // first and the key last, unlike the stream overloads.
        CreativeInfoManager.a(baseUrl, data, webView, "prinerel.sdk");
        SafeDKWebAppInterface.a("prinerel.sdk", webView, data);
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("AMRNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AMRNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", " +
                "WebView address : " + webView.toString());
        NetworkBridge.logWebviewLoadURLRequest("prinerel.sdk", webView, url);
        // The loadUrl call is reported as a resource load only when the discovery for "prinerel.sdk"
        // enables USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION. A null discovery skips the
        // report.
        AdNetworkDiscovery adNetworkDiscovery = CreativeInfoManager.f("prinerel.sdk");
        if (adNetworkDiscovery != null && adNetworkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "prinerel.sdk", webView, "prinerel.sdk");
        }
        SafeDKWebAppInterface.a("prinerel.sdk", webView, url);
        // The real loadUrl runs last, whichever way the discovery check went.
        webView.loadUrl(url);
    }
}
