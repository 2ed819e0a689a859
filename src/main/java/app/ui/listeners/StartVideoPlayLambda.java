package app.ui.listeners;

import com.dalmevik.oldhindivideosong.ui.screen.VideoListActivity;
import com.dalmevik.oldhindivideosong.ui.screen.VideoListActivity.SongItemListener;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Opens VideoPlayActivity for the tapped list item, along with a related-video list built from the
 * adapter.
 */
public final class StartVideoPlayLambda extends Lambda implements Function0 {
    public final SongItemListener holder;
    public final int position;

    public StartVideoPlayLambda(SongItemListener holder, int position) {
        super(0);
        this.holder = holder;
        this.position = position;
    }

    @Override
    public Object invoke() {
        // The tapped item is read from the unfiltered list, so position indexes the adapter items
        // including ad entries.
        Object data = VideoListActivity.getVideosAdapter(holder.outer).items.get(position);
        List items;
        // The 20 limit is tested against the unfiltered count. With 22 items of which 3 are ads,
        // the 19 remaining still take the second branch.
        if (VideoListActivity.getVideosAdapter(holder.outer).getItemCount() <= 20) {
            Iterable source = VideoListActivity.getVideosAdapter(holder.outer).items;
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : source) {
                // Ad entries are left out of the related list.
                if (!(element instanceof UnifiedNativeAd)) {
                    filtered.add(element);
                }
            }

            items = (List) filtered;
        } else {
            Iterable source = VideoListActivity.getVideosAdapter(holder.outer).items;
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : source) {
                if (!(element instanceof UnifiedNativeAd)) {
                    filtered.add(element);
                }
            }

            items = CollectionsKt.take(filtered, 20);
        }

        // The extra keys are spelled as written; changing either one changes the key the value is
        // stored under.
        AnkoInternals.internalStartActivity(holder.outer, VideoPlayActivity.class, new Pair[]{
                new Pair<>("EXTRA_VIDEO_DATA", data), new Pair<>("EXTRA_RELEATED_VIDEO", items)
        });
        return Unit.INSTANCE;
    }
}
