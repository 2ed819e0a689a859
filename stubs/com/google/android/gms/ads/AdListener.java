// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): the ad event callbacks,
// all empty so callers override only the ones they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
