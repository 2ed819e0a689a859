/*
 * Starts VideoPlayActivity for one song on click, through DashboardAdapter.runAfterAd called with
 * the owning SongAdapter's outer adapter.
 */
package com.dalmevik.oldhindivideosong.ui.adapter

import android.app.Activity
import android.view.View
import com.dalmevik.oldhindivideosong.model.Songlist
import com.dalmevik.oldhindivideosong.ui.screen.VideoPlayActivity
import org.jetbrains.anko.startActivity

internal class PlayVideoClickListener(
    private val anchorView: View,
    private val callback: DashboardAdapter.SongAdapter,
    private val songlist: Songlist,
    position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        DashboardAdapter.runAfterAd(
            callback.outerAdapter,
            anchorView.context as Activity
        ) {
            // The extras carry the tapped song plus the SongAdapter's whole items list as related
            // videos; the anchor view's context must be an Activity.
            anchorView.context.startActivity<VideoPlayActivity>(
                "EXTRA_VIDEO_DATA" to songlist,
                "EXTRA_RELEATED_VIDEO" to callback.items
            )
        }
    }
}
