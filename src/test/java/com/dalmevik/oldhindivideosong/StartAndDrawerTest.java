/*
 * Robolectric tests for MainActivity's start state, its four bottom tabs and its side drawer. Each
 * test launches its own MainActivity into main, which find and title then read. drawer() opens the
 * drawer with the menu icon and clicks one item. It then checks that the item's parent container
 * is GONE again and returns the next started intent, or null when the item started nothing.
 */
package com.dalmevik.oldhindivideosong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalmevik.oldhindivideosong.ui.screen.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

import app.AppIds;
import app.home.fragments.DashboardFragment;

public class StartAndDrawerTest extends AppTestCase {

    private MainActivity main;

    private View find(int id) {
        return main.findViewById(id);
    }

    private String title() {
        return ((TextView) find(AppIds.tvTitle)).getText().toString();
    }

    /** Title "Home" on the home page, four tabs switch page and title, no swiping, banner once loaded, menu icon opens the drawer. */
    @Test
    public void start() {
        main = launch(MainActivity.class, null).get();
        ViewPager pager = (ViewPager) find(AppIds.vpMain);
        assertEquals("Home", title());
        // The app opens on page 1, not 0.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + AppIds.vpMain + ":1")
                instanceof DashboardFragment);
        // Parallel arrays: tab i must show titles[i] and pages[i]; Home comes last, so the loop
        // ends where it started.
        int[] tabs = {R.id.navPopularVideos, R.id.navFavouriteVideos, R.id.navOurApps, R.id.navAllVideos};
        String[] titles = {"Popular", "Favourite", "Our Apps", "Home"};
        int[] pages = {0, 2, 3, 1};
        for (int i = 0; i < 4; i++) {
            find(tabs[i]).performClick();
            assertEquals(titles[i], title());
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // A down event that is neither intercepted nor consumed means swiping is off.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        assertFalse(pager.onInterceptTouchEvent(down) || pager.onTouchEvent(down));
        ViewGroup banner = (ViewGroup) find(AppIds.adViewMain);
        // The container becomes visible only once the banner has loaded.
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The sponsored item's parent is the drawer panel, which starts hidden.
        View drawer = (View) find(AppIds.linear_sponsored).getParent();
        assertNotEquals(View.VISIBLE, drawer.getVisibility());
        find(AppIds.ivMenu).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
    }

    /** Sponsored interstitial, share chooser, rate us, more apps, privacy policy; each closes the drawer. */
    @Test
    public void drawerItems() {
        main = launch(MainActivity.class, null).get();
        String pkg = main.getPackageName();
        Intent share = drawer(AppIds.linear_share_app);
        // The send intent comes wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("market://details?id=" + pkg, drawer(AppIds.linear_rate_us).getDataString());
        assertEquals("market://search?q=pub:Dalmevik", drawer(AppIds.linear_more_apps).getDataString());
        Intent privacy = drawer(AppIds.linear_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://privacy.example/Privacy/Popular_Video_Apps.html", privacy.getDataString());
        // Sponsored starts nothing directly; a loading dialog shows until the looper runs.
        assertNull(drawer(AppIds.linear_sponsored));
        Dialog loader = main.progressBar.dialog;
        assertTrue(loader.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
    }

    private Intent drawer(int item) {
        View drawer = (View) find(item).getParent();
        find(AppIds.ivMenu).performClick();
        find(item).performClick();
        assertEquals(View.GONE, drawer.getVisibility());
        return shadowOf(main).getNextStartedActivity();
    }
}
