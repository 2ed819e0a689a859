/*
 * Success callback for the dashboard request: it first calls finishRequest(true) on the fragment,
 * then passes the response to DashboardFragment.handleDashboardResponse, which shows it on screen.
 */
package app.home.fragments;

import com.dalmevik.oldhindivideosong.model.CommonResponse;
import com.dalmevik.oldhindivideosong.model.DashBoardData;

import io.reactivex.functions.Consumer;

public final class DashboardSuccessConsumer<T> implements Consumer<CommonResponse<DashBoardData>> {
    public final DashboardFragment fragment;

    public DashboardSuccessConsumer(DashboardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(CommonResponse<DashBoardData> it) {
        fragment.finishRequest(true);
        DashboardFragment.handleDashboardResponse(fragment, it);
    }
}
