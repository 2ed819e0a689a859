package app.home.fragments;

import androidx.recyclerview.widget.RecyclerView;

import app.AppIds;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

/**
 * Moves the promo slider one position per tick. The shared page holder keeps the position between
 * runs.
 */
public final class SliderTimerTask extends TimerTask {
    public final DashboardFragment fragment;
    public final Ref.IntRef page;

    @Override
    public void run() {
        // Move to the next banner, wrapping around to the first after the last one
        if (page.element != fragment.sliderPagerAdapter.getItemCount() - 1) {
            page.element = page.element + 1;
        } else {
            page.element = 0;
        }

        ((RecyclerView) fragment.findCachedView(AppIds.rvPromoSlider)).smoothScrollToPosition(page.element);
    }

    public SliderTimerTask(DashboardFragment fragment, Ref.IntRef page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }
}
