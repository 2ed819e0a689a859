/*
 * Lists the user's favourite songs and opens a tapped one in VideoPlayActivity. onViewCreated
 * builds the adapter and the list, handing RecyclerViewUtils.setAdapter the empty-state text view
 * as well, and installs SongClickHandler. onResume reloads the items from
 * AppUtils.helper.getFavouriteSongs each time the fragment resumes, so edits made elsewhere appear
 * on return. A tap is deferred through showAdThenRun, whose action starts the player with the song
 * and up to 20 favourites. Views come from a per-view cache that onDestroyView clears.
 */
package app.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppIds;
import app.base.BaseFragment;
import com.dalmevik.oldhindivideosong.ui.adapter.FavouriteVideosAdapter;
import app.util.AppUtils;

import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;

import util.view.RecyclerViewUtils;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

public final class FavouriteFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onViewCreated; onResume and the deferred click action both dereference it.
     */
    public FavouriteVideosAdapter favouriteVideosAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourite, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            favouriteVideosAdapter = new FavouriteVideosAdapter(Objects.requireNonNull(getContext()));
            ((RecyclerView) findCachedView(AppIds.rvFavourite)).setHasFixedSize(true);
            ((RecyclerView) findCachedView(AppIds.rvFavourite)).setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext())));
            RecyclerViewUtils.setAdapter((RecyclerView) findCachedView(AppIds.rvFavourite), favouriteVideosAdapter, (TextView) findCachedView(AppIds.tvNoFavouriteAvailable));
            // Taps reach SongClickHandler, which uses only the item argument.
            favouriteVideosAdapter.itemClickListener = new SongClickHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onViewCreated, so the list matches
        // the stored favourites each time the screen returns.
        favouriteVideosAdapter.replaceItems(AppUtils.helper.getFavouriteSongs());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Kotlin three-argument function (view, position, item). It ignores the first two and casts
     * item to Songlist, so a non-Songlist item throws ClassCastException.
     */
    public final class SongClickHandler extends Lambda implements Function3 {

        public SongClickHandler() {
            super(3);
        }

        @Override
        public Object invoke(Object view, Object position, Object item) {
            final Songlist songlist = (Songlist) item;
            // The launch waits inside showAdThenRun; the activity starts only when that method
            // runs this action.
            FavouriteFragment.this.showAdThenRun(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The context is read when the deferred action runs, which can be well after
                    // the tap. A fragment detached by then skips the launch.
                    Context context = FavouriteFragment.this.getContext();
                    if (context == null) {
                        return Unit.INSTANCE;
                    }
                    // At most the first 20 favourites are passed on as related videos
                    Pair[] extras = new Pair[]{new Pair<>("EXTRA_VIDEO_DATA", songlist),
                            new Pair<>("EXTRA_RELEATED_VIDEO", getFavouriteAdapter(FavouriteFragment.this).getItemCount() <= 20 ? getFavouriteAdapter(FavouriteFragment.this).items : CollectionsKt.take(getFavouriteAdapter(FavouriteFragment.this).items, 20))};

                    // For 35 favourites the related list is items 0 to 19. For 12 favourites it is
                    // the adapter's own items list, passed as it is.
                    AnkoInternals.internalStartActivity(context, VideoPlayActivity.class, extras);
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessor used by the deferred action, so it reads the adapter when the action runs,
     * not when the tap happens.
     */
    public static final FavouriteVideosAdapter getFavouriteAdapter(FavouriteFragment fragment) {
        return fragment.favouriteVideosAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views makes the next view hierarchy get looked up fresh.
        clearViewCache();
    }

    /**
     * View ids mapped to views of the current hierarchy; it is created on first lookup.
     */
    public HashMap viewCache2;

    /**
     * Returns null without caching while getView() is null. An id that is not found is cached as
     * null and looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache2 == null) viewCache2 = new HashMap();
        View cached = (View) viewCache2.get(id);
        if (cached == null) {
            View view = getView();
            if (view == null) return null;
            cached = view.findViewById(id);
            viewCache2.put(id, cached);
        }

        return cached;
    }

    @Override
    public void clearViewCache() {
        if (viewCache2 != null) viewCache2.clear();
    }
}
