/*
 * Robolectric tests for the video player and the favourites tab. song(id) builds a Songlist whose
 * title "Song id" and video field "v"+id let tests find it by its text, and the set, list and
 * extra comparisons rely on Songlist equality. player() passes a song and its related list through
 * the EXTRA_VIDEO_DATA and EXTRA_RELEATED_VIDEO extras, and opened() reads the started player
 * intent back. Back presses and favourite taps go through an ad gate driven by the current and
 * total ads counts in Prefs.INSTANCE.
 */
package com.dalmevik.oldhindivideosong;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.adapter.FavouriteVideosAdapter;
import com.dalmevik.oldhindivideosong.ui.screen.*;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;
import java.util.*;
import app.AppIds;
import app.util.*;

public class PlayerAndFavouritesTest extends AppTestCase {

    private static Songlist song(String id) {
        // "1281" and "75616" are expected on screen as "1.2K" and "75.6K".
        return new Songlist("1", "1", id, "", "1281", "classic hits", "", "Song " + id, "classic", "v" + id, "75616");
    }

    private static VideoPlayActivity player(Songlist song, Songlist... related) {
        // The key spellings must match what the player reads; the related list is an ArrayList so
        // it travels as a Serializable extra.
        return launch(VideoPlayActivity.class, new Intent(app(), VideoPlayActivity.class)
                .putExtra("EXTRA_VIDEO_DATA", song).putExtra("EXTRA_RELEATED_VIDEO", new ArrayList<>(asList(related)))).get();
    }

    private static View card(RecyclerView rv) {
        return row(rv, 0, 360, 640).itemView.findViewById(R.id.cvMain);
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static boolean shows(ImageView v, boolean filled) {
        // Tells a filled heart from an empty one by comparing centre pixels with ic_like, so it
        // relies on ic_like being the filled heart and on the empty one differing at the centre.
        return v.getDrawable() instanceof BitmapDrawable && filled == (centre(((BitmapDrawable) v.getDrawable())
                .getBitmap()) == centre(BitmapFactory.decodeResource(app().getResources(), R.drawable.ic_like)));
    }

    private static Object opened(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails if nothing was started; returns the song extra of the started player.
        assertEquals(VideoPlayActivity.class.getName(), i.getComponent().getClassName());
        return i.getSerializableExtra("EXTRA_VIDEO_DATA");
    }

    /** Song, counts, up next without it; a related tap opens its player, closing this one. */
    @Test
    public void player() {
        // Song 1 is in its own related list, so up next must leave it out.
        VideoPlayActivity a = player(song("1"), song("1"), song("2"), song("3"));
        View root = a.getWindow().getDecorView();
        waitFor("the video", () -> texts(root).contains("Playing v1"));
        assertTrue(texts(root).containsAll(asList("Song 1", "1.2K", "75.6K", "classic hits", "Up Next")));
        RecyclerView rv = a.findViewById(AppIds.rvUpNextList);
        FavouriteVideosAdapter up = (FavouriteVideosAdapter) rv.getAdapter();
        assertEquals(new HashSet<>(asList(song("2"), song("3"))), new HashSet<>(up.items));
        // Read before the click, so the check does not depend on item order.
        Object tapped = up.items.get(0);
        card(rv).performClick();
        assertEquals(tapped, opened(a));
        assertTrue(a.isFinishing());
    }

    /** With no other song the up-next label hides; back goes through ad pacing; without a song the player closes after 500 ms. */
    @Test
    public void playerRules() {
        // The only related song is the one playing, so up next is empty.
        VideoPlayActivity a = player(song("1"), song("1"));
        assertEquals(View.GONE, a.findViewById(AppIds.tvUpNextLabel).getVisibility());
        // Below the total (0 to 1 of 3), back closes the player at once and counts one.
        Prefs.INSTANCE.setTotalAdsCount(3);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, Prefs.INSTANCE.getCurrentAdsCount());
        VideoPlayActivity b = player(song("2"));
        // At the total (3 of 3), the gate resets the count and the player closes only after the
        // looper runs.
        Prefs.INSTANCE.setCurrentAdsCount(3);
        b.onBackPressed();
        assertFalse(b.isFinishing());
        assertEquals(0, Prefs.INSTANCE.getCurrentAdsCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
        // With no song extra, the player stays open until 500 ms pass.
        VideoPlayActivity c = launch(VideoPlayActivity.class, null).get();
        assertFalse(c.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(c.isFinishing());
    }

    /** Like saves the song (filled heart), the tab lists it on resume and opens it, but not once the tab is gone when the ad closes; liking again removes it. */
    @Test
    public void favourites() {
        // Kept as a controller so a pause and resume can reload the tab.
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        RecyclerView list = main.get().findViewById(AppIds.rvFavourite);
        ImageView like = player(song("1"), song("2")).findViewById(AppIds.ivLike);
        like.performClick();
        assertEquals(asList(song("1")), AppUtils.helper.getFavouriteSongs());
        waitFor("the filled heart", () -> shows(like, true));
        // The tab does not refresh until the main screen resumes.
        assertEquals(0, list.getAdapter().getItemCount());
        main.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        View card = card(list);
        assertEquals("Song 1", ((TextView) card.findViewById(R.id.tvVideoTitle)).getText().toString());
        card.performClick();
        assertEquals(song("1"), opened(main.get()));
        // This open is deferred to the looper; the favourites page is removed first, so nothing
        // starts.
        card.performClick();
        FragmentManager pages = main.get().getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; position 2
        // is favourites.
        pages.beginTransaction().remove(pages.findFragmentByTag("android:switcher:" + AppIds.vpMain + ":2")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        like.performClick();
        assertTrue(AppUtils.helper.getFavouriteSongs().isEmpty());
        waitFor("the empty heart", () -> shows(like, false));
    }
}
