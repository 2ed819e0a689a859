// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): delivers the requested number
// of native ads, numbered by the loader's running counter, one by one on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private int adCounter;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void loadAds(AdRequest request, int count) {
        for (int i = 0; i < count; i++) {
            handler.post(() -> {
                adCounter++;
                UnifiedNativeAd ad = new UnifiedNativeAd("Sponsored " + adCounter, "Ad body " + adCounter, "Open");
                if (nativeListener != null) {
                    nativeListener.onUnifiedNativeAdLoaded(ad);
                }
            });
        }
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener);
        }
    }
}
