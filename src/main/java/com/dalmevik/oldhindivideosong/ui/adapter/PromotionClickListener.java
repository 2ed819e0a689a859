/*
 * Click handler for promoted-app rows; it hands the promotion's package name to the shared
 * helper's openPlayStoreApp.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;

import com.dalmevik.oldhindivideosong.model.PromotionData;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionClickListener implements View.OnClickListener {
   public final View view;
   public final PromotionData promotion;

   @Override
   public final void onClick(View clickedView) {
      AppUtils.AppHelper helper = AppUtils.helper;
      // The context comes from the stored row view; the clicked view argument is ignored.
      Context context = this.view.getContext();
      String paramName = "context";
      Intrinsics.checkExpressionValueIsNotNull(context, paramName);
      helper.openPlayStoreApp(context, this.promotion.getPackageName());
   }

   public PromotionClickListener(View view, PromotionData promotion) {
      super();
      this.view = view;
      this.promotion = promotion;
   }
}
