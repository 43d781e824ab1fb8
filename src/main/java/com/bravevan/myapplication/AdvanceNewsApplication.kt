/*
 * Boots the app process: it starts Koin, lets Hilt inject its fields, then sets up analytics,
 * crash reporting, Datadog, time zones, push messaging and home-screen widgets before starting the
 * Firebase and campaign repositories. It also supplies WorkManager's configuration, so workers are
 * built by the injected Hilt factory, and the user-facing network error messages. The call order
 * in onCreate matters, because injected fields are usable only after super.onCreate(). Widget
 * setup and widget analytics run only when the affiliate configuration enables widgets.
 */
package com.bravevan.myapplication

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.bravevan.data.restructure.di.koinModules
import com.bravevan.data.restructure.network.providers.MessagesProvider
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.analytics.datadog.DataDog
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.core.FirebaseRepository
import com.bravevan.myapplication.lifesycle.AppLifecycleTracker
import com.bravevan.myapplication.mangers.muid.MUIDPrefs
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.widget.ActivityListener
import com.bravevan.widget.LatestNewsAppWidgetWrapper
import com.bravevan.widget.NewsAppWidget
import com.bravevan.widget.SmallWithImageNewsAppWidget
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@HiltAndroidApp(Application::class)
class AdvanceNewsApplication : Hilt_AdvanceNewsApplication(), Configuration.Provider, MessagesProvider {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var affiliateInfo: AffiliateInfo

    @Inject
    lateinit var firebaseRepository: FirebaseRepository

    @Inject
    lateinit var campaignRepository: CampaignRepository

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var dataDog: DataDog

    /**
     * WorkManager calls this when it initializes on demand, and the injected HiltWorkerFactory
     * lets workers receive injected dependencies, so this must not run before injection has
     * completed.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.VERBOSE)
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onCreate() {
        // Koin first: Hilt's ContentModule hands on repositories from Koin while injecting below.
        startKoin { androidContext(this@AdvanceNewsApplication); modules(koinModules) }
        // Field injection happens inside this call, so nothing above it may touch an injected
        // field.
        super.onCreate()
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        userService.initUserService(this)
        initNotificationService()
        dataDog.initializeDataDog(this)
        analytics.init(false)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        JodaTimeAndroid.init(this)
        // A new app version forces the configuration to be reloaded
        if(prefs.getVersion() != 1032210287){
            prefs.setConfigurationLastModified(0L)
            prefs.setVersion(1032210287)
        }
        MUIDPrefs.initializePref(this)
        initWidget()
        firebaseRepository.start()
        campaignRepository.processCampaign()
    }

    /**
     * Switches both widget receivers on or off to match the affiliate flag; DONT_KILL_APP keeps
     * the running process alive while the component state changes.
     */
    private fun initWidget() {
        val isWidgetEnabled = affiliateInfo.isWidgetEnabled
        if (isWidgetEnabled) {
            this.packageManager.setComponentEnabledSetting(ComponentName(applicationContext, SmallWithImageNewsAppWidget::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            this.packageManager.setComponentEnabledSetting(ComponentName(applicationContext, NewsAppWidget::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            // Widgets use this listener to learn which activity to open, here NavActivity's fully
            // qualified class name.
            LatestNewsAppWidgetWrapper.setListener(object : ActivityListener {
                override fun getActivityName(): String? {
                    return NavActivity::class.qualifiedName
                }
            })
            reportWidget()
        } else {
            this.packageManager.setComponentEnabledSetting(ComponentName(applicationContext, SmallWithImageNewsAppWidget::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            this.packageManager.setComponentEnabledSetting(ComponentName(applicationContext, NewsAppWidget::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
    }

    /**
     * These three overrides answer MessagesProvider, giving network code localized texts for a
     * timeout, a missing connection and any other failure.
     */
    override fun getTimeoutErrorMessage(): String = getString(R.string.message_request_timeout)

    override fun getConnectionErrorMessage(): String = getString(R.string.message_no_internet_connection)

    override fun getUnexpectedErrorMessage(): String = getString(R.string.message_something_went_wrong)

    private fun initNotificationService() {
        // Turns on Firebase Messaging auto-initialization so the device gets a push token without
        // further calls.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    /**
     * Sends at most one event per widget type per launch, however many copies are placed; for
     * example, three image widgets and no text widgets give a single headlines_image event.
     */
    private fun reportWidget() {
        val manager = AppWidgetManager.getInstance(this)
        val imageWidgetIds: IntArray = manager.getAppWidgetIds(ComponentName(this, SmallWithImageNewsAppWidget::class.java))
        val textWidgetIds: IntArray = manager.getAppWidgetIds(ComponentName(this, NewsAppWidget::class.java))
        if (imageWidgetIds.isNotEmpty()) analytics.openWidget("headlines_image")
        if (textWidgetIds.isNotEmpty()) analytics.openWidget("headlines_text")
    }
}
