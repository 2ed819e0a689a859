/*
 * Binds favourite videos to cards that show a thumbnail, a title, formatted like and view counts,
 * and a category name. Each card slides up from the bottom the first time its position is reached.
 * Only the inner card cvMain is reported as clickable. lastPosition is shared across binds and
 * decides which positions animate.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequestBuilder;

import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.Songlist;
import app.util.AppUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavouriteVideosAdapter extends BaseFilterAdapter {
   public final Context context;
   /**
    * Highest position animated so far. It is -1 at construction, so the card at position 0
    * animates first.
    */
   public int lastPosition;

   @Override
   public List<View> getClickableViews(View itemView) {
      if (itemView == null) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         throw null;
      } else {
         // The card cvMain, not the root view, is the clickable view.
         return CollectionsKt.listOf((CardView)itemView.findViewById(R.id.cvMain));
      }
   }

   @Override
   public void bind(View view, int position, Object item, List[] payloads) {
      Songlist songlist = (Songlist)item;
      if (view == null) {
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
      } else if (songlist == null) {
        Intrinsics.checkNotNullParameter(songlist, "item");
        throw null;
      } else if (payloads == null) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        throw null;
      } else {
         ImageView thumbView = (ImageView)view.findViewById(R.id.ivVideoThumb);
         Intrinsics.checkExpressionValueIsNotNull(thumbView, "ivVideoThumb");
         String img = songlist.getImg();
         ImageLoader imageLoader = Coil.loader();
         Context thumbContext = thumbView.getContext();
         Intrinsics.checkExpressionValueIsNotNull(thumbContext, "context");
         LoadRequestBuilder requestBuilder = new LoadRequestBuilder(thumbContext, imageLoader.getDefaults());
         requestBuilder.data(img);
         requestBuilder.target(thumbView);
         imageLoader.load(requestBuilder.build());
         TextView titleView = (TextView)view.findViewById(R.id.tvVideoTitle);
         Intrinsics.checkExpressionValueIsNotNull(titleView, "tvVideoTitle");
         // The title is shown as stored, without the title-case step that the dashboard adapters
         // apply.
         CharSequence title = songlist.getTitle();
         titleView.setText(title);
         TextView likeView = (TextView)view.findViewById(R.id.tvVideoLike);
         Intrinsics.checkExpressionValueIsNotNull(likeView, "tvVideoLike");
         AppUtils.AppHelper helper = AppUtils.helper;
         String count = songlist.getLike1();
         // The like count text must parse as an int. For example, "1200" goes to formatCount as
         // 1200, while null, empty or non-numeric text throws NumberFormatException out of bind.
         CharSequence countText = helper.formatCount(Integer.valueOf(Integer.parseInt(count)));
         likeView.setText(countText);
         TextView viewCountView = (TextView)view.findViewById(R.id.tvVideoView);
         Intrinsics.checkExpressionValueIsNotNull(viewCountView, "tvVideoView");
         helper = AppUtils.helper;
         count = songlist.getView();
         // The view count follows the same parse-then-format path, and the same
         // NumberFormatException rule applies.
         countText = helper.formatCount(Integer.valueOf(Integer.parseInt(count)));
         viewCountView.setText(countText);
         TextView categoryView = (TextView)view.findViewById(R.id.tvCategoryName);
         String viewName = "tvCategoryName";
         Intrinsics.checkExpressionValueIsNotNull(categoryView, viewName);
         CharSequence categoryName = songlist.getName();
         categoryView.setText(categoryName);
         // Scrolling forward animates each new position once; rebinding an earlier position after
         // scrolling back does not animate it.
         if (position > this.lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_from_bottom);
            Intrinsics.checkExpressionValueIsNotNull(animation, "AnimationUtils.loadAnima\u2026R.anim.slide_from_bottom)");
            view.startAnimation(animation);
            this.lastPosition = position;
         }

      }
   }

   public FavouriteVideosAdapter(Context context) {
      super(R.layout.item_video_container);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      } else {
         this.context = context;
         this.lastPosition = -1;
      }

   }
}
