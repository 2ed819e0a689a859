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

import com.dalmevik.oldhindivideosong.R;
import app.base.BaseFilterAdapter;
import com.dalmevik.oldhindivideosong.model.Dashboard;
import com.dalmevik.oldhindivideosong.model.Songlist;
import app.util.AppUtils;
import app.util.LoaderDialog;
import app.util.Prefs;

import java.util.List;

import k.k_2;

/**
 * Dashboard rows: each Dashboard item gets a title, a sideways list of its songs and a see-all
 * link.
 */
public final class DashboardAdapter
    extends BaseFilterAdapter {
  /**
   * The context is only null-checked and never stored; a null context throws NullPointerException
   * through `throw null`.
   */
  public DashboardAdapter(Context context) {
    super(R.layout.dashboard_container);
    String paramName = "context";
    if(context == null) {
      k.o.c.h_2.a(paramName);
      throw null;
    }
  }

  @Override
  public List<View> getClickableViews(View itemView) {
    if(itemView == null) {
      String paramName = "itemView";
      k.o.c.h_2.a(paramName);
      throw null;
    } else {
      return j.a.e0.a.c(itemView);
    }
  }

  /**
   * A null view, item or payloads throws before any child view is touched.
   */
  @Override
  public void bind(View view, int position, Object item, List[] payloads) {
    Dashboard dashboard = (Dashboard)item;
    String paramName = "view";
    if(view == null) {
      k.o.c.h_2.a(paramName);
      throw null;
    }
    paramName = "item";
    if(dashboard == null) {
      k.o.c.h_2.a(paramName);
      throw null;
    }
    paramName = "payloads";
    if(payloads == null) {
      k.o.c.h_2.a(paramName);
      throw null;
    } else {
      TextView titleView = (TextView)view.findViewById(R.id.tvSongTitle);
      paramName = "tvSongTitle";
      k.o.c.h_2.a(titleView, paramName);
      AppUtils.AppHelper helper = AppUtils.helper;
      String name = dashboard.getName();
      CharSequence title = helper.toTitleCase(name);
      titleView.setText(title);
      RecyclerView categoryList = (RecyclerView)view.findViewById(R.id.recycler_category);
      paramName = "recycler_category";
      k.o.c.h_2.a(categoryList, paramName);
      // Orientation 0 is LinearLayoutManager.HORIZONTAL and the order is not reversed, so each
      // category row scrolls sideways.
      categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
      Context context = view.getContext();
      k.o.c.h_2.a(context, "context");
      // A new SongAdapter is made on every bind, so a recycled row never keeps the previous
      // category's songs, and its lastPosition starts again at -1.
      BaseFilterAdapter songAdapter = new SongAdapter(context);
      // This is the same view as categoryList, looked up a second time.
      RecyclerView recycler = (RecyclerView)view.findViewById(R.id.recycler_category);
      k.o.c.h_2.a(recycler, paramName);
      recycler.setAdapter(songAdapter);
      songAdapter.replaceItems(dashboard.getSonglist());
      ((TextView)view.findViewById(R.id.tvSeeAll)).setOnClickListener(new CategoryClickListener(view, this, dashboard));
    }
  }

  // Shows an interstitial once the call counter reaches the configured total, otherwise only counts the call.
  public final void showInterstitial(final Activity activity, final k.o.b.a<k_2> onComplete) {
    try {
      Prefs prefs = Prefs.INSTANCE;
      // With a total of 3 and a count starting at 0, the first three calls raise the count to 1, 2
      // and 3 and continue at once. The fourth call sees 3 >= 3 and takes the ad path. With a
      // total of 0, every call takes the ad path.
      if(prefs.getCurrentAdsCount() >= prefs.getTotalAdsCount()) {
        final LoaderDialog loaderDialog = new LoaderDialog(activity);
        // The back button can dismiss the loader, but a touch outside it cannot.
        loaderDialog.setCancelable(true);
        loaderDialog.setCanceledOnTouchOutside(false);
        loaderDialog.run();
        final i.d.b.a.a.i_2 interstitialAd = new i.d.b.a.a.i_2(activity);
        interstitialAd.a(activity.getResources().getString(R.string.ADMOB_INTERSTITIAL_ADS));
        i.d.b.a.a.d adRequest = new i.d.b.a.a.d.a().a();
        interstitialAd.a.a(adRequest.a);
        // On this path onComplete runs only from the callback, never directly here.
        interstitialAd.a(new InterstitialCallback(loaderDialog, interstitialAd, onComplete));
        // The counter resets as soon as the request is made, before the ad loads or fails, so a
        // failed load still restarts the count.
        Prefs.INSTANCE.setCurrentAdsCount(0);
      } else {
        prefs.setCurrentAdsCount(prefs.getCurrentAdsCount() + 1);
        onComplete.invoke();
      }
    } catch (Exception e) {
      // Exceptions are only logged. If one is thrown before the callback is attached, onComplete
      // is never run.
      e.printStackTrace();
    }
  }

  /**
   * Static forwarder to showInterstitial.
   */
  public static final void showInterstitialFor(DashboardAdapter adapter, Activity activity, k.o.b.a onComplete) {
    adapter.showInterstitial(activity, onComplete);
  }

  /**
   * Inner, not static, so every SongAdapter holds a reference to its DashboardAdapter.
   */
  public final class SongAdapter extends BaseFilterAdapter {
    public final Context context;
    public int lastPosition;

    public SongAdapter(Context context) {
      super(R.layout.song_dashboard_container);
      String paramName = "context";
      if(context == null) {
        k.o.c.h_2.a(paramName);
        throw null;
      }
      this.context = context;
      // Starting at -1 lets position 0 animate on its first bind.
      this.lastPosition = -1;
    }

    @Override
    public List<View> getClickableViews(View itemView) {
      if(itemView == null) {
        String paramName = "itemView";
        k.o.c.h_2.a(paramName);
        throw null;
      } else {
        return j.a.e0.a.c(itemView);
      }
    }

    @Override
    public void bind(View view, int position, Object item, List[] payloads) {
      Songlist songlist = (Songlist)item;
      String paramName = "view";
      if(view == null) {
        k.o.c.h_2.a(paramName);
        throw null;
      }

      paramName = "item";
      if(songlist == null) {
        k.o.c.h_2.a(paramName);
        throw null;
      }

      paramName = "payloads";
      if(payloads == null) {
        k.o.c.h_2.a(paramName);
        throw null;
      }

      ImageView thumbView = (ImageView)view.findViewById(R.id.ivVideoThumb);
      paramName = "ivVideoThumb";
      k.o.c.h_2.a(thumbView, paramName);
      String img = songlist.getImg();
      h.d imageLoader = h.a.b();
      Context thumbContext = thumbView.getContext();
      paramName = "context";
      k.o.c.h_2.a(thumbContext, paramName);
      h.g_2 realLoader = (h.g_2)imageLoader;
      h.t.e_2 requestBuilder = new h.t.e_2(thumbContext, realLoader.r);
      requestBuilder.a = img;
      requestBuilder.a(thumbView);
      realLoader.a(requestBuilder.a());
      TextView songNameView = (TextView)view.findViewById(R.id.tvSongName);
      paramName = "tvSongName";
      k.o.c.h_2.a(songNameView, paramName);
      AppUtils.AppHelper helper = AppUtils.helper;
      String title = songlist.getTitle();
      CharSequence titleText = helper.toTitleCase(title);
      songNameView.setText(titleText);
      // lastPosition only grows, so only positions past the furthest one already shown slide in.
      // After binding 0 to 4, binding 2 again shows no animation.
      if(position > this.lastPosition) {
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_from_right);
        k.o.c.h_2.a(animation, "AnimationUtils.loadAnima\u2026 R.anim.slide_from_right)");
        view.startAnimation(animation);
        this.lastPosition = position;
      }

      // The listener keeps the position as it was at bind time.
      view.setOnClickListener(new PlayVideoClickListener(view, this, songlist, position));
    }
  }
}
