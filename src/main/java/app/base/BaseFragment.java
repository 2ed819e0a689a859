/*
 * Gives fragments the same request, loader, error and interstitial helpers as the activity base,
 * bound to the host activity. onCreate creates the disposable container and a loader tied to the
 * activity, and onDestroy disposes the container. observeWithProgress counts pending requests for
 * the loader. When offline, it instead counts offline attempts and shows a no-internet dialog only
 * on the first. showAdThenRun uses the same Prefs counter as the activity version, and
 * onDestroyView clears viewCache.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.irozon.sneaker.Sneaker;
import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.service.RequestInterface;

import app.util.AppUtils;
import app.util.LoaderDialog;
import app.util.Logger;
import app.util.Prefs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.HttpException;

public abstract class BaseFragment extends Fragment {

    public LoaderDialog progressBar;
    public CompositeDisposable compositeDisposable;

    public int pendingRequests;

    /**
     * Calls made without a network; this class never decreases or resets it, so the no-internet
     * dialog appears at most once per fragment instance.
     */
    public int offlineRequests;

    /**
     * Nothing in this class fills it; clearViewCache skips it while it is null.
     */
    public HashMap viewCache;

    /**
     * FragmentRequestFactory returns the same RequestInterface.factory.getInstance() as the
     * activity factory.
     */
    public final Lazy<RequestInterface> requestInterfaceLazy = LazyKt.lazy(FragmentRequestFactory.INSTANCE);

    public final String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Gson();
        compositeDisposable = new CompositeDisposable();
        // Throws NullPointerException if getActivity() returns null when this runs.
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        progressBar = new LoaderDialog(activity);
    }

    /**
     * Returns null when offline, so callers must check before subscribing; pendingRequests is then
     * unchanged, and no finishRequest should follow.
     */
    public final <T> Observable<T> observeWithProgress(Observable<T> observable, boolean showProgessDialoge) {

        // requireNonNull throws NullPointerException when the fragment has no context, for example
        // when detached.
        if (!AppUtils.helper.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            offlineRequests++;

            // Example: three offline calls raise the count to 1, 2 and 3, and only the first shows
            // the dialog.
            if (offlineRequests == 1) {
                AppUtils.helper.showNoInternetDialog(Objects.requireNonNull(getContext()));
            }

            return null;
        }

        pendingRequests++;

        // Same gating as the activity: only the call that takes the count from 0 to 1 may show the
        // loader.
        if (pendingRequests == 1 && showProgessDialoge)
            showProgress(false);

        Observable<T> observed = observable.observeOn(AndroidSchedulers.mainThread());
        // the default scheduler, passed through the plugin hook when one is set
        Scheduler scheduler = Schedulers.io();
        return observed.subscribeOn(scheduler);
    }

    /**
     * Each non-null stream from observeWithProgress should end with exactly one call; the loader
     * hides only when the count returns to 0.
     */
    public final void finishRequest(boolean hideProgess) {
        pendingRequests--;
        if (pendingRequests == 0 && hideProgess) {
            hideProgress();
        }
    }

    /**
     * Also ends one pending request, and needs getActivity() to be non-null.
     */
    public final void onResponseFailure(Throwable it) {

        finishRequest(true);
        Logger.INSTANCE.logError(tag, "onResponseFailure: => " + it.getMessage());

        FragmentActivity activity = Objects.requireNonNull(getActivity());
        showError(activity, String.valueOf(it.getMessage()));

        if (it instanceof HttpException)
            Logger.INSTANCE.logDebug(tag, "onResponseCode: " + ((HttpException) it).code());

    }


    /**
     * With true, the loader is cancelable with the back key but not by an outside touch before it
     * runs; with false it runs with its settings unchanged.
     */
    public final void showProgress(boolean isProgress) {
        if (isProgress) {
            Dialog dialog = progressBar.dialog;
            if (dialog != null) {
                dialog.setCancelable(isProgress);
            }

            progressBar.setCanceledOnTouchOutside(false);
        }
        progressBar.run();
    }

    public final void hideProgress() {
        progressBar.dismissLoader();
    }

    public final CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public final RequestInterface getRequestInterface() {
        return requestInterfaceLazy.getValue();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Anything added to the disposable afterwards is disposed immediately, because it is only
        // recreated in onCreate(Bundle), so it waits for destroy and requests outlive a pause.
        compositeDisposable.dispose();
    }

    // Runs the action directly until the configured count is reached, then shows an interstitial first
    public final void showAdThenRun(final Function0<Unit> afterAdClick) {
        try {
            // The activity check inverted: at or above the total it shows an ad and resets the
            // counter, and below it raises the counter and runs the action. The counter lives in
            // Prefs, so calls from fragments and activities count toward the same total.
            if (Prefs.INSTANCE.getCurrentAdsCount() >= Prefs.INSTANCE.getTotalAdsCount()) {
                showProgress(true);

                final InterstitialAd interstitialAd = new InterstitialAd(getContext());
                interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_INTERSTITIAL_ADS));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        hideProgress();
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        hideProgress();
                        afterAdClick.invoke();
                    }

                    // As in the activity version, the action runs on close or on load failure,
                    // never on load.
                    @Override
                    public void onAdClosed() {
                        afterAdClick.invoke();
                    }
                });

                // Reset right after the request is sent, so a failed ad still restarts the count.
                Prefs.INSTANCE.setCurrentAdsCount(0);

            } else {
                Prefs.INSTANCE.setCurrentAdsCount(Prefs.INSTANCE.getCurrentAdsCount() + 1);
                afterAdClick.invoke();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Can be called repeatedly; it does nothing while viewCache is null.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so cached entries are dropped when the view
        // goes away.
        clearViewCache();
    }

    /**
     * The cast requires context to be an Activity; any other Context type throws
     * ClassCastException.
     */
    public final void showError(Context context, String message) {

        Sneaker.Companion.with((Activity) context)
                .setTitle("Oops !!!")
                .setMessage(message)
                .sneakError();
    }

}
