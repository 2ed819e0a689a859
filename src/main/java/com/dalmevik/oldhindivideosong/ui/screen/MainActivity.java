package com.dalmevik.oldhindivideosong.ui.screen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.utill.NonSwipeableViewPager;

import app.AppIds;
import app.base.BaseActivity;

import g.n.a.i_2;
import g.n.a.q;

import i.h.a.d;
import i.h.a.e_2;

import java.util.HashMap;

import k.o.c.h_2;

public final class MainActivity extends BaseActivity {
    public d slidingRootNav;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the side drawer from menu_left_drawer and binds its five items. Each item uses an
     * action code from 0 to 4 that MenuClickListener interprets. If anything here throws, the
     * error is only printed, and slidingRootNav may stay null. getSlidingRootNav then throws on
     * first use.
     */
    public final void setupDrawer(Bundle savedInstanceState) {
        try {
            e_2 root = new e_2(this);
            root.k = false;
            root.m=false;
            root.n = savedInstanceState;
            root.d = R.layout.menu_left_drawer;
            Object l = root.a();
            h_2.a(l, "SlidingRootNavBuilder(th…                .inject()");
            this.slidingRootNav = (d) l;
            ((LinearLayout) this.findCachedView(AppIds.linear_sponsored))
                    .setOnClickListener((android.view.View.OnClickListener) (new MenuClickListener(0, this)));
            ((LinearLayout) this.findCachedView(AppIds.linear_share_app))
                    .setOnClickListener((android.view.View.OnClickListener) (new MenuClickListener(1, this)));
            ((LinearLayout) this.findCachedView(AppIds.linear_rate_us))
                    .setOnClickListener((android.view.View.OnClickListener) (new MenuClickListener(2, this)));
            ((LinearLayout) this.findCachedView(AppIds.linear_more_apps))
                    .setOnClickListener((android.view.View.OnClickListener) (new MenuClickListener(3, this)));
            ((LinearLayout) this.findCachedView(AppIds.linear_privacy_policy))
                    .setOnClickListener((android.view.View.OnClickListener) (new MenuClickListener(4, this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page indexes follow the menu items: popular 0, all videos (home) 1, favourites 2, our apps
     * 3. They must stay within the adapter's count of 4.
     */
    public final void setupBottomNavigation() {

        try {
            final class BottomNavigationListener implements BottomNavigationView.c {

                public final boolean a(MenuItem menuItem) {

                    if (menuItem == null) {
                        h_2.a("it");
                        throw null;
                    }

                    switch (menuItem.getItemId()) {
                        case R.id.navAllVideos:

                            TextView tvTitleHome = (TextView) findCachedView(AppIds.tvTitle);
                            h_2.a(tvTitleHome, "tvTitle");
                            tvTitleHome.setText(getResources().getString(R.string.home));
                            g.x.a.b vpMainHome = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            h_2.a(vpMainHome, "vpMain");
                            vpMainHome.setCurrentItem(1);
                            return  true;
                        case R.id.navFavouriteVideos:
                            TextView tvTitleFav = (TextView) findCachedView(AppIds.tvTitle);
                            h_2.a(tvTitleFav, "tvTitle");
                            tvTitleFav.setText(getResources().getString(R.string.favourite));
                            g.x.a.b vpMainFav = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            h_2.a(vpMainFav, "vpMain");
                            vpMainFav.setCurrentItem(2);
                            return  true;
                        case R.id.navOurApps:
                            TextView tvTitleOurApp = (TextView) findCachedView(AppIds.tvTitle);
                            h_2.a(tvTitleOurApp, "tvTitle");
                            tvTitleOurApp.setText(getResources().getString(R.string.our_apps));
                            g.x.a.b vpMainOurApps = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            h_2.a(vpMainOurApps, "vpMain");
                            vpMainOurApps.setCurrentItem(3);
                            return  true;
                        case R.id.navPopularVideos:
                            TextView tvTitlePop = (TextView) findCachedView(AppIds.tvTitle);
                            h_2.a(tvTitlePop, "tvTitle");
                            tvTitlePop.setText(getResources().getString(R.string.popular));
                            g.x.a.b vpMainPop = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            h_2.a(vpMainPop, "vpMain");
                            vpMainPop.setCurrentItem(0);
                            return  true;

                        // Returning false for unknown items leaves the selection unchanged.
                        default:
                            return false;
                    }
                }
            }

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(AppIds.bottom_navigation);
            // The listener is set before setSelectedItemId, so the initial selection runs it. At
            // that moment the pager has no adapter yet.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationListener());
            bottomNavigationView = (BottomNavigationView) findCachedView(AppIds.bottom_navigation);
            h_2.a(bottomNavigationView, "bottom_navigation");
            bottomNavigationView.setSelectedItemId(R.id.navAllVideos);
            NonSwipeableViewPager vpMain = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
            h_2.a(vpMain, "vpMain");
            i_2 supportFragmentManager = getSupportFragmentManager();
            h_2.a(supportFragmentManager, "supportFragmentManager");
            vpMain.setAdapter(new MainPagerAdapter(supportFragmentManager));
            g.x.a.b vpMainLimit = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
            h_2.a(vpMainLimit, "vpMain");
            // A limit of 4 with 4 pages keeps every page attached once it has been created.
            vpMainLimit.setOffscreenPageLimit(4);
            g.x.a.b vpMainStart = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
            h_2.a(vpMainStart, "vpMain");
            // Page 1 is selected again after the adapter is set, so the pager starts on the home
            // page whatever the earlier selection did.
            vpMainStart.setCurrentItem(1);

            ImageView imageView = (ImageView)findCachedView(AppIds.ivMenu);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    d getSlidingMenu = getSlidingRootNav(MainActivity.this);
                    // Throws if drawer setup failed and slidingRootNav was never assigned.
                    getSlidingMenu.b(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class  MainPagerAdapter extends q {

        public MainPagerAdapter(i_2 fm) {
            super(fm);
        }

        /**
         * Must match the number of pages the bottom navigation switches between: indexes 0 to 3.
         */
        @Override
        public  int a() {
            return 4;
        }
    }

    public HashMap viewCache;

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            final Bundle bundle = savedInstanceState;
            // The drawer and the bottom navigation each catch their own errors, so a failure in
            // one does not stop the other or the banner ad.
            setupDrawer(bundle);
            setupBottomNavigation();

            FrameLayout adViewMain = (FrameLayout) findCachedView(AppIds.adViewMain);
            h_2.a(adViewMain, "adViewMain");
            loadBannerAd(adViewMain);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Never returns null. An unset drawer throws instead.
     */
    public static final d getSlidingRootNav(MainActivity activity) {
        d nav = activity.slidingRootNav;
        if (nav == null) {
            h_2.c("slidingRootNav");
            throw null;
        } else {
            return nav;
        }
    }

}
