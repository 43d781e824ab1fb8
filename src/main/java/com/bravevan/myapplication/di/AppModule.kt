package com.bravevan.myapplication.di

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.analytics.FirebaseAnalyticsService
import com.bravevan.domain.firebase.FirebaseTokenRepository
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.prefs.SharedPrefs
import com.bravevan.domain.firebase.user.Auth0UserService
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.myapplication.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Singleton

/**
 * The app-wide services the Application, NavActivity and the view models inject: analytics, the
 * user, the affiliate, the stored settings and the FCM token.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAnalytics(@ApplicationContext context: Context): Analytics = FirebaseAnalyticsService(context)

    /** The Auth0 account of res/values/auth0.xml (com_auth0_client_id, com_auth0_domain). */
    @Provides
    @Singleton
    fun provideAuth0(@ApplicationContext context: Context): Auth0 = Auth0(context)

    /** The Auth0 credentials of the signed-in user, kept in shared preferences. */
    @Provides
    @Singleton
    fun provideCredentialsManager(@ApplicationContext context: Context, auth0: Auth0): CredentialsManager =
        CredentialsManager(AuthenticationAPIClient(auth0), SharedPreferencesStorage(context))

    @Provides
    @Singleton
    fun provideUserService(credentialsManager: CredentialsManager): UserService = Auth0UserService(credentialsManager)

    /** The market of this build, from res/values/affiliate.xml. */
    @Provides
    @Singleton
    fun provideAffiliateInfo(@ApplicationContext context: Context): AffiliateInfo = with(context.resources) {
        AffiliateInfo(
            affiliateName = getString(R.string.affiliate_name),
            affiliateAbr = getString(R.string.affiliate_abbreviation),
            adNetworkId = getString(R.string.affiliate_ad_network_id),
            adAppName = getString(R.string.affiliate_ad_app_name),
            adOmnitureAppName = getString(R.string.affiliate_omniture_app_name),
            pubmaticProfileId = getInteger(R.integer.affiliate_pubmatic_profile_id),
            isWidgetEnabled = getBoolean(R.bool.affiliate_widget_enabled),
            nativoEnabled = getBoolean(R.bool.affiliate_nativo_enabled)
        )
    }

    @Provides
    @Singleton
    fun providePrefs(@ApplicationContext context: Context): Prefs =
        SharedPrefs(context.getSharedPreferences("advance_prefs", Context.MODE_PRIVATE))

    @Provides
    @Singleton
    fun provideFirebaseTokenRepository(@ApplicationContext context: Context): FirebaseTokenRepository =
        FirebaseTokenRepository({ FirebaseMessaging.getInstance() }, context.getSharedPreferences("firebase_token", Context.MODE_PRIVATE))
}
