/*
 * Robolectric tests for MainActivity's popular and our-apps tabs, the ad pacing shared by activity
 * and fragment, the timers behind the auto-scrolling rows and the error path of a video-list
 * request. Each test calls tab() first, which launches a new MainActivity, stores its controller
 * and activity in the fields and returns the first fragment of the requested type; later helpers
 * read main, so tab() must come first. Store taps are checked through the market URI of the next
 * started intent. Ad pacing is checked through the current and total counts in Prefs.INSTANCE:
 * below the total the action runs at once, and at it the action waits for the main looper.
 */
package com.dalmevik.oldhindivideosong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmevik.oldhindivideosong.model.PromotionData;
import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.MainActivity;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.function.Consumer;

import app.AppIds;
import app.home.fragments.CategoryFragment;
import app.home.fragments.DashboardFragment;
import app.home.fragments.OurAppsFragment;
import app.home.fragments.VideoListErrorConsumer;
import app.util.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PopularAndOurAppsTest extends AppTestCase {
    /**
     * Set by tab(); the timer test destroys the activity through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Launches a new MainActivity on every call and replaces both fields, so the other helpers see
     * the latest one.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        controller = launch(MainActivity.class, null);
        main = controller.get();
        List<T> found = new ArrayList<>();
        waitFor("the tab", () -> {
            // Matches are collected inside the wait condition, and only the first one is returned.
            main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).forEach(f -> found.add(type.cast(f)));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Keeps the list order, so assertions compare exact sequences.
     */
    private static List<String> packages(List<PromotionData> apps) {
        List<String> names = new ArrayList<>();
        apps.forEach(a -> names.add(a.getPackageName()));
        return names;
    }

    private void assertStore(String pkg) {
        // Fails if nothing was started; the intent is consumed.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, store.getDataString());
    }

    /**
     * The popular reply fills the list; a tap paces ads and opens the player with at most 20 related songs.
     * A tap while a change is pending, or one whose fragment is gone when the ad closes, opens nothing; the filter keeps the list.
     */
    @Test
    public void popularTab() {
        CategoryFragment f = tab(CategoryFragment.class);
        waitFor("popular songs", () -> f.adapter.getItemCount() > 0);
        List<Songlist> items = f.adapter.items;
        assertEquals(30, items.size());
        assertEquals("Phoolon Se Aage", items.get(0).getTitle());
        // Below the total, a tap moves the current count from 0 to 1 and opens the player at once.
        Prefs.INSTANCE.setTotalAdsCount(3);
        row(f.getView().findViewById(AppIds.rvCategory), 2, 360, 4000).itemView.performClick();
        Intent p = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), p.getComponent().getClassName());
        // The same object: the tapped row's item is passed on as it is.
        assertSame(items.get(2), p.getSerializableExtra("EXTRA_VIDEO_DATA"));
        // Related songs are capped at the first 20 of 30, and the tapped song is among them.
        assertEquals(items.subList(0, 20), p.getSerializableExtra("EXTRA_RELEATED_VIDEO"));
        assertEquals(1, Prefs.INSTANCE.getCurrentAdsCount());
        RecyclerView list = f.getView().findViewById(AppIds.rvCategory);
        // After notifyDataSetChanged and before the next layout, RecyclerView gives its children
        // no adapter position, so the click is ignored.
        f.adapter.notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        List<Songlist> shown = new ArrayList<>(items);
        // -1 marks "not finished", because a finished filter may report a count of 0.
        int[] filtered = {-1};
        f.adapter.getFilter().filter("Phoolon", count -> filtered[0] = count);
        waitFor("the filter", () -> filtered[0] >= 0);
        // Compared with a copy taken before filtering: the filter leaves the shown list unchanged.
        assertEquals(shown, f.adapter.items);
        // At the total the tap takes the interstitial path and the open waits for the looper; the
        // fragment is removed first, so nothing starts.
        Prefs.INSTANCE.setCurrentAdsCount(3);
        row(list, 1, 360, 4000).itemView.performClick();
        main.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Trending = first 5 promotions at 90 % width, grid = the rest rated 2..5, own app left out; taps open the store. */
    @Test
    public void ourAppsTab() {
        OurAppsFragment f = tab(OurAppsFragment.class);
        // trendingAdapter stays null until promotions load.
        waitFor("promotions", () -> f.trendingAdapter != null);
        List<PromotionData> trending = f.trendingAdapter.items, grid = f.promotionAdapter.items;
        // The first five promotions, in reply order; the grid holds the remaining two.
        assertEquals(List.of("com.example.retroradiotunes", "com.example.ghazalevenings", "com.example.bhajansangrah",
                "com.example.qawwalinights", "com.example.classicfilmquotes"), packages(trending));
        assertEquals(List.of("com.example.oldpunjabihits", "com.example.mehndidesignsbook"), packages(grid));
        RecyclerView gridView = f.getView().findViewById(AppIds.rvOurAppsList);
        for (int i = 0; i < 2; i++) {
            float rating = ((RatingBar) row(gridView, i, 360, 4000).itemView.findViewById(R.id.rbAppRating)).getRating();
            assertTrue(rating >= 2 && rating <= 5);
        }
        row(gridView, 1, 360, 4000).itemView.performClick();
        assertStore("com.example.mehndidesignsbook");
        RecyclerView trendingView = f.getView().findViewById(AppIds.rvTrendingApps);
        // Called only to create children; getChildAt(0) is the first attached child, not
        // necessarily position 0, hence the position lookup in the store check.
        row(trendingView, 0, 360, 4000);
        View card = trendingView.getChildAt(0);
        // 90 % of the screen width truncated to an int, for example 1080 px gives 972.
        assertEquals((int) (app().getResources().getDisplayMetrics().widthPixels * 0.9), card.getLayoutParams().width);
        card.performClick();
        assertStore(trending.get(trendingView.getChildAdapterPosition(card)).getPackageName());
    }

    /** The home slider and the trending row tick on the main thread, and their timers end with their views. */
    @Test
    public void sliderTimers() {
        // A snapshot, so only timer threads started during this test are awaited.
        Set<Thread> before = timerThreads();
        OurAppsFragment apps = tab(OurAppsFragment.class);
        // Page 1 of the pager is the home dashboard.
        DashboardFragment home = (DashboardFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + AppIds.vpMain + ":1");
        waitFor("both rows", () -> apps.trendingAdapter != null && home.sliderPagerAdapter.getItemCount() > 0);
        assertTicksOnMain(apps.getView().findViewById(AppIds.rvTrendingApps));
        assertTicksOnMain(home.getView().findViewById(AppIds.rvPromoSlider));
        controller.destroy();
        // Done once no Timer- thread remains that was absent before launch.
        waitFor("the timers to end", () -> before.containsAll(timerThreads()));
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    private static void assertTicksOnMain(RecyclerView row) {
        // Written from whichever thread ticks and read by the test thread, hence copy-on-write.
        List<Thread> scrolledOn = new CopyOnWriteArrayList<>();
        // The replacement layout manager scrolls nothing; it records the thread of each tick,
        // which reaches it through RecyclerView's smoothScrollToPosition.
        row.setLayoutManager(new LinearLayoutManager(row.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
                scrolledOn.add(Thread.currentThread());
            }
        });
        waitFor("a tick", () -> !scrolledOn.isEmpty());
        // A tick from a Timer thread would show up here as a different thread.
        assertSame(Looper.getMainLooper().getThread(), scrolledOn.get(0));
    }

    /** Ad pacing of BaseActivity and BaseFragment, below the total (at once, +1) and at it (interstitial, reset). */
    @Test
    public void adPacing() {
        CategoryFragment f = tab(CategoryFragment.class);
        pace(main::showAdThenRun);
        pace(f::showAdThenRun);
    }

    /**
     * gate is a showAdThenRun method that takes a Kotlin no-argument function.
     */
    private static void pace(Consumer<Function0<Unit>> gate) {
        int[] ran = {0};
        Function0<Unit> action = () -> {
            ran[0]++;
            return Unit.INSTANCE;
        };
        // Worked case: with total 2 and current 1, the first call is below the total, runs at once
        // and raises the count to 2.
        Prefs.INSTANCE.setTotalAdsCount(2);
        Prefs.INSTANCE.setCurrentAdsCount(1);
        gate.accept(action);
        assertEquals(1, ran[0]);
        assertEquals(2, Prefs.INSTANCE.getCurrentAdsCount());
        // Now current equals total, so the count resets to 0 and the action is deferred until the
        // looper idles.
        gate.accept(action);
        assertEquals(1, ran[0]);
        assertEquals(0, Prefs.INSTANCE.getCurrentAdsCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran[0]);
    }

    /** A request failure ends the pending request and shows the error banner with its message. */
    @Test
    public void requestFailureShowsBanner() {
        CategoryFragment f = tab(CategoryFragment.class);
        // Waits for the first load to end, so the count is 0 before one pending request is faked.
        waitFor("popular songs", () -> f.pendingRequests == 0);
        f.pendingRequests = 1;
        // The consumer lowers the pending count right away, before the looper runs.
        new VideoListErrorConsumer(f).accept(new IOException("boom"));
        assertEquals(0, f.pendingRequests);
        // The banner appears only after the looper runs, and it shows the exception message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main.findViewById(android.R.id.content)).contains("boom"));
    }
}
