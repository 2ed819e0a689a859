package com.dalmevik.oldhindivideosong.ui.screen;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.CommonResponses;
import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.adapter.VideoAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.AppIds;
import app.base.BaseActivity;
import app.base.Marker;
import app.ui.listeners.StartVideoPlayLambda;
import app.util.AppUtils;
import app.util.Prefs;
import app.video.player.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import ui.ext.ExtensionsKt;
import util.view.RecyclerViewUtils;

/**
 * The songs of one category, opened by "see all" on a home row, with native ad rows mixed in. A
 * tap on a song runs the ad pacing, then opens the player.
 */
public final class VideoListActivity extends BaseActivity {

    public VideoAdapter videosAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(AppIds.tvTitle)).setText(
                AppUtils.helper.toTitleCase(getIntent().getStringExtra("EXTRA_CATEGORY_NAME")));

        videosAdapter = new VideoAdapter(this, new SongItemListener(this));
        RecyclerView videoList = findViewById(AppIds.rvVideoList);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setAdapter(videoList, videosAdapter, findViewById(AppIds.tvNoVideoAvailable));

        fetchSongs(getIntent().getStringExtra("EXTRA_CATEGORY_TYPE"));
    }

    public final void fetchSongs(String categoryType) {
        HashMap<String, String> params = AppConfig.getAppId();
        params.put("type", categoryType);
        // Null when offline: nothing is subscribed then.
        Observable<CommonResponses<Songlist>> request = observeWithProgress(getRequestInterface().getSongsList(params), true);
        if (request != null) {
            ExtensionsKt.addDisposable(getCompositeDisposable(), request.subscribe(new Consumer<CommonResponses<Songlist>>() {
                @Override
                public void accept(CommonResponses<Songlist> it) {
                    showSongs(it);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    onResponseFailure(it);
                }
            }));
        }
    }

    /**
     * Ends the request. Status 200 fills the list; any other status empties it and shows the
     * reply's message.
     */
    public final void showSongs(CommonResponses<Songlist> it) {
        finishRequest(true);
        videosAdapter.items.clear();
        if (it.getStatus() == 200) {
            videosAdapter.items.addAll(it.getData());
        } else {
            showError(this, it.getMsg());
        }
        videosAdapter.notifyDataSetChanged();
        loadNativeAds();
    }

    /**
     * With a native ads count of n above 0, an ad row follows every n songs.
     */
    public final void loadNativeAds() {
        final int interval = Prefs.INSTANCE.getNativeAdsCount();
        if (interval <= 0 || videosAdapter.items.size() < interval) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ADMOB_NATIVE_ADS))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    private int inserted;

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        inserted++;
                        int position = inserted * (interval + 1) - 1;
                        videosAdapter.items.add(position, ad);
                        // Every row is bound again: a row's tap keeps the position it was bound at.
                        videosAdapter.notifyDataSetChanged();
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), videosAdapter.items.size() / interval);
    }

    public static final VideoAdapter getVideosAdapter(VideoListActivity activity) {
        return activity.videosAdapter;
    }

    /**
     * VideoAdapter's click callback: the position counts the ad rows too.
     */
    public static final class SongItemListener implements Marker {
        public final VideoListActivity outer;

        public SongItemListener(VideoListActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onItemClick(int position) {
            outer.showAdThenRun(new StartVideoPlayLambda(this, position));
        }
    }
}
