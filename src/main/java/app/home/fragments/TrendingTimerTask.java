package app.home.fragments;

import android.os.Handler;
import android.os.Looper;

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
        // Ticks come on the timer's thread: each is handed to the main thread, which owns the views.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        // Move to the next trending app, wrapping around to the first after the last one
        if (page.element != fragment.trendingAdapter.getItemCount() - 1) {
            page.element = page.element + 1;
        } else {
            page.element = 0;
        }

        RecyclerView trending = (RecyclerView) fragment.findCachedView(AppIds.rvTrendingApps);
        // A tick handed over just before the timer was cancelled finds the view destroyed.
        if (trending != null) trending.smoothScrollToPosition(page.element);
    }

    public TrendingTimerTask(OurAppsFragment fragment, Ref.IntRef page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }
}
