/*
 * Hosts one Google Ad Manager banner inside a RelativeLayout, builds its targeted request, and
 * tracks how long a loaded ad stays on screen. requestCustomAdWithoutCaching maps a size key to an
 * AdSize and an atf/btf value, destroys any previous ad view, then creates, loads and adds a new
 * PublisherAdView. Layout, attach, visibility and debounced scroll events all lead to
 * onPositionUpdated, which refreshes the AdPositionTracker and tells the AdScreenTimeTracker
 * whether the ad counts as visible. addPositionValue is shared state, so
 * getAdSizeForPublisherAdView must run before createPublisherAdViewRequest reads it.
 */
package com.bravevan.data.restructure.ads.google

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bravevan.data.R
import com.bravevan.data.restructure.ads.Common
import com.bravevan.data.restructure.utils.ScreenUtils
import com.bravevan.data.restructure.utils.Urls
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.lang.ref.WeakReference

class AdViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle), AdiAdView, KoinComponent {
    /**
     * Assigned in initView during construction and later pointed at each new ad view through
     * setView.
     */
    private lateinit var adPositionTracker: AdPositionTracker

    private val adScreenTimeTracker = AdScreenTimeTracker()

    private var adPlaceHolder: ImageView? = null
    /**
     * Set only as a side effect of getAdSizeForPublisherAdView and read when building the market
     * abbreviation targeting value.
     */
    private var addPositionValue: String? = null

    /**
     * False from the creation of each new ad view until its listener reports onAdLoaded; screen
     * time is counted as visible only while this is true.
     */
    private var isAdLoaded = false

    private lateinit var globalScrollChangedListener: OnGlobalScrollChangedListener

    private var lastAdSize: String? = null

    /**
     * Both are resolved lazily through Koin on first access, which here happens inside init via
     * getScreenBounds.
     */
    private val common: Common by inject()
    private val screenUtils: ScreenUtils by inject()

    private var publisherAdView: PublisherAdView? = null

    init {
        initView()
    }

    private fun initView() {
        // Screen bounds are taken at construction; if they come back empty, onPositionUpdated
        // fetches them again later.
        adPositionTracker = AdPositionTracker(
            null,
            getScreenBounds() // To get it on the creation time
        )
        globalScrollChangedListener = OnGlobalScrollChangedListener(this)
        viewTreeObserver.addOnScrollChangedListener(globalScrollChangedListener)
    }

    private fun getScreenBounds(): Rect {
        // The cast requires an Activity context; inflating or creating this view with any other
        // Context throws ClassCastException.
        return screenUtils.getScreenBounds((context as Activity).window)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the listener from being registered twice, because initView already
        // added it at construction.
        viewTreeObserver.removeOnScrollChangedListener(globalScrollChangedListener)
        viewTreeObserver.addOnScrollChangedListener(globalScrollChangedListener)
        onPositionUpdated()
    }

    override fun onDetachedFromWindow() {
        // Only the listener is removed here; a runnable already posted may still run, but it
        // reaches this view only through a weak reference.
        viewTreeObserver.removeOnScrollChangedListener(globalScrollChangedListener)
        super.onDetachedFromWindow()
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        onPositionUpdated()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onPositionUpdated()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        onPositionUpdated()
    }

    /**
     * Public entry point: records the size key, takes the current request data from common, and
     * replaces whatever ad is shown.
     */
    fun requestCustomAdWithoutCaching(
        adPositionData: AdPositionData, adSize: String
    ) {
        lastAdSize = adSize
        val userData: Urls.AdiPublisherAdViewRequest = common.request
        addPublisherViewWithoutCaching(getAdSizeForPublisherAdView(adSize), adPositionData, userData)
    }

    /**
     * Maps the ad size key to an [AdSize] and sets the matching position value (atf/btf).
     *
     * @param adSizeAsString key of the ad size
     * @return the matching AdSize, [AdSize.BANNER] for unknown keys.
     */
    private fun getAdSizeForPublisherAdView(adSizeAsString: String): AdSize {
        // Example: "@x66" gives btf with MEDIUM_RECTANGLE, "@x75" gives atf with LEADERBOARD, and
        // any unlisted key gives atf with BANNER.
        return when (adSizeAsString) {
            "@x65" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.BANNER
            }
            "@x66", "@x67" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_BTF_VALUE
                AdSize.MEDIUM_RECTANGLE
            }
            "@x68" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.BANNER
            }
            "@x69" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.FULL_BANNER
            }
            "@x75" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.LEADERBOARD
            }
            "@x76", "@x77" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_BTF_VALUE
                AdSize.MEDIUM_RECTANGLE
            }
            "@x78" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.LEADERBOARD
            }
            "@x79" -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.FULL_BANNER
            }
            else -> {
                addPositionValue = PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE
                AdSize.BANNER
            }
        }
    }

    /**
     * The view is removed from the layout before destroy, and the field is nulled so a second call
     * does nothing.
     */
    private fun destroyPreviousPublisherAdView() {
        if (publisherAdView != null) {
            removeView(publisherAdView)
            publisherAdView!!.destroy()
            publisherAdView = null
        }
    }

    private fun addPublisherView(
        adSize: AdSize,
        adPositionData: AdPositionData,
        request: Urls.AdiPublisherAdViewRequest
    ) {
        // Reset first so the previous ad's loaded state does not count screen time for the new
        // one.
        isAdLoaded = false
        publisherAdView = PublisherAdView(context)
        publisherAdView!!.setAdSizes(adSize)
        publisherAdView!!.adUnitId = request.contentUrl
        publisherAdView!!.loadAd(createPublisherAdViewRequest(adPositionData, request))
        publisherAdView!!.layoutParams = generateLayoutParams()
        publisherAdView!!.contentDescription =
            resources.getString(R.string.ad_view_container_content_description)
        publisherAdView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The placeholder is looked up only at the end of addPublisherView, so it is null
                // on the first load unless set earlier.
                adPlaceHolder?.visibility = View.INVISIBLE
                isAdLoaded = true
                // Re-evaluating on load starts timing at once instead of waiting for the next
                // scroll or layout pass.
                onPositionUpdated()
            }
        }
        publisherAdView!!.contentDescription =
            resources.getString(R.string.river_ad_item_content_description)
        adPositionTracker.setView(publisherAdView)
        addView(publisherAdView)

        // Searches this container and its descendants by id; the safe cast leaves null when no
        // ImageView with that id exists.
        adPlaceHolder = findViewById<View>(R.id.ad_place_holder) as? ImageView
    }

    private fun createPublisherAdViewRequest(
        adPositionData: AdPositionData,
        request: Urls.AdiPublisherAdViewRequest
    ): PublisherAdRequest {
        // The product ID is derived from the app name by common.getDotExtension and used in two
        // targeting values below.
        val productID = common.getDotExtension(request.appName)

        // Example with product "p", position "top", market "m" and atf: rg_pr-pl becomes
        // "p|app|top" and rg_a9 becomes "matf_app"; the CCPA bundle from common goes to the AdMob
        // adapter as network extras.
        return PublisherAdRequest.Builder().setPublisherProvidedId(request.publisherProvidedId)
            .addCustomTargeting(PUBLISHER_AD_VIEW_RG_PLATFORM_KEY, PUBLISHER_AD_VIEW_RG_PLATFORM_VALUE)
            .addCustomTargeting(
                PUBLISHER_AD_VIEW_RG_AD_SLOT,
                adPositionData.positionName
            )
            .addCustomTargeting(PUBLISHER_AD_VIEW_RG_ATF, adPositionData.atfFlag.toString())
            .addCustomTargeting(PUBLISHER_AD_VIEW_RG_PRODUCT_KEY, productID)
            .addCustomTargeting(
                PUBLISHER_AD_VIEW_RG_PRODUCT_VALUE_KEY,
                String.format(PUBLISHER_AD_VIEW_RG_PRODUCT_STRING_FORMAT, productID, adPositionData.positionName)
            )
            .addCustomTargeting(
                PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_VALUE,
                request.marketAbbreviationValue + addPositionValue + PUBLISHER_AD_VIEW_MARKET_SUFFIX
            )
            .setContentUrl(request.contentUrl)
            .addNetworkExtrasBundle(AdMobAdapter::class.java, common.getCCPA())
            .build()
    }

    private fun addPublisherViewWithoutCaching(
        adSize: AdSize,
        adPositionData: AdPositionData,
        request: Urls.AdiPublisherAdViewRequest
    ) {
        destroyPreviousPublisherAdView()
        addPublisherView(adSize, adPositionData, request)
    }

    private fun generateLayoutParams(): RelativeLayout.LayoutParams {
        // The ad view fills the container and is centered, so smaller creatives sit in the middle.
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(CENTER_IN_PARENT)
        return params
    }

    /**
     * Every position or visibility event ends here, so timing starts or stops whenever the
     * on-screen state may have changed.
     */
    private fun onPositionUpdated() {
        // Fetch the screen bounds if they are not set yet
        if (adPositionTracker.isScreenBoundEmpty) {
            adPositionTracker.setScreenBounds(getScreenBounds())
        }

        adPositionTracker.updatePosition()

        // Time counts as visible only when this view is VISIBLE, the tracker reports it inside the
        // screen bounds and the ad has loaded; any other case reports false.
        if (isVisible) if (adPositionTracker.isViewInsideScreenBounds && isAdLoaded) {
            adScreenTimeTracker.trackTime(System.currentTimeMillis(), true)
        } else {
            adScreenTimeTracker.trackTime(System.currentTimeMillis(), false)
        } else {
            adScreenTimeTracker.trackTime(System.currentTimeMillis(), false)
        }
    }

    private val isVisible: Boolean
        get() = visibility == VISIBLE

    override fun render(url: String, processedHtml: String) {
    }

    /**
     * Debounces scroll events before asking the container to recompute its position.
     */
    private class OnGlobalScrollChangedListener(adViewContainer: AdViewContainer) :
        ViewTreeObserver.OnScrollChangedListener {
        /**
         * Held weakly so a delayed runnable on the main looper does not keep a detached container
         * alive.
         */
        private val mraidViewWeakReference: WeakReference<AdViewContainer>

        private val handler = Handler(Looper.getMainLooper())
        private val updatePositionRunnable: Runnable = object : Runnable {
            override fun run() {
                val adViewContainer = mraidViewWeakReference.get()
                adViewContainer?.onPositionUpdated()
            }
        }

        init {
            mraidViewWeakReference = WeakReference(adViewContainer)
        }

        override fun onScrollChanged() {
            // Cancelling before reposting merges bursts: scroll events at 0, 50 and 100 ms lead to
            // a single update at about 300 ms.
            handler.removeCallbacks(updatePositionRunnable)
            handler.postDelayed(
                updatePositionRunnable,
                TRIGGER_LISTENER_DELAY.toLong()
            )
        }

        companion object {
            /**
             * Delay in milliseconds after the last scroll event before the position update runs.
             */
            private const val TRIGGER_LISTENER_DELAY = 200
        }
    }

    companion object {
        val TAG: String = AdViewContainer::class.java.simpleName

        private const val AD_WAS_NOT_ON_THE_SCREEN = "0.0"

        /**
         * Custom targeting keys and fixed values sent with every ad request built by
         * createPublisherAdViewRequest.
         */
        const val PUBLISHER_AD_VIEW_RG_PLATFORM_KEY = "rg_platform"
        const val PUBLISHER_AD_VIEW_RG_AD_SLOT = "rg_adslot"
        const val PUBLISHER_AD_VIEW_RG_ATF = "rg_atf"
        const val PUBLISHER_AD_VIEW_RG_PRODUCT_KEY = "rg_product"
        const val PUBLISHER_AD_VIEW_RG_PRODUCT_VALUE_KEY = "rg_pr-pl"
        const val PUBLISHER_AD_VIEW_RG_PRODUCT_STRING_FORMAT = "%s|app|%s"

        const val PUBLISHER_AD_VIEW_RG_PLATFORM_VALUE = "app"
        const val PUBLISHER_AD_VIEW_MARKET_SUFFIX = "_app"
        const val PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_VALUE = "rg_a9"
        const val PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_ATF_VALUE = "atf"
        const val PUBLISHER_AD_VIEW_MARKET_ABBREVIATION_POSITION_BTF_VALUE = "btf"
    }
}
