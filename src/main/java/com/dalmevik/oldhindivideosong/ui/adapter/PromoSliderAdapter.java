package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;

import java.util.List;

/**
 * Pager pages: each item is an image URL string shown in one rounded image. No click listener is
 * set, so tapping a page does nothing here.
 */
public final class PromoSliderAdapter extends BaseFilterAdapter {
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
      // Items must be Strings. Any other type throws ClassCastException even before the null
      // check.
      String imageUrl = (String)item;
      String paramName = "view";
      if (view == null) {
         k.o.c.h_2.a(paramName);
         throw null;
      } else {
         paramName = "item";
         if (imageUrl == null) {
            k.o.c.h_2.a(paramName);
            throw null;
         } else {
            paramName = "payloads";
            if (payloads == null) {
               k.o.c.h_2.a(paramName);
               throw null;
            } else {
               // The view under ivPromoPagerView must be a RoundedImageView, or this cast fails.
               ImageView pagerView = (RoundedImageView)view.findViewById(R.id.ivPromoPagerView);
               paramName = "ivPromoPagerView";
               k.o.c.h_2.a(pagerView, paramName);
               h.d imageLoader = h.a.b();
               Context context = pagerView.getContext();
               String contextName = "context";
               k.o.c.h_2.a(context, contextName);
               h.g_2 realLoader = (h.g_2)imageLoader;
               h.t.e_2 requestBuilder = new h.t.e_2(context, realLoader.r);
               requestBuilder.a = imageUrl;
               requestBuilder.a(pagerView);
               realLoader.a(requestBuilder.a());
            }
         }
      }
   }

   public PromoSliderAdapter() {
      super(R.layout.item_view_pager);
   }
}
