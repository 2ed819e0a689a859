package com.dalmevik.oldhindivideosong.ui.adapter;

import app.util.LoaderDialog;

public final class InterstitialCallback extends i.d.b.a.a.b {
   public final LoaderDialog loaderDialog;
   public final i.d.b.a.a.i_2 interstitialAd;
   public final k.o.b.a onComplete;

   // Hides the loader and shows the interstitial.
   @Override
   public void d() {
      this.loaderDialog.dismissLoader();
      this.interstitialAd.a.b();
   }

   public InterstitialCallback(LoaderDialog loaderDialog, i.d.b.a.a.i_2 interstitialAd, k.o.b.a onComplete) {
      super();
      this.loaderDialog = loaderDialog;
      this.interstitialAd = interstitialAd;
      this.onComplete = onComplete;
   }

   /**
    * Runs onComplete but leaves the loader open; only d() and the error path dismiss it.
    */
   @Override
   public void a() {
      this.onComplete.invoke();
   }

   @Override
   public void a(int errorCode) {
      this.loaderDialog.dismissLoader();
      this.onComplete.invoke();
   }
}
