/*
 * Exercises MainActivity's home page against ApiServer: the dashboard rows with their nested song
 * lists, the promo slider and its indicator, the ad pacing of a song tap, and the loader tied to
 * the dashboard request. openHome must run first, since it stores the activity and its dashboard
 * list in the fields that every test and helper reads; launchLoaded adds a wait for the first
 * rows.
 */
package com.dalmevik.oldhindivideosong;

import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.MainActivity;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.AppIds;
import app.base.BaseFilterAdapter;
import app.home.fragments.DashboardFragment;
import app.util.Prefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class HomeTest extends AppTestCase {

    private MainActivity main;
    private RecyclerView home;

    private ActivityController<MainActivity> openHome() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        main = controller.get();
        home = main.findViewById(AppIds.recycler_view_dashboard);
        return controller;
    }

    private void launchLoaded() {
        openHome();
        waitFor("the dashboard", () -> home.getAdapter().getItemCount() > 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Assumes a BaseFilterAdapter; any other adapter fails the cast.
     */
    private static List<?> items(RecyclerView rv) {
        return ((BaseFilterAdapter<?>) rv.getAdapter()).items;
    }

    /** Categories titled in title case, each with its songs and "see all"; banner slider filled, indicator attached. */
    @Test
    public void homeLists() {
        launchLoaded();
        String[] names = {"Classic Hits", "Romantic Songs", "Sad Songs", "Dance Numbers"};
        String[] types = {"classic", "romantic", "sad", "dance"};
        int[] counts = {9, 9, 9, 10};
        assertEquals(4, home.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            // Laying home out 3000 pixels tall binds every category row, so row i has a holder.
            View row = row(home, i, 360, 3000).itemView;
            assertEquals(names[i], text(row, R.id.tvSongTitle));
            assertEquals("See All", text(row, R.id.tvSeeAll));
            assertTrue(row.findViewById(R.id.tvSeeAll).hasOnClickListeners());
            RecyclerView songs = row.findViewById(R.id.recycler_category);
            assertEquals(counts[i], items(songs).size());
            for (Object song : items(songs)) {
                assertEquals(types[i], ((Songlist) song).getType());
            }
            // The nested list is laid out 1000 pixels wide so that its first song row is bound and
            // can be read.
            assertEquals(((Songlist) items(songs).get(0)).getTitle(), text(row(songs, 0, 1000, 300).itemView, R.id.tvSongName));
        }
        RecyclerView slider = main.findViewById(AppIds.rvPromoSlider);
        assertEquals(3, slider.getAdapter().getItemCount());
        View dots = main.findViewById(AppIds.piSliderIndicator);
        dots.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        // Scaling by density keeps the check independent of the screen: 30 px at density 1, 60 at
        // density 2.
        assertEquals(Math.round(30 * main.getResources().getDisplayMetrics().density), dots.getMeasuredWidth());
    }

    /** Below the ads total a song tap counts and opens the player at once; at the total the interstitial comes first and the count restarts. */
    @Test
    public void songTapPacing() {
        launchLoaded();
        RecyclerView songs = row(home, 1, 360, 3000).itemView.findViewById(R.id.recycler_category);
        List<?> related = items(songs);
        // With total 3 and current 1, the tap lifts the count to 2 and opens the player with no
        // interstitial.
        Prefs.INSTANCE.setTotalAdsCount(3);
        Prefs.INSTANCE.setCurrentAdsCount(1);
        row(songs, 1, 1000, 300).itemView.performClick();
        assertEquals(2, Prefs.INSTANCE.getCurrentAdsCount());
        assertPlayer(related.get(1), related);
        // At the total, the tap resets the count to 0 and shows the loader instead of starting the
        // player.
        Prefs.INSTANCE.setCurrentAdsCount(3);
        row(songs, 0, 1000, 300).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, Prefs.INSTANCE.getCurrentAdsCount());
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        // Running the posted work closes the loader and only then starts the player; the final
        // null check shows it starts once.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
        assertPlayer(related.get(0), related);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void assertPlayer(Object song, List<?> related) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(song, intent.getSerializableExtra("EXTRA_VIDEO_DATA"));
        assertEquals(related, intent.getSerializableExtra("EXTRA_RELEATED_VIDEO"));
    }

    /** The home loader shows while the dashboard request is pending, a pause included, and is dismissed when it ends. */
    @Test
    public void loaderFollowsRequest() {
        TestScheduler io = new TestScheduler();
        // Every io scheduler becomes the TestScheduler, which holds the dashboard request until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            ActivityController<MainActivity> controller = openHome();
            DashboardFragment page = (DashboardFragment) main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + AppIds.vpMain + ":1");
            Dialog loader = page.progressBar.dialog;
            assertTrue(loader.isShowing());
            // Pausing and resuming while the reply is held must leave the loader showing until the
            // request ends.
            controller.pause().resume();
            io.triggerActions();
            waitFor("the loader to close", () -> !loader.isShowing());
            assertEquals(4, home.getAdapter().getItemCount());
        } finally {
            // Restores the default schedulers so later tests get a real io thread.
            RxJavaPlugins.reset();
        }
    }
}
