/*
 * Shows a scrolling list that mixes song rows and native ad rows in one items list.
 * getItemViewType picks the ad layout for each UnifiedNativeAd and the song layout for everything
 * else, and onCreateViewHolder inflates the matching holder. onBindViewHolder then fills it: song
 * rows get their text, thumbnail, a one-time slide-in and a click handler reporting to the Marker,
 * while ad rows get each native asset copied into views the AdViewHolder registered beforehand.
 */
package com.dalmevik.oldhindivideosong.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.api.load
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dalmevik.oldhindivideosong.R
import com.dalmevik.oldhindivideosong.model.Songlist

import app.base.Marker
import app.util.AppUtils

class VideoAdapter(private val context: Context, private val onAdapterItemClick: Marker) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val adViewType = 0
    private val videoViewType = 1
    /**
     * Callers fill and change this list directly and the adapter sends no change notifications
     * itself; any non-ad element must be a Songlist or the bind cast fails.
     */
    @JvmField
    var items = ArrayList<Any>()
    /**
     * Highest position animated so far; -1 means none yet.
     */
    private var lastAnimatedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UnifiedNativeAd -> {
                adViewType
            }

            else -> {
                videoViewType
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == adViewType) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.ad_unit_native, parent, false)
            viewHolder = AdViewHolder(view)
        } else if (viewType == videoViewType) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_video_container, parent, false)
            viewHolder = VideoViewHolder(view)
        }

        // getItemViewType only returns the two types above, so this throw is reached only for some
        // other view type.
        return viewHolder ?: throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val item = items[position] as Songlist
            holder.thumbnail.load(item.img)
            holder.titleView.text = item.title
            // Counts are converted to Int before AppUtils.helper.formatCount turns them into
            // display text.
            holder.likeCountView.text = AppUtils.helper.formatCount(item.like1.toInt())
            holder.viewCountView.text = AppUtils.helper.formatCount(item.view.toInt())
            holder.categoryNameView.text = item.name

            val view = holder.itemView
            // Only rows beyond the furthest one bound so far slide in: after binding rows 0 to 5,
            // lastAnimatedPosition is 5, so scrolling back to row 3 plays nothing while row 6
            // animates and raises it to 6.
            if (position > lastAnimatedPosition) {
                AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom).also {
                    view.startAnimation(it)
                }
                lastAnimatedPosition = position
            }

            view.setOnClickListener {
                // Passes the position captured when the row was bound, not the holder's current
                // adapter position.
                onAdapterItemClick.onItemClick(position)
            }

        } else if (holder is AdViewHolder) {

            val item = items[position] as UnifiedNativeAd
            val adView = holder.adView

            (adView.headlineView as TextView).text = item.headline
            (adView.bodyView as TextView).text = item.body
            (adView.callToActionView as Button).text = item.callToAction

            val icon = item.icon

            // Optional assets are hidden with INVISIBLE rather than GONE, so the ad row keeps its
            // layout size when one is missing; headline, body and call to action are set without a
            // null check.
            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }

            if (item.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = item.price
            }

            if (item.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = item.store
            }

            if (item.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = item.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }

            if (item.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = item.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            // Called after every asset view has been filled, to register this ad with the
            // populated view.
            adView.setNativeAd(item)
        }
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivVideoThumb)
        val titleView: TextView = view.findViewById(R.id.tvVideoTitle)
        val likeCountView: TextView = view.findViewById(R.id.tvVideoLike)
        val viewCountView: TextView = view.findViewById(R.id.tvVideoView)
        val categoryNameView: TextView = view.findViewById(R.id.tvCategoryName)
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated ad layout must hold a UnifiedNativeAdView with id ad_view, or this cast
         * fails.
         */
        val adView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView

        /**
         * Registers each asset child with the ad view once per holder, so onBindViewHolder reaches
         * them through adView's properties instead of looking them up on each bind.
         */
        init {
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        }
    }
}
