package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.PromotionData;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Promoted app rows: logo, name and a rating, and a tap opens the store entry. The constructor
 * takes no context.
 */
public final class PromotionAdapter extends BaseFilterAdapter {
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
               paramName = "img_app_logo";
               // The view under img_app_logo must be a RoundedImageView; any other type throws
               // ClassCastException.
               ImageView logoView = (RoundedImageView)view.findViewById(R.id.img_app_logo);
               k.o.c.h_2.a(logoView, paramName);
               String icon = promotion.getIcon();
               h.d imageLoader = h.a.b();
               Context context = logoView.getContext();
               String contextName = "context";
               k.o.c.h_2.a(context, contextName);
               h.g_2 realLoader = (h.g_2)imageLoader;
               h.t.e_2 requestBuilder = new h.t.e_2(context, realLoader.r);
               requestBuilder.a = icon;
               requestBuilder.a(logoView);
               realLoader.a(requestBuilder.a());
               TextView nameView = (TextView)view.findViewById(R.id.txt_app_icon);
               String viewName = "txt_app_icon";
               k.o.c.h_2.a(nameView, viewName);
               CharSequence appName = promotion.getName();
               nameView.setText(appName);
               RatingBar ratingBar = (RatingBar)view.findViewById(R.id.rbAppRating);
               viewName = "rbAppRating";
               k.o.c.h_2.a(ratingBar, viewName);
               // Random rating from 2 to 5
               k.q.d ratingRange = new k.q.d(2, 5);
               // The rating is drawn again on every bind and is not kept on the item, so the same
               // promotion can show a different rating after it scrolls back into view.
               k.p.c.b random = k.p.c.b_3;
               if (random == null) {
                  k.o.c.h_2.a("random");
                  throw null;
               }
               int rating;
               try {
                  rating = j.a.e0.a.a(random, ratingRange);
               } catch (IllegalArgumentException e) {
                  // A failure from the range draw surfaces as NoSuchElementException, keeping the
                  // original message.
                  throw new NoSuchElementException(e.getMessage());
               }
               ratingBar.setRating((float)rating);
               // The whole row is clickable, not only the logo.
               view.setOnClickListener(new PromotionClickListener(view, promotion));
            }
         }
      }
   }

   public PromotionAdapter() {
      super(R.layout.our_app_container);
   }
}
