/*
 * Binds dashboard sections: each section has a title and a horizontal row of songs, and follow-up
 * actions can wait behind an interstitial ad. For every Dashboard item, bind builds a fresh inner
 * SongAdapter, fills it with that section's Songlist entries and connects the See All label to a
 * CategoryClickListener. Each song row gets a PlayVideoClickListener. showInterstitial keeps a
 * call count in Prefs. When the count reaches the stored total, it loads an ad whose
 * InterstitialCallback later runs the caller's onComplete; below the total it runs onComplete at
 * once.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequestBuilder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.Dashboard;
import com.dalmevik.oldhindivideosong.model.Songlist;
import app.util.AppUtils;
import app.util.LoaderDialog;
import app.util.Prefs;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardAdapter
    extends BaseFilterAdapter {
  /**
   * The context is only checked for null and is not kept; the inner SongAdapter takes its context
   * from each bound view instead.
   */
  public DashboardAdapter(Context context) {
    super(R.layout.dashboard_container);
    String paramName = "context";
    if(context == null) {
      // The Kotlin check throws with the parameter name, so the throw after it is not reached.
      Intrinsics.checkNotNullParameter(context, paramName);
      throw null;
    }
  }

  @Override
  public List<View> getClickableViews(View itemView) {
    if(itemView == null) {
      String paramName = "itemView";
      Intrinsics.checkNotNullParameter(itemView, paramName);
      throw null;
    } else {
      // The whole section view is the only clickable view here; song rows and the See All label
      // get their own listeners in bind.
      return CollectionsKt.listOf(itemView);
    }
  }

  @Override
  public void bind(View view, int position, Object item, List[] payloads) {
    Dashboard dashboard = (Dashboard)item;
    String paramName = "view";
    if(view == null) {
      Intrinsics.checkNotNullParameter(view, paramName);
      throw null;
    }
    paramName = "item";
    if(dashboard == null) {
      Intrinsics.checkNotNullParameter(dashboard, paramName);
      throw null;
    }
    paramName = "payloads";
    if(payloads == null) {
      Intrinsics.checkNotNullParameter(payloads, paramName);
      throw null;
    } else {
      TextView titleView = (TextView)view.findViewById(R.id.tvSongTitle);
      paramName = "tvSongTitle";
      Intrinsics.checkExpressionValueIsNotNull(titleView, paramName);
      AppUtils.AppHelper helper = AppUtils.helper;
      String name = dashboard.getName();
      // Section names are shown in title case through the shared helper.
      CharSequence title = helper.toTitleCase(name);
      titleView.setText(title);
      RecyclerView categoryList = (RecyclerView)view.findViewById(R.id.recycler_category);
      paramName = "recycler_category";
      Intrinsics.checkExpressionValueIsNotNull(categoryList, paramName);
      // Orientation 0 with no reversal lays the songs out left to right in one row. A new layout
      // manager and a new adapter are made on every bind, so a recycled section view does not keep
      // the previous section's songs.
      categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      BaseFilterAdapter songAdapter = new SongAdapter(context);
      // This is the same recycler_category view as categoryList, looked up again, so the adapter
      // and the layout manager sit on one RecyclerView.
      RecyclerView recycler = (RecyclerView)view.findViewById(R.id.recycler_category);
      Intrinsics.checkExpressionValueIsNotNull(recycler, paramName);
      recycler.setAdapter(songAdapter);
      // The section's whole song list goes to the new adapter, and each song row is then bound by
      // SongAdapter.bind below.
      songAdapter.replaceItems(dashboard.getSonglist());
      ((TextView)view.findViewById(R.id.tvSeeAll)).setOnClickListener(new CategoryClickListener(view, this, dashboard));
    }
  }

  // Shows an interstitial once the call counter reaches the configured total, otherwise only counts the call.
  public final void showInterstitial(final Activity activity, final Function0<Unit> onComplete) {
    // Any exception from the Prefs reads, the dialog or the ad setup is caught and printed here,
    // so it never reaches the caller.
    try {
      Prefs prefs = Prefs.INSTANCE;
      // Worked example with a total of 3 and a count starting at 0: the first three calls raise
      // the count to 1, 2 and 3 and run onComplete at once. The fourth call sees 3 >= 3 and takes
      // this branch.
      if(prefs.getCurrentAdsCount() >= prefs.getTotalAdsCount()) {
        final LoaderDialog loaderDialog = new LoaderDialog(activity);
        loaderDialog.setCancelable(true);
        loaderDialog.setCanceledOnTouchOutside(false);
        // Both cancel flags are set before run(). InterstitialCallback dismisses the loader once
        // the ad loads or fails.
        loaderDialog.run();
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.ADMOB_INTERSTITIAL_ADS));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // On this branch onComplete is not called here; InterstitialCallback runs it when the ad
        // closes or fails to load.
        interstitialAd.setAdListener(new InterstitialCallback(loaderDialog, interstitialAd, onComplete));
        // The count resets as soon as the request is sent, before the ad's outcome is known, so
        // the next total-many calls go straight to onComplete.
        Prefs.INSTANCE.setCurrentAdsCount(0);
      } else {
        // Below the total, the call is only counted and the caller's action runs right away with
        // no ad.
        prefs.setCurrentAdsCount(prefs.getCurrentAdsCount() + 1);
        onComplete.invoke();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A static entry point that forwards to showInterstitial on the given adapter.
   */
  public static final void runAfterAd(DashboardAdapter adapter, Activity activity, Function0 onComplete) {
    adapter.showInterstitial(activity, onComplete);
  }

  /**
   * Adapter for one section's horizontal song row; DashboardAdapter.bind creates a new one each
   * time.
   */
  public final class SongAdapter extends BaseFilterAdapter {
    public final Context context;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates on its first
     * bind.
     */
    public int lastPosition;
    /**
     * Holds the enclosing DashboardAdapter instance.
     */
    public final DashboardAdapter outerAdapter = DashboardAdapter.this;

    public SongAdapter(Context context) {
      super(R.layout.song_dashboard_container);
      String paramName = "context";
      if(context == null) {
        Intrinsics.checkNotNullParameter(context, paramName);
        throw null;
      }
      this.context = context;
      this.lastPosition = -1;
    }

    @Override
    public List<View> getClickableViews(View itemView) {
      if(itemView == null) {
        String paramName = "itemView";
        Intrinsics.checkNotNullParameter(itemView, paramName);
        throw null;
      } else {
        return CollectionsKt.listOf(itemView);
      }
    }

    @Override
    public void bind(View view, int position, Object item, List[] payloads) {
      Songlist songlist = (Songlist)item;
      String paramName = "view";
      if(view == null) {
        Intrinsics.checkNotNullParameter(view, paramName);
        throw null;
      }

      paramName = "item";
      if(songlist == null) {
        Intrinsics.checkNotNullParameter(songlist, paramName);
        throw null;
      }

      paramName = "payloads";
      if(payloads == null) {
        Intrinsics.checkNotNullParameter(payloads, paramName);
        throw null;
      }

      ImageView thumbView = (ImageView)view.findViewById(R.id.ivVideoThumb);
      paramName = "ivVideoThumb";
      Intrinsics.checkExpressionValueIsNotNull(thumbView, paramName);
      String img = songlist.getImg();
      ImageLoader imageLoader = Coil.loader();
      Context thumbContext = thumbView.getContext();
      paramName = "context";
      Intrinsics.checkExpressionValueIsNotNull(thumbContext, paramName);
      LoadRequestBuilder requestBuilder = new LoadRequestBuilder(thumbContext, imageLoader.getDefaults());
      requestBuilder.data(img);
      requestBuilder.target(thumbView);
      // The thumbnail request starts from the shared loader's defaults and targets the image view
      // directly. load returns without waiting for the image.
      imageLoader.load(requestBuilder.build());
      TextView songNameView = (TextView)view.findViewById(R.id.tvSongName);
      paramName = "tvSongName";
      Intrinsics.checkExpressionValueIsNotNull(songNameView, paramName);
      AppUtils.AppHelper helper = AppUtils.helper;
      String title = songlist.getTitle();
      CharSequence titleText = helper.toTitleCase(title);
      songNameView.setText(titleText);
      // Only positions beyond any animated before are animated. Binding 0, 1 and 2 slides each one
      // in, but scrolling back to 1 leaves it still, because 1 > 2 is false.
      if(position > this.lastPosition) {
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_from_right);
        Intrinsics.checkExpressionValueIsNotNull(animation, "AnimationUtils.loadAnima\u2026 R.anim.slide_from_right)");
        view.startAnimation(animation);
        this.lastPosition = position;
      }

      // The listener receives the row view, this SongAdapter, the song and its position.
      view.setOnClickListener(new PlayVideoClickListener(view, this, songlist, position));
    }
  }
}
