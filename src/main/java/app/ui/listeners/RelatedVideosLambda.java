/*
 * Restarts VideoPlayActivity for a chosen song. The song and up to 20 items from the current
 * activity's related-videos adapter are passed as extras, and then the current activity finishes.
 */
package app.ui.listeners;

import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

public final class RelatedVideosLambda extends Lambda implements Function0 {
    public final VideoPlayActivity holder;
    public final Songlist songlist;

    public RelatedVideosLambda(VideoPlayActivity holder, Songlist songlist) {
        super(0);
        this.holder = holder;
        this.songlist = songlist;
    }

    @Override
    public Object invoke() {
        List items;
        // With 35 items only the first 20 are passed; with 20 or fewer, the adapter's own list is
        // passed as is.
        if (holder.getVRelatedAdapter().getItemCount() <= 20) {
            items = holder.getVRelatedAdapter().items;
        } else {
            items = CollectionsKt.take(holder.getVRelatedAdapter().items, 20);
        }

        AnkoInternals.internalStartActivity(holder, VideoPlayActivity.class, new Pair[]{
                new Pair<>("EXTRA_VIDEO_DATA", songlist), new Pair<>("EXTRA_RELEATED_VIDEO", items)
        });
        // Finishing after the start replaces the current player instead of stacking a second one.
        holder.finish();
        return Unit.INSTANCE;
    }
}
