package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.PromotionData;

import java.util.List;

/**
 * Trending app cards: name, icon and banner, and a tap anywhere on the card opens the store entry
 * for the promoted package.
 */
public final class TrendingAdapter extends BaseFilterAdapter {
   @Override
   public List<View> getClickableViews(View itemView) {
      if (itemView == null) {
         String paramName = "itemView";
         k.o.c.h_2.a(paramName);
         throw null;
      } else {
         return j.a.e0.a.c(itemView);
      }
   }

   @Override
   public void bind(View view, int position, Object item, List[] payloads) {
      PromotionData promotion = (PromotionData)item;
      String paramName = "view";
      if (view == null) {
         k.o.c.h_2.a(paramName);
         throw null;
      } else {
         paramName = "item";
         if (promotion == null) {
            k.o.c.h_2.a(paramName);
            throw null;
         } else {
            paramName = "payloads";
            if (payloads == null) {
               k.o.c.h_2.a(paramName);
               throw null;
            } else {
               TextView appNameView = (TextView)view.findViewById(R.id.tvTrendingAppName);
               String viewName = "tvTrendingAppName";
               k.o.c.h_2.a(appNameView, viewName);
               CharSequence appName = promotion.getName();
               appNameView.setText(appName);
               // The icon view must be a RoundedImageView, while the banner can be any ImageView.
               // Each image gets its own request, built from its own view's context.
               ImageView iconView = (RoundedImageView)view.findViewById(R.id.ivTrendingAppIcon);
               paramName = "ivTrendingAppIcon";
               k.o.c.h_2.a(iconView, paramName);
               String icon = promotion.getIcon();
               h.d iconLoader = h.a.b();
               Context iconContext = iconView.getContext();
               String contextName = "context";
               k.o.c.h_2.a(iconContext, contextName);
               h.g_2 iconRealLoader = (h.g_2)iconLoader;
               h.t.e_2 iconRequest = new h.t.e_2(iconContext, iconRealLoader.r);
               iconRequest.a = icon;
               iconRequest.a(iconView);
               iconRealLoader.a(iconRequest.a());
               ImageView bannerView = (ImageView)view.findViewById(R.id.ivTrendingBanner);
               paramName = "ivTrendingBanner";
               k.o.c.h_2.a(bannerView, paramName);
               String banner = promotion.getBanner();
               h.d bannerLoader = h.a.b();
               Context bannerContext = bannerView.getContext();
               k.o.c.h_2.a(bannerContext, contextName);
               h.g_2 bannerRealLoader = (h.g_2)bannerLoader;
               h.t.e_2 bannerRequest = new h.t.e_2(bannerContext, bannerRealLoader.r);
               bannerRequest.a = banner;
               bannerRequest.a(bannerView);
               bannerRealLoader.a(bannerRequest.a());
               view.setOnClickListener(new TrendingClickListener(view, promotion));
            }
         }
      }
   }

   /**
    * itemWidth is applied as LayoutParams.width in pixels. Because -1 is the sentinel,
    * MATCH_PARENT, which is also -1, cannot be forced through here, while WRAP_CONTENT (-2) would
    * be applied.
    */
   public TrendingAdapter(int itemWidth) {
      super(R.layout.item_trending_app_container);
      // -1 leaves the item width unchanged
      if (itemWidth != -1) {
         // Only an explicit width installs a customizer; otherwise viewCustomizer is left as the
         // base class has it.
         this.viewCustomizer = new ItemWidthSetter(itemWidth);
      }
   }
}
