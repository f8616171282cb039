// Stand-in for the PremiumHelper SDK's BannerVisibilityHandler (com.zipoapps), with the SDK's shrunk names as
// MainActivity uses them: a_2 = the host that gives the banner view, a = the companion whose a(host) attaches the
// handler. The SDK shows an ad banner there for free users; there is no ad network here, so it attaches nothing.
package com.zipoapps.premiumhelper.util;

import android.view.View;

public class BannerVisibilityHandler {

    public interface a_2 {
        View getBannerView();
    }

    public static final a a = new a();

    public static class a {
        public void a(a_2 host) {
        }
    }
}
