/*
 * Provides a shared base for screens. onCreate sets the layout from getLayoutId() and creates a
 * loading dialog and a disposable container, and onDestroy disposes that container. Network calls
 * go through observeWithProgress, which counts pending requests and can show the loader for the
 * first one. finishRequest or onResponseFailure count them down and hide the loader at zero.
 * Interstitials are gated by a counter kept in Prefs: showAdThenRun runs the action directly until
 * the counter reaches the total, then loads an ad and resets the counter. Banner ads go into a
 * container that is revealed once an ad loads.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.irozon.sneaker.Sneaker;
import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.service.RequestInterface;

import app.util.AppUtils;
import app.util.LoaderDialog;
import app.util.Logger;
import app.util.Prefs;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.HttpException;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Requests started through observeWithProgress and not yet ended by finishRequest; the loader
     * may be shown when it goes from 0 to 1 and is hidden when it returns to 0.
     */
    public int pendingRequests;
    public Context context;
    public LoaderDialog progressBar;
    public CompositeDisposable compositeDisposable;
    /**
     * Built on the first getValue() through ActivityRequestFactory; Kotlin's default lazy is
     * synchronized, so every later call gets the same cached instance.
     */
    public final Lazy<RequestInterface> requestInterfaceLazy = LazyKt.lazy(ActivityRequestFactory.INSTANCE);
    /**
     * Simple name of the concrete subclass, used as the log tag.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Subclasses return the layout resource that onCreate passes to setContentView.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        context = this;
        new Gson();
        compositeDisposable = new CompositeDisposable();

        // The loader must exist before any showProgress or hideProgress call, so those are only
        // usable from onCreate onward.
        progressBar = new LoaderDialog(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable disposes anything added later at once. It is only
        // recreated in onCreate, so it waits for destroy: on pause, later requests would be dropped
        // immediately.
        compositeDisposable.dispose();
    }

    public final CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public final Context getContext() {
        return context;
    }

    public final RequestInterface getRequestInterface() {
        return requestInterfaceLazy.getValue();
    }

    /**
     * Requests an interstitial with the loader shown. The loader is hidden when the listener's
     * onAdLoaded() or onAdFailedToLoad(int) fires.
     */
    public final void loadInterstitialAd() {

        // Any exception while building or loading is printed and swallowed here instead of
        // reaching the caller.
        try {
            showProgress(true);

            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ADS));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    hideProgress();
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    hideProgress();
                }
            });
            // Resets the shared Prefs counter so showAdThenRun counts again from zero; this
            // happens right after the request is sent, whether or not the ad loads.
            Prefs.INSTANCE.setCurrentAdsCount(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds a standard-size banner to adContainer and starts loading it. The container is made
     * visible only by AdContainerListener when an ad loads; on failure nothing changes its
     * visibility.
     */
    public final void loadBannerAd(FrameLayout adContainer) {

        try {

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.ADMOB_BANNER_ADS));
            adContainer.addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(request);
            adView.setAdListener(new AdContainerListener(adContainer));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * With true, the dialog becomes cancelable with the back key but not by touching outside; with
     * false those settings are left as they were. observeWithProgress passes false.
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

    // Runs the action directly until the configured count is reached, then shows an interstitial first
    public final void showAdThenRun(final Function0<Unit> afterAdClick) {

        try {
            // Example: with a total of 3 and the counter at 0, three calls run the action directly
            // and raise the counter to 1, 2, 3. The fourth finds 3 < 3 false and takes the ad
            // path, which resets it to 0. A total of 0 sends every call to the ad path.
            if (Prefs.INSTANCE.getCurrentAdsCount() < Prefs.INSTANCE.getTotalAdsCount()) {
                Prefs.INSTANCE.setCurrentAdsCount(Prefs.INSTANCE.getCurrentAdsCount() + 1);

                afterAdClick.invoke();
                return;
            }


            showProgress(true);

            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ADS));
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

                @Override
                public void onAdClosed() {
                    // The action runs from onAdClosed() or onAdFailedToLoad(int), never from
                    // onAdLoaded(). The loader stays hidden until one of those fires.
                    afterAdClick.invoke();
                }
            });
            // Reset happens when the request is sent, not on load, so a failed ad still restarts
            // the count.
            Prefs.INSTANCE.setCurrentAdsCount(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a network it shows a toast and returns null, so callers must check for null before
     * subscribing. Nothing is counted in that case, and no finishRequest call should follow.
     */
    public final <T> Observable<T> observeWithProgress(Observable<T> observable, boolean showProgessDialoge) {

        if (!AppUtils.helper.isNetworkAvailable(this)) {
            Toast.makeText(
                    this,
                    context.getResources().getString(R.string.network_not_available), Toast.LENGTH_SHORT
            ).show();
            return null;
        }

        // Counted even when showProgessDialoge is false, so each returned stream needs exactly one
        // finishRequest call to keep the count right.
        pendingRequests++;

        // Only the first of overlapping requests shows the loader: two calls in a row take the
        // count to 1 then 2, and only the first calls showProgress.
        if (pendingRequests == 1 && showProgessDialoge)
            showProgress(false);

        // subscribeOn sets where the upstream is subscribed regardless of its place in the chain,
        // so the work runs on io while observeOn moves emissions to the main thread.
        Observable<T> observed = observable.observeOn(AndroidSchedulers.mainThread());
        // the default scheduler, passed through the plugin hook when one is set
        Scheduler scheduler = Schedulers.io();
        return observed.subscribeOn(scheduler);
    }

    /**
     * Hides only when the last outstanding request ends and the caller allows it: with two
     * pending, the first call leaves 1 and keeps the loader, and the second reaches 0 and hides
     * it.
     */
    public final void finishRequest(boolean hideProgess) {
        pendingRequests--;
        if (pendingRequests == 0 && hideProgess) {
            hideProgress();
        }
    }

    public final void onResponseFailure(Throwable it) {

        finishRequest(true);
        Logger.INSTANCE.logError(tag, "onResponseFailure: => " + it.getMessage());

        // String.valueOf turns a null message into the text "null" instead of failing.
        showError(this, String.valueOf(it.getMessage()));

        if (it instanceof HttpException)
            Logger.INSTANCE.logDebug(tag, "onResponseCode: " + ((HttpException) it).code());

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
