package app.home.fragments;

import android.os.Handler;
import android.os.Looper;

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
        // Ticks come on the timer's thread: each is handed to the main thread, which owns the views.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        // Move to the next banner, wrapping around to the first after the last one
        if (page.element != fragment.sliderPagerAdapter.getItemCount() - 1) {
            page.element = page.element + 1;
        } else {
            page.element = 0;
        }

        RecyclerView slider = (RecyclerView) fragment.findCachedView(AppIds.rvPromoSlider);
        // A tick handed over just before the timer was cancelled finds the view destroyed.
        if (slider != null) slider.smoothScrollToPosition(page.element);
    }

    public SliderTimerTask(DashboardFragment fragment, Ref.IntRef page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }
}
