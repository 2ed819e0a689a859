/*
 * Opens VideoListActivity for a category type against ApiServer. It checks how song rows and
 * native ad rows are mixed, which song a tap hands to the player, and the empty and error states.
 * open waits for the request to finish before returning, and Prefs starts empty in each test, so
 * ad counts set before open apply only to that test.
 */
package com.dalmevik.oldhindivideosong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.adapter.VideoAdapter;
import com.dalmevik.oldhindivideosong.ui.screen.VideoListActivity;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.AppIds;
import app.util.Prefs;

public class CategoryScreenTest extends AppTestCase {

    private static VideoListActivity open(String type) {
        Intent i = new Intent(app(), VideoListActivity.class)
                .putExtra("EXTRA_CATEGORY_NAME", "classic HITS").putExtra("EXTRA_CATEGORY_TYPE", type);
        VideoListActivity a = launch(VideoListActivity.class, i).get();
        // pendingRequests reaches 0 once the reply is handled; one more looper pass then runs the
        // work that handling posted.
        waitFor("the songs", () -> a.pendingRequests == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The category screen lists its songs with an ad row after every N; a tap paces ads and opens the player. */
    @Test
    public void categoryScreen() {
        // With an interval of 4 and nine classic songs, 9 / 4 = 2 ads are requested, placed at
        // 1×5−1 = 4 and 2×5−1 = 9, which gives the 11 items checked below.
        Prefs.INSTANCE.setNativeAdsCount(4);
        // A total of 3 keeps one tap below it, so the tap only raises the ads count from 0 to 1
        // and opens the player at once.
        Prefs.INSTANCE.setTotalAdsCount(3);
        VideoListActivity a = open("classic");
        assertEquals("Classic Hits", ((TextView) a.findViewById(AppIds.tvTitle)).getText().toString());
        List<Object> items = a.videosAdapter.items, songs = new ArrayList<>();
        assertEquals(11, items.size());
        for (int i = 0; i < items.size(); i++) {
            boolean ad = i == 4 || i == 9;
            assertEquals(ad, items.get(i) instanceof UnifiedNativeAd);
            if (!ad) {
                assertEquals("classic", ((Songlist) items.get(i)).getType());
                songs.add(items.get(i));
            }
        }
        RecyclerView rv = a.findViewById(AppIds.rvVideoList);
        assertTrue(row(rv, 4, 360, 4000) instanceof VideoAdapter.AdViewHolder);
        // Position 5 is the first song after the ad row; the related list handed to the player
        // holds the songs alone, with the ads left out.
        row(rv, 5, 360, 4000).itemView.performClick();
        Intent p = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), p.getComponent().getClassName());
        assertSame(items.get(5), p.getSerializableExtra("EXTRA_VIDEO_DATA"));
        assertEquals(songs, p.getSerializableExtra("EXTRA_RELEATED_VIDEO"));
        assertEquals(1, Prefs.INSTANCE.getCurrentAdsCount());
    }

    /** Ad rows that arrive after the rows are laid out leave each row's tap on the song it shows. */
    @Test
    @Config(qualifiers = "h800dp")
    public void tapBelowLateAdRowOpensItsSong() {
        VideoListActivity a = open("classic");
        // Ads are switched on only after the rows exist. With interval 2 the first ad lands at
        // 1×3−1 = 2, pushing the song that was there to 3.
        Prefs.INSTANCE.setNativeAdsCount(2);
        a.loadNativeAds();
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> items = a.videosAdapter.items;
        assertTrue(items.get(2) instanceof UnifiedNativeAd);
        RecyclerView rv = a.findViewById(AppIds.rvVideoList);
        // The h800dp screen keeps position 3 laid out, so its holder exists without the row
        // helper.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent p = shadowOf(a).getNextStartedActivity();
        assertSame(items.get(3), p.getSerializableExtra("EXTRA_VIDEO_DATA"));
    }

    /** With a native ads count of 0 no ad rows are mixed in. */
    @Test
    public void noAdRowsWhenCountIsZero() {
        // Prefs is empty, so the native ads count reads 0 and loadNativeAds returns before
        // loading; all 20 items stay songs.
        List<Object> items = open("dance").videosAdapter.items;
        assertEquals(20, items.size());
        for (Object o : items) {
            assertTrue(o instanceof Songlist);
        }
    }

    /** A non-200 reply shows the error banner with its message and the list's empty view. */
    @Test
    public void failedReplyShowsBannerAndEmptyView() {
        // ApiServer rejects this type with a non-200 reply, so showSongs empties the list and
        // shows its message.
        VideoListActivity a = open("nosuch");
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("Unknown category type nosuch"));
        assertEquals(View.VISIBLE, a.findViewById(AppIds.tvNoVideoAvailable).getVisibility());
        assertEquals(View.GONE, a.findViewById(AppIds.rvVideoList).getVisibility());
    }
}
