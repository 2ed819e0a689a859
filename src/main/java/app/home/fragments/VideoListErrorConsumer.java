/*
 * Error callback for the video list request: it passes every failure straight to the
 * CategoryFragment's onResponseFailure and does nothing else.
 */
package app.home.fragments;

import io.reactivex.functions.Consumer;

public final class VideoListErrorConsumer<T> implements Consumer<Throwable> {
    public final CategoryFragment videoListFragment;

    public VideoListErrorConsumer(CategoryFragment videoListFragment) {
        super();
        this.videoListFragment = videoListFragment;
    }

    @Override
    public void accept(Throwable it) {
        videoListFragment.onResponseFailure(it);
    }
}
