package app.home.fragments;

import android.content.Context;

import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;

import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred action for a tapped category video. It opens the player with that song and at most 20
 * popular videos as related ones.
 */
public final class VideoListPlayLauncher extends Lambda implements Function0 {
    public final CategoryFragment.SongClickHandler owner;
    public final Songlist songlist;

    @Override
    public Object invoke() {
        // The context is read when this runs, which may be after the tap. A detached fragment
        // skips the launch.
        Context context = owner.fragment.getContext();
        if (context == null) {
            return Unit.INSTANCE;
        } else {
            // At most the first 20 videos are passed on as related videos
            List relatedVideos = CategoryFragment.getAdapter(owner.fragment).getItemCount() <= 20 ? CategoryFragment.getAdapter(owner.fragment).items : CollectionsKt.take(CategoryFragment.getAdapter(owner.fragment).items, 20);
            // With 50 popular videos, the first 20 go on; with 8, all 8 go.
            AnkoInternals.internalStartActivity(context, VideoPlayActivity.class, new Pair[]{new Pair<>("EXTRA_VIDEO_DATA", songlist), new Pair<>("EXTRA_RELEATED_VIDEO", relatedVideos)});
            return Unit.INSTANCE;
        }
    }

    /**
     * Arity 0, since the song and owner are captured at construction.
     */
    public VideoListPlayLauncher(CategoryFragment.SongClickHandler owner, Songlist songlist) {
        super(0);
        this.owner = owner;
        this.songlist = songlist;
    }
}
