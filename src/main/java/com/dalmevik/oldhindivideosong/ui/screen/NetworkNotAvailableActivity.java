/*
 * Offline screen whose close icon acts as back and whose retry button calls fetchAppSettings
 * through ActionClickListener action 1. That method requests app settings through the activity's
 * observeWithProgress, subscribes ResponseConsumer and ErrorConsumer, and adds the subscription to
 * the activity's composite disposable. applySettings writes the settings into Prefs when the
 * response status is 200.
 */
package com.dalmevik.oldhindivideosong.ui.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.AppSetting;
import com.dalmevik.oldhindivideosong.model.CommonResponse;

import app.AppIds;
import app.api.ApiConstants;
import app.base.BaseActivity;
import app.ui.listeners.ErrorConsumer;
import app.ui.listeners.ResponseConsumer;
import app.util.Prefs;

import ui.ext.ExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public final class NetworkNotAvailableActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_not_available;
    }

    public static final  void fetchAppSettings(NetworkNotAvailableActivity activity) {
        Observable observable = activity.observeWithProgress(
                activity.getRequestInterface()
                        .getAppSettings(ApiConstants.createSettingsRequest())
                , false);
        // If observeWithProgress returns null, nothing is subscribed.
        if (observable != null) {
            Disposable disposable = observable.subscribe(new ResponseConsumer(activity), new ErrorConsumer(activity));
            if (disposable != null) {
                ExtensionsKt.addDisposable(activity.getCompositeDisposable(), disposable);
            }
        }
    }

    /**
     * Takes a raw CommonResponse and hands it to applySettings as CommonResponse<AppSetting>
     * through an unchecked conversion.
     */
    public static final  void onSettingsResponse(NetworkNotAvailableActivity activity, CommonResponse it) {
        activity.applySettings(it);
    }

    public final void applySettings(CommonResponse<AppSetting> it) {
        // Any other status leaves every stored preference unchanged.
        if (it.getStatus() == 200) {
                AppSetting appSettings = (AppSetting) it.getData();
                // Stores 7 whatever the response holds, so ActionClickListener's check for a code
                // above 7 is false afterwards.
                Prefs.INSTANCE.setVersionCode(7);
                // parseBoolean gives true only for "true" in any letter case; null or any other
                // text stores false.
                Prefs.INSTANCE.setForceUpdate(Boolean.parseBoolean(appSettings.is_update()));
                // parseInt throws NumberFormatException on null or non-numeric text; if
                // native_count is "abc", the version code and force-update flag are already stored
                // but neither ad count is.
                Prefs.INSTANCE.setNativeAdsCount(Integer.parseInt(appSettings.getNative_count()));
                Prefs.INSTANCE.setTotalAdsCount(Integer.parseInt(appSettings.getAds_count()));
        }

    }

    public HashMap viewCache;

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ImageView) findCachedView(AppIds.ivClose)).setOnClickListener(new ActionClickListener(0, this));
        ((TextView) findCachedView(AppIds.cancel_action)).setOnClickListener(new ActionClickListener(1, this));
    }
}
