/*
 * When run, re-enables the like button of a VideoPlayActivity; the not-null check throws if ivLike
 * is null, before setEnabled is reached.
 */
package app.ui.listeners;

import android.widget.ImageView;

import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity;


import kotlin.jvm.internal.Intrinsics;

public final class LikeEnableRunnable implements Runnable {
    public final VideoPlayActivity activity;

    public LikeEnableRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageView ivLike = this.activity.getIvLike();
        Intrinsics.checkExpressionValueIsNotNull(ivLike, "ivLike");
        ivLike.setEnabled(true);
    }
}
