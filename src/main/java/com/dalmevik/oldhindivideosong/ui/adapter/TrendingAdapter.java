/*
 * Binds trending-app cards from PromotionData: the name as text, a rounded icon and a banner
 * image, each image loaded by Coil, plus a TrendingClickListener on the whole card. The
 * constructor can install an ItemWidthSetter as the view customizer so that items take a fixed
 * width. No per-item state is kept between binds.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequestBuilder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.PromotionData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingAdapter extends BaseFilterAdapter {
   @Override
   public List<View> getClickableViews(View itemView) {
      if (itemView == null) {
         String paramName = "itemView";
         Intrinsics.checkNotNullParameter(itemView, paramName);
         throw null;
      } else {
         // The whole card is clickable, and it is the same view that gets the listener in bind.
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
               TextView appNameView = (TextView)view.findViewById(R.id.tvTrendingAppName);
               String viewName = "tvTrendingAppName";
               Intrinsics.checkExpressionValueIsNotNull(appNameView, viewName);
               CharSequence appName = promotion.getName();
               appNameView.setText(appName);
               ImageView iconView = (RoundedImageView)view.findViewById(R.id.ivTrendingAppIcon);
               paramName = "ivTrendingAppIcon";
               Intrinsics.checkExpressionValueIsNotNull(iconView, paramName);
               String icon = promotion.getIcon();
               ImageLoader iconLoader = Coil.loader();
               Context iconContext = iconView.getContext();
               String contextName = "context";
               Intrinsics.checkExpressionValueIsNotNull(iconContext, contextName);
               LoadRequestBuilder iconRequest = new LoadRequestBuilder(iconContext, iconLoader.getDefaults());
               iconRequest.data(icon);
               iconRequest.target(iconView);
               // The icon and the banner are two separate requests, each with its own context and
               // target, so the banner request is sent whatever happens to the icon.
               iconLoader.load(iconRequest.build());
               ImageView bannerView = (ImageView)view.findViewById(R.id.ivTrendingBanner);
               paramName = "ivTrendingBanner";
               Intrinsics.checkExpressionValueIsNotNull(bannerView, paramName);
               String banner = promotion.getBanner();
               // Coil.loader() is called again here, and the banner request starts from its
               // defaults just as the icon request does.
               ImageLoader bannerLoader = Coil.loader();
               Context bannerContext = bannerView.getContext();
               Intrinsics.checkExpressionValueIsNotNull(bannerContext, contextName);
               LoadRequestBuilder bannerRequest = new LoadRequestBuilder(bannerContext, bannerLoader.getDefaults());
               bannerRequest.data(banner);
               bannerRequest.target(bannerView);
               bannerLoader.load(bannerRequest.build());
               // The listener keeps the card view for its context and the promotion for its
               // package name.
               view.setOnClickListener(new TrendingClickListener(view, promotion));
            }
         }
      }
   }

   public TrendingAdapter(int itemWidth) {
      super(R.layout.item_trending_app_container);
      // -1 leaves the item width unchanged
      if (itemWidth != -1) {
         // Any value other than -1, including other negatives, becomes the width. For example,
         // TrendingAdapter(300) gives ItemWidthSetter a width of 300 pixels, while -1 leaves
         // viewCustomizer unassigned here.
         this.viewCustomizer = new ItemWidthSetter(itemWidth);
      }
   }
}
