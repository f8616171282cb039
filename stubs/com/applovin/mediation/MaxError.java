// Stand-in for AppLovin MAX's MaxError (why an ad failed); never made here.
package com.applovin.mediation;

public interface MaxError {
}
