package com.dalmevik.oldhindivideosong.ui.adapter;

import app.util.LoaderDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;

public final class InterstitialCallback extends AdListener {
   public final LoaderDialog loaderDialog;
   public final InterstitialAd interstitialAd;
   public final Function0 onComplete;

   // Hides the loader and shows the interstitial.
   @Override
   public void onAdLoaded() {
      this.loaderDialog.dismissLoader();
      this.interstitialAd.show();
   }

   public InterstitialCallback(LoaderDialog loaderDialog, InterstitialAd interstitialAd, Function0 onComplete) {
      super();
      this.loaderDialog = loaderDialog;
      this.interstitialAd = interstitialAd;
      this.onComplete = onComplete;
   }

   /**
    * Runs onComplete but leaves the loader open; only onAdLoaded() and the error path dismiss it.
    */
   @Override
   public void onAdClosed() {
      this.onComplete.invoke();
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      this.loaderDialog.dismissLoader();
      this.onComplete.invoke();
   }
}
