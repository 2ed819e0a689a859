/*
 * Plays one song video in an embedded YouTube player and lists the other related songs below it as
 * an up-next list. onCreate reads the chosen Songlist and the related list from the intent extras,
 * starts the player with this activity as its listener, fills the views and wires the like button.
 * The like button toggles the song in a favourites list kept as JSON in Prefs, and updateLikeIcon
 * redraws the icon from that same list. Opening a related song and pressing back both go through
 * showInterstitialThen, which counts actions in Prefs and shows an interstitial once the count
 * hits its limit.
 */
package com.dalmevik.oldhindivideosong.ui.screen

import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppIds
import com.dalmevik.oldhindivideosong.ui.adapter.FavouriteVideosAdapter
import app.ui.listeners.LikeEnableRunnable
import app.ui.listeners.RelatedVideosLambda
import app.util.AppUtils
import app.util.LoaderDialog
import app.util.Logger
import app.util.Prefs.INSTANCE as Prefs
import coil.Coil
import coil.ImageLoader
import coil.request.LoadRequest
import coil.request.LoadRequestBuilder
import com.airbnb.lottie.LottieAnimationView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.gson.Gson
import com.dalmevik.oldhindivideosong.R
import com.dalmevik.oldhindivideosong.model.Songlist
import ui.ext.visible

class VideoPlayActivity : YouTubeBaseActivity(), View.OnClickListener , YouTubePlayer.OnInitializedListener{
    /**
     * Set only in onCreate when the video extra is present, so any method reading it before then
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var videoData: Songlist
    private lateinit var videoList: ArrayList<Songlist>
    lateinit var vRelatedAdapter: FavouriteVideosAdapter
    lateinit var progressBar: LoaderDialog
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // When wasRestored is true the player restores its own earlier state, so the video is
        // loaded only on a fresh start.
        if (!wasRestored && player != null) {

            val videoId = videoData.vId.replace("https://www.youtube.com/watch?v=", "")
            // Loads the video through the player's service binder, starting at 0 ms
            try {
                player.loadVideo(videoId, 0)
            } catch (e: RemoteException) {
                // Rethrows the checked RemoteException as an unchecked exception.
                throw IllegalStateException(e)
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivLike -> {
                // Membership depends on Songlist equality, and the favourites list is read again
                // from the helper on every click.
                if (AppUtils.helper.getFavouriteSongs().contains(videoData)) {
                    val favouriteSong = AppUtils.helper.getFavouriteSongs()
                    favouriteSong.remove(videoData)
                    // The whole remaining list is serialized with Gson and written back; removing
                    // a favourite plays no animation.
                    Prefs.favouriteList = Gson().toJson(favouriteSong)
                } else {
                    try {
                        // The button is disabled while the heart plays, and LikeEnableRunnable,
                        // which receives this activity, is posted 1000 ms later.
                        ivLike!!.isEnabled = false
                        YoYo.with(Techniques.FadeIn).delay(0).playOn(lavHeart)
                        lavHeart!!.setAnimation("favourite.json")
                        lavHeart!!.playAnimation()
                        // The slide-out starts after a 1000 ms delay and runs for 1000 ms, so the
                        // heart stays on screen for about a second before leaving.
                        YoYo.with(Techniques.SlideOutDown).delay(1000).duration(1000)
                            .playOn(lavHeart)
                        Handler().postDelayed(LikeEnableRunnable(this), 1000)

                    } catch (e: Exception) {
                        // Animation errors are only printed, so the song is still added to
                        // favourites below.
                        e.printStackTrace()
                    }
                    val favouriteSong = AppUtils.helper.getFavouriteSongs()
                    favouriteSong.add(videoData)

                    Prefs.favouriteList = Gson().toJson(favouriteSong)
                }
                // Runs after either branch so the icon matches the list just stored.
                updateLikeIcon()
            }
        }
    }

    /**
     * Each access calls findViewById again rather than caching, and the result may be null, hence
     * the !! at call sites.
     */
    val ivLike: ImageView?
        get() = findViewById(AppIds.ivLike)

    private val lavHeart: LottieAnimationView?
        get() = findViewById(AppIds.lavHeart)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        try {
            progressBar = LoaderDialog(this)
            // Without the extra the activity finishes after 500 ms and videoData stays
            // uninitialized; the banner below is loaded in both branches.
            if (intent.hasExtra("EXTRA_VIDEO_DATA")) {
                videoData = intent.getSerializableExtra("EXTRA_VIDEO_DATA") as Songlist
                videoList =
                    intent.getSerializableExtra("EXTRA_RELEATED_VIDEO") as ArrayList<Songlist>
                // The string from decodeStoredString is passed to initialize together with this
                // activity, which then receives onInitializationSuccess or
                // onInitializationFailure.
                findViewById<YouTubePlayerView>(AppIds.ytSongPlayer)
                    .initialize(AppUtils.helper.decodeStoredString(), this)
                populateViews()
                try {
                    // The click listener is attached only here, and onClick reacts only to the
                    // like button's id.
                    ivLike!!.setOnClickListener(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Handler().postDelayed({
                    finish()
                }, 500)

            }
            val adLayout = findViewById<FrameLayout>(AppIds.adViewVideoPlay)
            loadBannerAd(adLayout)
        } catch (ex: Exception) {
            // Any setup error is printed and the activity stays open.
            ex.printStackTrace()
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?,
    ) {
        // A failure is only logged; no retry or fallback is attempted.
        Logger.INSTANCE.logDebug("VideoPlayActivity", "onInitializationFailure: $provider ${result?.name}")
    }

    private fun populateViews() {
        try {
            tvVideoTitle!!.text = videoData.title
            tvVideoLike!!.text =
                AppUtils.helper.formatCount(videoData.like1.toInt())
            tvVideoView!!.text =
                AppUtils.helper.formatCount(videoData.view.toInt())
            tvCategoryName!!.text = videoData.name
            // Removes the current song by equality so it is not offered as up next, then shuffles
            // the rest so the order differs on each opening.
            videoList.remove(videoData)
            videoList.shuffle()
            updateLikeIcon()
            // The label is hidden when nothing remains; a related list holding only the current
            // song is empty after the removal above.
            if (videoList.isEmpty()) {
                tvUpNextLabel!!.visibility = View.GONE
            } else {
                tvUpNextLabel!!.visible()
            }
            vRelatedAdapter = FavouriteVideosAdapter(this)
            rvUpNextList!!.layoutManager =
                LinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL,
                    false
                )
            rvUpNextList!!.adapter = vRelatedAdapter
            // Only taps on cvMain react; the item is cast to Songlist and RelatedVideosLambda runs
            // once the interstitial gate lets it through.
            vRelatedAdapter.itemClickListener = { view, position, item ->
                when ((view as View).id) {
                    R.id.cvMain -> {
                        showInterstitialThen { RelatedVideosLambda(this, item as Songlist).invoke() }
                    }
                }

            }
            vRelatedAdapter.replaceItems(videoList)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateLikeIcon() {
        val view: ImageView
        val drawable: Int
        val imageLoader: ImageLoader
        val requestBuilder: LoadRequestBuilder
        // The two branches differ only in the drawable: filled ic_like for a favourite,
        // ic_like_border otherwise.
        if (AppUtils.helper.getFavouriteSongs().contains(videoData)) {
            view = ivLike!!
            drawable = R.drawable.ic_like
            imageLoader = Coil.loader()
            requestBuilder = LoadRequestBuilder(view.context, imageLoader.defaults)
        } else {
            view = ivLike!!
            drawable = R.drawable.ic_like_border
            imageLoader = Coil.loader()
            requestBuilder = LoadRequestBuilder(view.context, imageLoader.defaults)
        }
        // Drawable as request data, the like icon as target
        requestBuilder.data(drawable)
        requestBuilder.target(view)
        val imageRequest: LoadRequest = requestBuilder.build()
        // Coil loads asynchronously, so the icon changes when the request completes.
        imageLoader.load(imageRequest)

    }

    val tvVideoTitle: TextView?
        get() = findViewById(AppIds.tvVideoTitle)

    private val tvVideoLike: TextView?
        get() = findViewById(AppIds.tvVideoLike)

    private val tvVideoView: TextView?
        get() = findViewById(AppIds.tvVideoView)

    private val tvCategoryName: TextView?
        get() = findViewById(AppIds.tvCategoryName)

    private val rvUpNextList: RecyclerView?
        get() = findViewById(AppIds.rvUpNextList)

    private val tvUpNextLabel: TextView?
        get() = findViewById(AppIds.tvUpNextLabel)
    private fun showInterstitialThen(callback: () -> Unit) {
        try {
            // With totalAdsCount 3, calls at counts 0, 1 and 2 just increment and run the
            // callback; the fourth call sees 3, requests an ad and resets the count to 0.
            if (Prefs.currentAdsCount < Prefs.totalAdsCount) {
                Prefs.currentAdsCount++
                callback()
            } else {
                // The loader stays up while the ad loads and is dismissed on load or on failure.
                progressBar!!.run()
                val admobInterstitial = InterstitialAd(this)
                admobInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ADS))
                val adRequest = AdRequest.Builder().build()
                // Loads the request through the interstitial's internal delegate
                admobInterstitial.loadAd(adRequest)
                // The callback runs after a shown ad is closed or when loading fails, so the
                // action still happens without an ad.
                admobInterstitial.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        progressBar!!.dismissLoader()
                        admobInterstitial.show()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        progressBar!!.dismissLoader()
                        callback()
                    }

                    override fun onAdClosed() {
                        callback()
                    }
                })
                // The counter is reset right after the request starts, whatever the ad's outcome.
                Prefs.currentAdsCount = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadBannerAd(adLayout: FrameLayout) {
        try {
            val adView = AdView(this)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(resources.getString(R.string.ADMOB_BANNER_ADS))
            // The frame is made visible only in onAdLoaded, so no empty space is shown if no ad
            // arrives.
            adLayout.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    adLayout.visible()
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs inside the callback, so the activity closes only once the gate
        // lets the action through.
        showInterstitialThen {
            super.onBackPressed()
        }
    }
}
