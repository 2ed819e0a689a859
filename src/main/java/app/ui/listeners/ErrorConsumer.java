/*
 * Forwards each error emitted by an Rx stream to the held activity's onResponseFailure, casting
 * the value to Throwable.
 */
package app.ui.listeners;

import com.dalmevik.oldhindivideosong.ui.screen.NetworkNotAvailableActivity;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final NetworkNotAvailableActivity activity;

    public ErrorConsumer(NetworkNotAvailableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        activity.onResponseFailure((Throwable) t);
    }
}
