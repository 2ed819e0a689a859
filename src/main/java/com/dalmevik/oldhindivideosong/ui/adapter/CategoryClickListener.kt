/*
 * Opens the video list for one dashboard category on click, by handing DashboardAdapter.runAfterAd
 * a block that starts VideoListActivity with the category's name and type as extras.
 */
package com.dalmevik.oldhindivideosong.ui.adapter

import android.app.Activity
import android.view.View
import com.dalmevik.oldhindivideosong.model.Dashboard
import com.dalmevik.oldhindivideosong.ui.screen.VideoListActivity
import org.jetbrains.anko.startActivity

internal class CategoryClickListener(
    private val anchorView: View,
    private val adapter: DashboardAdapter,
    private val dashboard: Dashboard
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The anchor view's context must be an Activity, or this cast throws.
        DashboardAdapter.runAfterAd(
            adapter,
            anchorView.context as Activity
        ) {
            anchorView.context.startActivity<VideoListActivity>(
                "EXTRA_CATEGORY_NAME" to dashboard.name,
                "EXTRA_CATEGORY_TYPE" to dashboard.type
            )
        }
    }
}
