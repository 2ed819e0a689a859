/*
 * Binds promoted-app rows. Each PromotionData supplies an icon loaded by Coil, a name and a
 * package name. The row also gets a random star rating and a PromotionClickListener that hands the
 * package name to openPlayStoreApp. No state is kept between binds, so every bind draws a fresh
 * rating.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequestBuilder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.PromotionData;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PromotionAdapter extends BaseFilterAdapter {
   @Override
   public List<View> getClickableViews(View itemView) {
      if (itemView == null) {
         String paramName = "itemView";
         Intrinsics.checkNotNullParameter(itemView, paramName);
         throw null;
      } else {
         // The whole row is clickable; bind attaches the click listener to this same root view.
         return CollectionsKt.listOf(itemView);
      }
   }

   @Override
   public void bind(View view, int position, Object item, List[] payloads) {
      PromotionData promotion = (PromotionData)item;
      String paramName = "view";
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, paramName);
         throw null;
      } else {
         paramName = "item";
         if (promotion == null) {
            Intrinsics.checkNotNullParameter(promotion, paramName);
            throw null;
         } else {
            paramName = "payloads";
            if (payloads == null) {
               Intrinsics.checkNotNullParameter(payloads, paramName);
               throw null;
            } else {
               paramName = "img_app_logo";
               ImageView logoView = (RoundedImageView)view.findViewById(R.id.img_app_logo);
               Intrinsics.checkExpressionValueIsNotNull(logoView, paramName);
               String icon = promotion.getIcon();
               ImageLoader imageLoader = Coil.loader();
               Context context = logoView.getContext();
               String contextName = "context";
               Intrinsics.checkExpressionValueIsNotNull(context, contextName);
               LoadRequestBuilder requestBuilder = new LoadRequestBuilder(context, imageLoader.getDefaults());
               requestBuilder.data(icon);
               requestBuilder.target(logoView);
               imageLoader.load(requestBuilder.build());
               TextView nameView = (TextView)view.findViewById(R.id.txt_app_icon);
               String viewName = "txt_app_icon";
               Intrinsics.checkExpressionValueIsNotNull(nameView, viewName);
               CharSequence appName = promotion.getName();
               nameView.setText(appName);
               RatingBar ratingBar = (RatingBar)view.findViewById(R.id.rbAppRating);
               viewName = "rbAppRating";
               Intrinsics.checkExpressionValueIsNotNull(ratingBar, viewName);
               // Random rating from 2 to 5
               IntRange ratingRange = new IntRange(2, 5);
               Random random = Random.Default;
               // Random.Default is never null, so this check does not fire.
               if (random == null) {
                  Intrinsics.checkNotNullParameter(random, "random");
                  throw null;
               }
               int rating;
               try {
                  // Both ends of the range are included, so the rating is 2, 3, 4 or 5. Rebinding
                  // the same row draws again, so its stars can change on scroll.
                  rating = RangesKt.random(ratingRange, random);
               } catch (IllegalArgumentException e) {
                  throw new NoSuchElementException(e.getMessage());
               }
               // The whole-number rating is passed as a float, so the bar always gets a whole
               // number of stars.
               ratingBar.setRating((float)rating);
               // The listener keeps the row view for its context and the promotion for its package
               // name.
               view.setOnClickListener(new PromotionClickListener(view, promotion));
            }
         }
      }
   }

   public PromotionAdapter() {
      super(R.layout.our_app_container);
   }
}
