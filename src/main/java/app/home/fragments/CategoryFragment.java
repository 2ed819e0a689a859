/*
 * Shows a list of popular videos in a RecyclerView. onViewCreated builds the adapter, wires the
 * list and its empty-state text, installs a click handler and subscribes to the popular-videos
 * request. onPopularVideosResponse ends the request and, on status 200, fills the adapter. Views
 * are looked up through a per-fragment id cache, which onDestroyView clears.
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

import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.CommonResponses;
import com.dalmevik.oldhindivideosong.model.Songlist;

import app.AppIds;
import app.base.BaseFragment;
import app.video.player.config.AppConfig;
import com.dalmevik.oldhindivideosong.ui.adapter.FavouriteVideosAdapter;

import util.view.RecyclerViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import ui.ext.ExtensionsKt;

public final class CategoryFragment extends BaseFragment implements View.OnClickListener {

    public FavouriteVideosAdapter adapter;
    public HashMap<Integer, View> viewCache;

    /**
     * finishRequest(true) runs before the status check, so the request is ended even when the
     * status is not 200; in that case the list keeps its previous items.
     */
    public static final void onPopularVideosResponse(CategoryFragment fragment, CommonResponses responses) {
        fragment.finishRequest(true);

        if (responses.getStatus() == 200) {
            fragment.adapter.replaceItems(responses.getData());
        }
    }

    /**
     * Static accessor for the adapter field, which stays null until onViewCreated has run.
     */
    public static final FavouriteVideosAdapter getAdapter(CategoryFragment fragment) {
        return fragment.adapter;
    }

    // Looks a view up in the fragment's root view once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup result is also stored, but get returns null for it too, so the id is
        // searched again on the next call.
        if (view == null) {
            View root = getView();
            // Before onCreateView returns, or after the view is destroyed, getView is null, so
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Context context = getContext();
            if (context == null) {
                // A missing context throws here and is caught by the outer catch, so the rest of
                // the setup is skipped and only a stack trace is printed.
                throw new NullPointerException();
            }
            adapter = new FavouriteVideosAdapter(context);

            ((RecyclerView) findCachedViewById(AppIds.rvCategory)).setHasFixedSize(true);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(AppIds.rvCategory);
            Context layoutContext = getContext();
            if (layoutContext == null) {
                throw new NullPointerException();
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
            RecyclerViewUtils.setAdapter((RecyclerView) findCachedViewById(AppIds.rvCategory), adapter,
                    (TextView) findCachedViewById(AppIds.tvNoCategoryAvailable));

            // The arity of 3 matches Function3's (itemView, position, item) arguments, and only
            // the item is used, cast to Songlist.
            final class ItemClickLambda extends SongClickHandler {
                ItemClickLambda() {
                    super(3);
                }

                @Override
                public Object invoke(Object itemView, Object position, Object item) {
                    Songlist songlist = (Songlist) item;
                    // Playback is passed to showAdThenRun, so the launch happens through
                    // VideoListPlayLauncher, which receives this handler and the tapped song.
                    CategoryFragment.this.showAdThenRun(new VideoListPlayLauncher(this, songlist));
                    return Unit.INSTANCE;
                }
            }
            adapter.itemClickListener = new ItemClickLambda();
            try {
                Observable observable = observeWithProgress(getRequestInterface().getPopularVideos(AppConfig.getAppId()), true);
                if (observable != null) {
                    // The subscription is registered in the fragment's composite disposable, and
                    // the inner catch keeps a request failure from reaching the outer handler.
                    Disposable disposable = observable.subscribe(new VideoListSuccessConsumer(this), new VideoListErrorConsumer(this));
                    if (disposable != null) {
                        ExtensionsKt.addDisposable(getCompositeDisposable(), disposable);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base of the list's click callback: VideoListPlayLauncher reaches the fragment through it.
     */
    public abstract class SongClickHandler extends Lambda implements Function3 {
        /**
         * Captures the enclosing fragment so that code holding only the handler can reach it.
         */
        public final CategoryFragment fragment = CategoryFragment.this;

        public SongClickHandler(int arity) {
            super(arity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, and clearing the cache forces fresh
        // lookups once a new view is created.
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

}
