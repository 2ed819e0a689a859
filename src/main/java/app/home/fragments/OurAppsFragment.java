/*
 * Shows promoted apps: a horizontal row of up to five trending apps that snaps to one at a time,
 * above a three-column grid. onViewCreated calls setupOurAppsList, which builds the grid adapter
 * and calls fetchPromotions. That sends the device's Android ID and the package name, then routes
 * the reply to handleSplashResponse or onResponseFailure. On status 200 the trending row is built,
 * the grid is filled and a TrendingTimerTask runs every 2000 ms; any other status shows the
 * reply's message. The adapters and trendingTimer are shared with that task, and onDestroyView
 * stops the timer and clears the view cache.
 */
package app.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppIds;
import app.base.BaseFragment;
import com.dalmevik.oldhindivideosong.ui.adapter.PromotionAdapter;
import com.dalmevik.oldhindivideosong.ui.adapter.TrendingAdapter;
import app.util.AppUtils;

import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.SplashResponse;
import com.dalmevik.oldhindivideosong.service.RequestInterface;

import androidx.recyclerview.widget.PagerSnapHelper;
import ui.ext.ExtensionsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class OurAppsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in setupOurAppsList before the request is sent; handleSplashResponse dereferences it
     * when filling the grid.
     */
    public PromotionAdapter promotionAdapter;
    public TrendingAdapter trendingAdapter;
    /**
     * Null until the first status-200 response; each later one cancels the previous timer, and
     * onDestroyView cancels the current one.
     */
    public Timer trendingTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_our_apps, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            setupOurAppsList();
            // Setup has already run at this point; if the container is missing, only this listener
            // step fails and is printed.
            try {
                ((ConstraintLayout) findCachedView(AppIds.clNetworkContainer)).setOnClickListener(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static success callback. finishRequest(true) runs first, whatever the status turns out to
     * be.
     */
    public static final void handleSplashResponse(OurAppsFragment fragment, SplashResponse it) {
        fragment.finishRequest(true);
        if (it.getStatus() == 200) {
            ArrayList splash = it.getSplash();

            try {
                Context context = fragment.getContext();
                // A detached fragment throws here; the surrounding catch prints it and nothing is
                // shown.
                if (context == null) {
                    throw new NullPointerException();
                }

                double width = AppUtils.helper.getScreenWidth(context);

                // Trending items are 90% of the screen width: a 1080-pixel screen gives 972.0, and
                // the int cast makes it 972.
                width = width * 0.9;
                fragment.trendingAdapter = new TrendingAdapter((int) width);
                RecyclerView trendingList = (RecyclerView) fragment.findCachedView(AppIds.rvTrendingApps);
                // A new adapter and layout manager are set on every status-200 response, replacing
                // the previous ones.
                trendingList.setLayoutManager(new LinearLayoutManager(trendingList.getContext(), RecyclerView.HORIZONTAL, false));
                trendingList.setAdapter(fragment.trendingAdapter);
                // At most the first five entries are trending; with three entries, all three are
                // used.
                fragment.trendingAdapter.replaceItems(CollectionsKt.take(splash, 5));

                new PagerSnapHelper().attachToRecyclerView((RecyclerView) fragment.findCachedView(AppIds.rvTrendingApps));

                // The grid receives the full list together with the trending row's current items.
                fragment.promotionAdapter.replaceItemsExcept(splash, fragment.trendingAdapter.items);

                // Shared index box that the timer task advances. It starts at 0, so with five
                // trending apps the ticks go 1, 2, 3, 4, 0, 1 and so on.
                final Ref.IntRef page = new Ref.IntRef();
                page.element = 0;
                Timer timer = new Timer();
                // The trending row runs on one timer: a newer response replaces it.
                if (fragment.trendingTimer != null) fragment.trendingTimer.cancel();
                fragment.trendingTimer = timer;
                // The first tick fires at once, then one follows every two seconds.
                timer.schedule(new TrendingTimerTask(fragment, page), 0, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This branch is outside any try, so a detached fragment's NullPointerException leaves
            // this method instead of being printed.
            Context context = fragment.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            fragment.showError(context, it.getMsg());
        }

    }

    /**
     * Throws NullPointerException when the fragment has no context; when called from
     * setupOurAppsList, that method's catch prints it.
     */
    public final void fetchPromotions() {
        RequestInterface requestInterface = getRequestInterface();
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id").toString();
        HashMap<String, String> params = new HashMap<>();
        // The request parameters are the device's Android ID and this app's package name.
        params.put("deviceId", deviceId);
        params.put("packageName", "com.dalmevik.oldhindivideosong");
        Observable promotionRequest = observeWithProgress(requestInterface.getPromotion(params), true);
        // When observeWithProgress returns null, nothing is subscribed and null is handed to
        // addDisposable.
        Disposable disposable = promotionRequest != null ? promotionRequest.subscribe(new Consumer<SplashResponse>() {
            @Override
            public void accept(SplashResponse it) {
                OurAppsFragment.handleSplashResponse(OurAppsFragment.this, it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                OurAppsFragment.this.onResponseFailure(it);
            }
        }) : null;
        // The subscription joins the fragment's composite disposable.
        ExtensionsKt.addDisposable(getCompositeDisposable(), disposable);
    }

    @Override
    public void onClick(View v) {
        // Only the cvTrending id does anything: it opens appUrl in the Play Store. Every other id
        // is ignored.
        switch (v.getId()) {
            case R.id.cvTrending:
                AppUtils.helper.openPlayStoreApp(Objects.requireNonNull(getContext()), appUrl);
                break;
        }
    }

    public String appUrl = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views of the destroyed hierarchy are dropped, so the next view is looked up
        // fresh.
        clearViewCache();
        // The trending row stops with its view; the next view's promotion response starts it again.
        if (trendingTimer != null) trendingTimer.cancel();
    }

    /**
     * View ids mapped to views of the current hierarchy; it is created on first lookup.
     */
    public HashMap viewCache4;

    /**
     * Returns null without caching while getView() is null. An id that is not found is cached as
     * null and looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache4 == null) viewCache4 = new HashMap();
        View cached = (View) viewCache4.get(id);
        if (cached == null) {
            View view = getView();
            if (view == null) return null;
            cached = view.findViewById(id);
            viewCache4.put(id, cached);
        }

        return cached;
    }

    @Override
    public void clearViewCache() {

        if (viewCache4 != null) viewCache4.clear();

    }

    /**
     * The grid adapter exists before fetchPromotions runs, so handleSplashResponse can fill it.
     * Any failure here, including one thrown by fetchPromotions, is printed and swallowed.
     */
    public final void setupOurAppsList() {
        try {
            ((RecyclerView) findCachedView(AppIds.rvOurAppsList)).setLayoutManager(new GridLayoutManager(Objects.requireNonNull(getContext()), 3));

            promotionAdapter = new PromotionAdapter();
            ((RecyclerView) findCachedView(AppIds.rvOurAppsList)).setAdapter(promotionAdapter);
            fetchPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
