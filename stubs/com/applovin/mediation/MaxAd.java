// Stand-in for AppLovin MAX's MaxAd (an ad handed to the listeners); no ad is ever made here.
package com.applovin.mediation;

public interface MaxAd {
}
