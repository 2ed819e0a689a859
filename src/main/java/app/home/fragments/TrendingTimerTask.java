package app.home.fragments;

import androidx.recyclerview.widget.RecyclerView;

import app.AppIds;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

/**
 * Moves the trending row one position per tick. The shared page holder keeps the position between
 * runs.
 */
public final class TrendingTimerTask extends TimerTask {
    public final OurAppsFragment fragment;
    public final Ref.IntRef page;

    @Override
    public void run() {
        // Move to the next trending app, wrapping around to the first after the last one
        if (page.element != fragment.trendingAdapter.getItemCount() - 1) {
            page.element = page.element + 1;
        } else {
            page.element = 0;
        }

        ((RecyclerView) fragment.findCachedView(AppIds.rvTrendingApps)).smoothScrollToPosition(page.element);
    }

    public TrendingTimerTask(OurAppsFragment fragment, Ref.IntRef page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }
}
