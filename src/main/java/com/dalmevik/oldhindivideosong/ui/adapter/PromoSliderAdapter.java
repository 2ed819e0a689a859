/*
 * Binds promo slider pages. Each item is an image URL string, loaded into a rounded image view
 * through Coil's shared loader. The whole page is reported as clickable, but bind sets no click
 * listener itself.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequestBuilder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PromoSliderAdapter extends BaseFilterAdapter {
   @Override
   public List<View> getClickableViews(View itemView) {
      if (itemView == null) {
         String paramName = "itemView";
         Intrinsics.checkNotNullParameter(itemView, paramName);
         throw null;
      } else {
         return CollectionsKt.listOf(itemView);
      }
   }

   @Override
   public void bind(View view, int position, Object item, List[] payloads) {
      // Items are image URL strings, not model objects; an item that is not a String fails this
      // cast with ClassCastException.
      String imageUrl = (String)item;
      String paramName = "view";
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, paramName);
         throw null;
      } else {
         paramName = "item";
         if (imageUrl == null) {
            Intrinsics.checkNotNullParameter(imageUrl, paramName);
            throw null;
         } else {
            paramName = "payloads";
            if (payloads == null) {
               Intrinsics.checkNotNullParameter(payloads, paramName);
               throw null;
            } else {
               ImageView pagerView = (RoundedImageView)view.findViewById(R.id.ivPromoPagerView);
               paramName = "ivPromoPagerView";
               Intrinsics.checkExpressionValueIsNotNull(pagerView, paramName);
               ImageLoader imageLoader = Coil.loader();
               Context context = pagerView.getContext();
               String contextName = "context";
               Intrinsics.checkExpressionValueIsNotNull(context, contextName);
               // The request starts from the loader's defaults, takes the URL as its data and the
               // rounded view as its target. load returns without waiting for the image.
               LoadRequestBuilder requestBuilder = new LoadRequestBuilder(context, imageLoader.getDefaults());
               requestBuilder.data(imageUrl);
               requestBuilder.target(pagerView);
               imageLoader.load(requestBuilder.build());
            }
         }
      }
   }

   public PromoSliderAdapter() {
      // The page layout item_view_pager must contain the ivPromoPagerView looked up in bind.
      super(R.layout.item_view_pager);
   }
}
