/*
 * Collects the view ids that VideoListActivity and the Robolectric tests pass to findViewById, one
 * static final int per id, each read from R.id once when the class is initialized; nothing changes
 * them afterwards.
 */
package app;

import com.dalmevik.oldhindivideosong.R;

/**
 * The view ids the screens look up, equal to their R.id values.
 */
public final class AppIds {
    /**
     * AppStart waits until the view with adViewMain is VISIBLE before it prints the screen, so
     * this id must name the home screen's banner.
     */
    public static final int adViewMain = R.id.adViewMain;
    public static final int adViewVideoPlay = R.id.adViewVideoPlay;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int cancel_action = R.id.cancel_action;
    public static final int clNetworkContainer = R.id.clNetworkContainer;
    public static final int ivClose = R.id.ivClose;
    public static final int ivLike = R.id.ivLike;
    public static final int ivMenu = R.id.ivMenu;
    public static final int lavHeart = R.id.lavHeart;
    public static final int linear_more_apps = R.id.linear_more_apps;
    public static final int linear_privacy_policy = R.id.linear_privacy_policy;
    public static final int linear_rate_us = R.id.linear_rate_us;
    public static final int linear_share_app = R.id.linear_share_app;
    public static final int linear_sponsored = R.id.linear_sponsored;
    public static final int piSliderIndicator = R.id.piSliderIndicator;
    /**
     * AppStart and HomeTest wait for the adapter of this list to hold items before any home check.
     */
    public static final int recycler_view_dashboard = R.id.recycler_view_dashboard;
    public static final int rvCategory = R.id.rvCategory;
    public static final int rvFavourite = R.id.rvFavourite;
    public static final int rvOurAppsList = R.id.rvOurAppsList;
    public static final int rvPromoSlider = R.id.rvPromoSlider;
    public static final int rvTrendingApps = R.id.rvTrendingApps;
    public static final int rvUpNextList = R.id.rvUpNextList;
    /**
     * VideoListActivity hands rvVideoList and tvNoVideoAvailable to RecyclerViewUtils.setAdapter,
     * which switches between them as the list empties and fills.
     */
    public static final int rvVideoList = R.id.rvVideoList;
    public static final int tvCategoryName = R.id.tvCategoryName;
    public static final int tvNoCategoryAvailable = R.id.tvNoCategoryAvailable;
    public static final int tvNoFavouriteAvailable = R.id.tvNoFavouriteAvailable;
    public static final int tvNoVideoAvailable = R.id.tvNoVideoAvailable;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvUpNextLabel = R.id.tvUpNextLabel;
    public static final int tvUpdateNow = R.id.tvUpdateNow;
    public static final int tvUpdateSecondaryText = R.id.tvUpdateSecondaryText;
    public static final int tvVideoLike = R.id.tvVideoLike;
    public static final int tvVideoTitle = R.id.tvVideoTitle;
    public static final int tvVideoView = R.id.tvVideoView;
    /**
     * HomeTest builds the dashboard fragment's tag from this id, so it must be the id of the pager
     * that hosts that page.
     */
    public static final int vpMain = R.id.vpMain;
    public static final int ytSongPlayer = R.id.ytSongPlayer;

    /**
     * The class holds only static fields, so nothing creates an instance.
     */
    private AppIds() {
    }
}
