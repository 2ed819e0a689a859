/*
 * Main screen: a sliding drawer menu, a bottom navigation bar that drives a four-page
 * non-swipeable ViewPager, and a banner ad. onCreate runs setupDrawer, then setupBottomNavigation,
 * then loads the banner into adViewMain. Each setup method catches and prints its own exceptions,
 * so a failure in one does not stop the next. setupDrawer stores the drawer in slidingRootNav,
 * which the menu icon and MenuClickListener later reach through getSlidingRootNav; that accessor
 * throws if the drawer was never built. Bottom navigation items map to pages: popular 0, all
 * videos 1, favourites 2, our apps 3.
 */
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
import app.home.fragments.CategoryFragment;
import app.home.fragments.DashboardFragment;
import app.home.fragments.FavouriteFragment;
import app.home.fragments.OurAppsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity {
    /**
     * Null until setupDrawer succeeds.
     */
    public SlidingRootNav slidingRootNav;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts with the menu closed, keeps the content from taking taps while the menu is open, and
     * restores the open or closed state from savedInstanceState when one is given.
     */
    public final void setupDrawer(Bundle savedInstanceState) {
        try {
            SlidingRootNavBuilder builder = new SlidingRootNavBuilder(this);
            builder.withMenuOpened(false);
            builder.withContentClickableWhenMenuOpened(false);
            builder.withSavedState(savedInstanceState);
            builder.withMenuLayout(R.layout.menu_left_drawer);
            SlidingRootNav nav = builder.inject();
            Intrinsics.checkExpressionValueIsNotNull(nav, "SlidingRootNavBuilder(th…                .inject()");
            // Stored before the menu rows get their listeners so any MenuClickListener can reach
            // it; the rows from linear_sponsored to linear_privacy_policy get actions 0 to 4 in
            // the order below.
            this.slidingRootNav = nav;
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
            // Swallowed: if inject or a row lookup fails, the screen still comes up, and if inject
            // failed slidingRootNav stays null so later getSlidingRootNav calls throw.
            e.printStackTrace();
        }
    }

    public final void setupBottomNavigation() {

        try {
            final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

                public final boolean onNavigationItemSelected(MenuItem menuItem) {

                    // A null item makes the Kotlin null-check throw.
                    if (menuItem == null) {
                        Intrinsics.checkNotNullParameter(menuItem, "it");
                        throw null;
                    }

                    // Each known item sets tvTitle and the pager page, then returns true so the
                    // bar shows it as selected; an unknown id returns false and leaves the
                    // selection as it was.
                    switch (menuItem.getItemId()) {
                        case R.id.navAllVideos:

                            TextView tvTitleHome = (TextView) findCachedView(AppIds.tvTitle);
                            Intrinsics.checkExpressionValueIsNotNull(tvTitleHome, "tvTitle");
                            tvTitleHome.setText(getResources().getString(R.string.home));
                            ViewPager vpMainHome = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            Intrinsics.checkExpressionValueIsNotNull(vpMainHome, "vpMain");
                            vpMainHome.setCurrentItem(1);
                            return  true;
                        case R.id.navFavouriteVideos:
                            TextView tvTitleFav = (TextView) findCachedView(AppIds.tvTitle);
                            Intrinsics.checkExpressionValueIsNotNull(tvTitleFav, "tvTitle");
                            tvTitleFav.setText(getResources().getString(R.string.favourite));
                            ViewPager vpMainFav = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            Intrinsics.checkExpressionValueIsNotNull(vpMainFav, "vpMain");
                            vpMainFav.setCurrentItem(2);
                            return  true;
                        case R.id.navOurApps:
                            TextView tvTitleOurApp = (TextView) findCachedView(AppIds.tvTitle);
                            Intrinsics.checkExpressionValueIsNotNull(tvTitleOurApp, "tvTitle");
                            tvTitleOurApp.setText(getResources().getString(R.string.our_apps));
                            ViewPager vpMainOurApps = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            Intrinsics.checkExpressionValueIsNotNull(vpMainOurApps, "vpMain");
                            vpMainOurApps.setCurrentItem(3);
                            return  true;
                        case R.id.navPopularVideos:
                            TextView tvTitlePop = (TextView) findCachedView(AppIds.tvTitle);
                            Intrinsics.checkExpressionValueIsNotNull(tvTitlePop, "tvTitle");
                            tvTitlePop.setText(getResources().getString(R.string.popular));
                            ViewPager vpMainPop = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
                            Intrinsics.checkExpressionValueIsNotNull(vpMainPop, "vpMain");
                            vpMainPop.setCurrentItem(0);
                            return  true;

                        default:
                            return false;
                    }
                }
            }

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(AppIds.bottom_navigation);
            // The listener is attached before setSelectedItemId below, so that call runs it for
            // navAllVideos and sets the home title.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationListener());
            bottomNavigationView = (BottomNavigationView) findCachedView(AppIds.bottom_navigation);
            Intrinsics.checkExpressionValueIsNotNull(bottomNavigationView, "bottom_navigation");
            bottomNavigationView.setSelectedItemId(R.id.navAllVideos);
            NonSwipeableViewPager vpMain = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
            Intrinsics.checkExpressionValueIsNotNull(vpMain, "vpMain");
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            vpMain.setAdapter(new MainPagerAdapter(supportFragmentManager));
            ViewPager vpMainLimit = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
            Intrinsics.checkExpressionValueIsNotNull(vpMainLimit, "vpMain");
            // With 4 pages, a limit of 4 is at least the 3 neighbours any page can have, so every
            // created page stays within the limit and keeps its view when the user switches tabs.
            vpMainLimit.setOffscreenPageLimit(4);
            ViewPager vpMainStart = (NonSwipeableViewPager) findCachedView(AppIds.vpMain);
            Intrinsics.checkExpressionValueIsNotNull(vpMainStart, "vpMain");
            // Selects page 1 again now that the adapter exists; the selection made through
            // setSelectedItemId above ran before setAdapter.
            vpMainStart.setCurrentItem(1);

            ImageView imageView = (ImageView)findCachedView(AppIds.ivMenu);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Throws if setupDrawer did not store a drawer.
                    SlidingRootNav getSlidingMenu = getSlidingRootNav(MainActivity.this);
                    getSlidingMenu.openMenu(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getItem is called only when the pager first needs a position; FragmentPagerAdapter then
     * reuses the fragment it placed in the fragment manager.
     */
    public final class  MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public  int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new CategoryFragment();
                case 1:
                    return new DashboardFragment();
                case 2:
                    return new FavouriteFragment();
                // Position 3, and any other position, gives the our-apps page.
                default:
                    return new OurAppsFragment();
            }
        }
    }

    public HashMap viewCache;

    /**
     * Memoizes findViewById per id in viewCache; a null result is stored too but looked up again
     * next time, since get cannot tell it from a missing key.
     */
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
            setupDrawer(bundle);
            setupBottomNavigation();

            FrameLayout adViewMain = (FrameLayout) findCachedView(AppIds.adViewMain);
            Intrinsics.checkExpressionValueIsNotNull(adViewMain, "adViewMain");
            // loadBannerAd comes from BaseActivity and gets the frame that holds the banner; a
            // missing adViewMain makes the null-check throw, which the catch below prints.
            loadBannerAd(adViewMain);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessor used by click handlers; when slidingRootNav is null the Kotlin helper throws
     * UninitializedPropertyAccessException, so the throw null after it is never reached.
     */
    public static final SlidingRootNav getSlidingRootNav(MainActivity activity) {
        SlidingRootNav nav = activity.slidingRootNav;
        if (nav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
            throw null;
        } else {
            return nav;
        }
    }

}
