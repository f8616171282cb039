// Stand-in for AppLovin MAX's MaxAdRevenueListener: hears an ad's revenue (never called here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
