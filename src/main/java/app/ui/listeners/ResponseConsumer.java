/*
 * Passes each value emitted by an Rx stream, cast to CommonResponse, to
 * NetworkNotAvailableActivity.onSettingsResponse along with the held activity; a value of any
 * other type throws ClassCastException.
 */
package app.ui.listeners;

import com.dalmevik.oldhindivideosong.model.CommonResponse;
import com.dalmevik.oldhindivideosong.ui.screen.NetworkNotAvailableActivity;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer<T> implements Consumer {

    public final NetworkNotAvailableActivity activity;

    public ResponseConsumer(NetworkNotAvailableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        NetworkNotAvailableActivity.onSettingsResponse(activity, (CommonResponse) t);
    }
}
