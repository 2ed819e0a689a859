package app.ui.listeners;

import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity.RelatedClickListener;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a new player for the tapped related video and closes the current player.
 */
public final class RelatedVideosLambda extends Lambda implements Function0 {
    public final RelatedClickListener holder;
    public final Songlist songlist;

    public RelatedVideosLambda(RelatedClickListener holder, Songlist songlist) {
        super(0);
        this.holder = holder;
        this.songlist = songlist;
    }

    @Override
    public Object invoke() {
        List items;
        // Unlike the list screen, the related items are passed through without filtering.
        if (VideoPlayActivity.getRelatedAdapter(holder.outer).getItemCount() <= 20) {
            items = VideoPlayActivity.getRelatedAdapter(holder.outer).items;
        } else {
            items = k.l.e_2.a(VideoPlayActivity.getRelatedAdapter(holder.outer).items, 20);
        }

        n.a.a.f.a.a(holder.outer, VideoPlayActivity.class, new Pair[]{
                new Pair<>("EXTRA_VIDEO_DATA", songlist), new Pair<>("EXTRA_RELEATED_VIDEO", items)
        });
        // Finishing the current player means Back does not return to it.
        holder.outer.finish();
        return Unit.INSTANCE;
    }
}
