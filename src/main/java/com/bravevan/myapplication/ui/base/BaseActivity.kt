package com.bravevan.myapplication.ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bravevan.data.restructure.repository.NotificationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.model.analytics.PageType
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.ui.navigation.ConfigurationViewModel
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.survey.SurveyViewModel
import com.bravevan.myapplication.utils.observe
import com.bravevan.widget.LatestNewsAppWidgetWrapper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.bravevan.myapplication.ui.firebas_messages.InAppMessageDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.bravevan.domain.firebase.prefs.Prefs
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The base of the app's host activity (NavActivity): the services and activity-wide view models
 * the host and its screens share, the banner ad, the notification permission, the forced /
 * recommended update message, and the host interface the screens, campaigns, in-app messages and
 * widgets call (open an article, a sheet, the paywall...), which the host implements with its
 * navigation.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var affiliateInfo: AffiliateInfo

    @Inject
    lateinit var storiesRepository: StoriesRepository

    val configurationViewModel: ConfigurationViewModel by viewModels()
    val campaignViewModel: CampaignViewModel by viewModels()
    val appViewModel: AppViewModel by viewModels()
    val surveyViewModel: SurveyViewModel by viewModels()

    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val banners = mutableListOf<AdView>()

    /** The night mode of the settings, set before the activity's configuration is made (a change recreates it). */
    override fun attachBaseContext(newBase: Context) {
        val prefs = EntryPointAccessors.fromApplication(newBase.applicationContext, PrefsEntryPoint::class.java).prefs()
        AppCompatDelegate.setDefaultNightMode(
            if (prefs.nightModeEnabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(configurationViewModel.firebaseUpdatedLiveData) { (message, cancelable) ->
            showUpdateMessage(message, cancelable)
        }
        observe(campaignViewModel.hostAction) { afterClosingDialogs { it(this) } }
        observe(surveyViewModel.showOutro) { afterClosingDialogs { showOutroSurvey() } }
    }

    /** Runs once the host has set up its navigation; a recreated activity doesn't open it again. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) openFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openFromIntent(intent)
    }

    /**
     * A widget row's tap opens its story. A push notification's url (FirebaseService), or a link of the site
     * the app is opened with (VIEW), opens the story whose page it is (NotificationRepository's story id of the
     * link, and the story's own url must be the same page), as gifted when the link carries a gift's id (utm
     * medium "universal" for a link of the site); any other link, or a story that can't be fetched, opens in the
     * web view.
     */
    private fun openFromIntent(intent: Intent) {
        intent.getStringExtra(LatestNewsAppWidgetWrapper.EXTRA_STORY_ID)?.let { id ->
            openLatestNewsDetail(id, intent.getStringExtra(LatestNewsAppWidgetWrapper.EXTRA_UTM_MEDIUM) ?: "")
            return
        }
        val url = (intent.getStringExtra(NavActivity.LINK_URL) ?: intent.dataString)?.takeIf { it.isNotBlank() } ?: return
        lifecycleScope.launch {
            var storyId: String? = null
            NotificationRepository().fetchArticleNotificationId(url) { storyId = it }
            val story = storyId?.let { id -> runCatching { storiesRepository.getStoryBy(id) }.getOrNull() }
            if (story == null || story.websiteUrl != Uri.parse(url).path) return@launch openWebArticle(url)
            val gift = Uri.parse(url).getQueryParameter("gift")
            if (gift != null) openGiftedArticle(story.id, gift)
            else openArticle(story.id, if (intent.hasExtra(NavActivity.LINK_URL)) "notification" else "universal")
        }
    }

    /**
     * Runs [action] once the sheet or message that asked for it has closed: a dialog destination that closes
     * pops what was opened above it meanwhile.
     */
    private fun afterClosingDialogs(tries: Int = 20, action: () -> Unit) {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val closing = host?.childFragmentManager?.fragments.orEmpty().any { it is DialogFragment && it.dialog?.isShowing != true }
        if (closing && tries > 0) window.decorView.post { afterClosingDialogs(tries - 1, action) } else action()
    }

    override fun onResume() {
        super.onResume()
        configurationViewModel.onResume()
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(InAppMessageDisplay(this))
    }

    override fun onPause() {
        FirebaseInAppMessaging.getInstance().clearDisplayListener()
        super.onPause()
    }

    override fun onDestroy() {
        banners.forEach { it.destroy() }
        banners.clear()
        super.onDestroy()
    }

    /** A banner of the affiliate's ad unit in [frameLayout], replacing the one shown before. */
    fun addBlueMaticAd(frameLayout: FrameLayout) {
        for (i in 0 until frameLayout.childCount) {
            (frameLayout.getChildAt(i) as? AdView)?.let { it.destroy(); banners.remove(it) }
        }
        frameLayout.removeAllViews()
        val banner = AdView(this).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = "/${affiliateInfo.adNetworkId}/${affiliateInfo.adAppName}"
        }
        frameLayout.addView(banner)
        banners.add(banner)
        banner.loadAd(AdRequest.Builder().build())
    }

    /** Android 13 and later ask for the notification permission once it is not granted. */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) return
        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A forced update can't be dismissed; both lead to the app's store page. */
    private fun showUpdateMessage(message: String, cancelable: Boolean) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.update_app) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            .apply { if (cancelable) setNegativeButton(android.R.string.cancel, null) }
            .show()
    }

    /** Prefs before the activity is injected (its onCreate). */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PrefsEntryPoint {
        fun prefs(): Prefs
    }

    abstract fun currentPageType(): PageType

    abstract fun getSectionUrl(): String

    abstract fun openSubscription()

    abstract fun openNotification()

    abstract fun setFirebaseCallback(callBack: FirebaseInAppMessagingDisplayCallbacks)

    abstract fun showSurveyDialog()

    abstract fun showIntroSurvey()

    abstract fun showOutroSurvey()

    abstract fun showCardMessage()

    abstract fun showModalMessage()

    abstract fun showBannerMessage()

    abstract fun showImageMessage()

    abstract fun showRestoreDialog()

    abstract fun closeArticle()

    abstract fun openArticle(articleId: String, utmMedium: String)

    abstract fun openGiftedArticle(articleId: String, expiresOn: String)

    abstract fun openLatestNewsDetail(id: String, utmMedium: String)

    abstract fun openWebArticle(url: String)

    abstract fun openTrial(campaignId: String?, offerId: String?)

    abstract fun openTrialCounter()

    abstract fun openCustomAlert()

    abstract fun hideSplash()

    abstract fun showSplash()
}
