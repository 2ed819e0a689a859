package app.base;

import android.widget.FrameLayout;

import g.u.y;

/**
 * Keeps the banner's container so the d() callback can pass it to y.a.
 */
public final class AdContainerListener extends i.d.b.a.a.b {

    public final FrameLayout layout;

    public AdContainerListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void d() {

        y.a(layout);
    }
}
