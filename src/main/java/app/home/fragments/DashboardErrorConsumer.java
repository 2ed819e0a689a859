/*
 * Routes every error from the dashboard request to the fragment's onResponseFailure; it is the
 * error callback passed to subscribe in setupDashboard.
 */
package app.home.fragments;

import io.reactivex.functions.Consumer;

public final class DashboardErrorConsumer<T> implements Consumer<Throwable> {
    public final DashboardFragment fragment;

    public DashboardErrorConsumer(DashboardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable it) {
        fragment.onResponseFailure(it);
    }
}
