/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members that the app
 * calls. No ad ever fills: a banner stays empty and an interstitial load reports a failure.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
