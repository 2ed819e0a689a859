/*
 * Success callback for the video list request: it hands each CommonResponses value to the static
 * CategoryFragment.onPopularVideosResponse, together with the fragment given at construction.
 */
package app.home.fragments;

import com.dalmevik.oldhindivideosong.model.CommonResponses;

import io.reactivex.functions.Consumer;

public final class VideoListSuccessConsumer<T> implements Consumer<CommonResponses> {
    public final CategoryFragment videoListFragment;

    public VideoListSuccessConsumer(CategoryFragment videoListFragment) {
        super();
        this.videoListFragment = videoListFragment;
    }

    @Override
    public void accept(CommonResponses it) {
        CategoryFragment.onPopularVideosResponse(videoListFragment, it);
    }
}
