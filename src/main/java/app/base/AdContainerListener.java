package app.base;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import ui.ext.ExtensionsKt;

/**
 * Keeps the banner's container so the onAdLoaded() callback can show it.
 */
public final class AdContainerListener extends AdListener {

    public final FrameLayout layout;

    public AdContainerListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {

        ExtensionsKt.visible(layout);
    }
}
