// Stand-in for the Sneaker library's Sneaker (not served here): shows an error banner (title and
// message, white on red) at the top of the activity's content for 3 seconds.
package com.irozon.sneaker

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class Sneaker(private val activity: Activity) {
    private var title = ""
    private var message = ""

    fun setTitle(title: String): Sneaker {
        this.title = title
        return this
    }

    fun setMessage(message: String): Sneaker {
        this.message = message
        return this
    }

    // A banner still showing from an earlier sneak is replaced.
    fun sneakError() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<LinearLayout>(BANNER_TAG)?.let { content.removeView(it) }
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val banner = LinearLayout(activity).apply {
            tag = BANNER_TAG
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.RED)
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply {
                text = title
                setTextColor(Color.WHITE)
                setTypeface(typeface, Typeface.BOLD)
            })
            addView(TextView(activity).apply {
                text = message
                setTextColor(Color.WHITE)
            })
        }
        content.addView(banner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.postDelayed({ content.removeView(banner) }, 3000)
    }

    companion object {
        private const val BANNER_TAG = "sneaker_banner"

        fun with(activity: Activity): Sneaker = Sneaker(activity)
    }
}
