/*
 * Shows the dashboard screen: a vertical list and a horizontal promo slider that snaps to one page
 * at a time, both filled from one dashboard request. setupDashboard wires both lists, then
 * subscribes with DashboardSuccessConsumer and DashboardErrorConsumer. On success, showDashboard
 * fills both adapters, attaches the page indicator and starts a SliderTimerTask every 2000 ms. The
 * adapters and sliderTimer are shared with those consumers and that task, so setupDashboard must
 * create the adapters before a response arrives. Views are looked up through a per-view cache,
 * which onDestroyView clears when it stops the timer.
 */
package app.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppIds;
import app.base.BaseFragment;
import com.dalmevik.oldhindivideosong.ui.adapter.DashboardAdapter;
import com.dalmevik.oldhindivideosong.ui.adapter.PromoSliderAdapter;
import app.network.ApiUtils;

import com.chahinem.pageindicator.PageIndicator;
import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.CommonResponse;
import com.dalmevik.oldhindivideosong.model.DashBoardData;

import androidx.recyclerview.widget.PagerSnapHelper;
import ui.ext.ExtensionsKt;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import kotlin.jvm.internal.Ref;

public final class DashboardFragment extends BaseFragment implements View.OnClickListener {

    public DashboardAdapter dashBoardAdapter;
    public PromoSliderAdapter sliderPagerAdapter;
    /**
     * Null until the first dashboard response is shown; showDashboard and onDestroyView read it to
     * stop the running slider.
     */
    public Timer sliderTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Any setup failure is printed and swallowed, so the screen stays empty instead of ending
        // the fragment.
        try {
            setupDashboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupDashboard() {
        try {
            ((RecyclerView) findCachedView(AppIds.recycler_view_dashboard)).setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL, false));

            // The adapters are created before the request is sent, because showDashboard
            // dereferences them when the response arrives.
            dashBoardAdapter = new DashboardAdapter(Objects.requireNonNull(getContext()));
            ((RecyclerView) findCachedView(AppIds.recycler_view_dashboard)).setAdapter(dashBoardAdapter);

            ((RecyclerView) findCachedView(AppIds.rvPromoSlider)).setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext()), RecyclerView.HORIZONTAL, false));
            sliderPagerAdapter = new PromoSliderAdapter();
            ((RecyclerView) findCachedView(AppIds.rvPromoSlider)).setAdapter(sliderPagerAdapter);
            // Snapping makes the slider settle on one banner at a time, which matches the one-step
            // scrolls the timer task makes.
            new PagerSnapHelper().attachToRecyclerView((RecyclerView) findCachedView(AppIds.rvPromoSlider));

            Observable dashboardRequest = observeWithProgress(getRequestInterface().getDashBoard(ApiUtils.getApiKey()), true);
            // When observeWithProgress returns null, nothing is subscribed and null is handed to
            // addDisposable.
            Disposable disposable = dashboardRequest != null
                    ? dashboardRequest.subscribe(new DashboardSuccessConsumer(this), new DashboardErrorConsumer(this))
                    : null;
            // The subscription is added to the fragment's composite disposable rather than kept in
            // a field here.
            ExtensionsKt.addDisposable(getCompositeDisposable(), disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showDashboard(CommonResponse<DashBoardData> it) {
        try {
            // Both adapters are refilled from the same response; a null data object throws here
            // and only the catch below prints it.
            dashBoardAdapter.replaceItems(it.getData().getDashboard());
            sliderPagerAdapter.replaceItems(it.getData().getBanner());

            ((PageIndicator) findCachedView(AppIds.piSliderIndicator)).attachTo((RecyclerView) findCachedView(AppIds.rvPromoSlider));

            // Mutable index box shared with the timer task, which advances it. Because the first
            // tick fires at once, the first scroll goes to index 1, or stays at 0 when there is a
            // single banner.
            final Ref.IntRef page = new Ref.IntRef();
            page.element = 0;
            final Timer timer = new Timer();
            // The slider runs on one timer: a newer response replaces it.
            if (sliderTimer != null) sliderTimer.cancel();
            sliderTimer = timer;
            // Delay 0 and period 2000 ms: one tick right away, then one every two seconds until
            // cancelled.
            timer.schedule(new SliderTimerTask(this, page), 0, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point called by DashboardSuccessConsumer; it passes the response on to
     * showDashboard unchanged.
     */
    public static final void handleDashboardResponse(DashboardFragment fragment, CommonResponse response) {
        fragment.showDashboard(response);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy, so the next view is looked up
        // afresh.
        clearViewCache();
        // The slider stops with its view; the next view's dashboard response starts it again.
        if (sliderTimer != null) sliderTimer.cancel();
    }

    /**
     * Maps view ids to views of the current hierarchy; it is created on first lookup.
     */
    public HashMap viewCache3;

    /**
     * Returns the cached view if there is one, otherwise finds it in getView() and caches it.
     * While getView() is null it returns null and caches nothing. An id that is not found is
     * cached as null, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache3 == null) viewCache3 = new HashMap();
        View cached = (View) viewCache3.get(id);
        if (cached == null) {
            View view = getView();
            if (view == null) return null;
            cached = view.findViewById(id);
            viewCache3.put(id, cached);
        }

        return cached;
    }

    @Override
    public void clearViewCache() {

        if (viewCache3 != null) viewCache3.clear();

    }
}
