package com.bravevan.myapplication.di

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.affiliateinfo.inUse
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

    /**
     * The Auth0 account of res/values/user.xml (com_auth0_client_id, com_auth0_domain); the system property
     * auth0.domain points it at another tenant (the sign-in stand-in on this machine).
     */
    @Provides
    @Singleton
    fun provideAuth0(@ApplicationContext context: Context): Auth0 = Auth0(
        context.getString(R.string.com_auth0_client_id),
        System.getProperty("auth0.domain") ?: context.getString(R.string.com_auth0_domain)
    )

    /** The Auth0 credentials of the signed-in user, kept in shared preferences. */
    @Provides
    @Singleton
    fun provideCredentialsManager(@ApplicationContext context: Context, auth0: Auth0): CredentialsManager =
        CredentialsManager(AuthenticationAPIClient(auth0), SharedPreferencesStorage(context))

    @Provides
    @Singleton
    fun provideUserService(credentialsManager: CredentialsManager): UserService = Auth0UserService(credentialsManager)

    /** The markets of this build, from res/values/affiliate.xml; the first is the build's own. */
    @Provides
    fun provideAffiliates(@ApplicationContext context: Context): List<AffiliateInfo> = with(context.resources) {
        val names = getStringArray(R.array.affiliate_names)
        names.indices.map { i ->
            AffiliateInfo(
                affiliateName = names[i],
                affiliateAbr = getStringArray(R.array.affiliate_abbreviations)[i],
                adNetworkId = getStringArray(R.array.affiliate_ad_network_ids)[i],
                adAppName = getStringArray(R.array.affiliate_ad_app_names)[i],
                adOmnitureAppName = getStringArray(R.array.affiliate_omniture_app_names)[i],
                pubmaticProfileId = getIntArray(R.array.affiliate_pubmatic_profile_ids)[i],
                isWidgetEnabled = booleanAt(R.array.affiliates_widget_enabled, i),
                nativoEnabled = booleanAt(R.array.affiliates_nativo_enabled, i)
            )
        }
    }

    private fun android.content.res.Resources.booleanAt(array: Int, index: Int): Boolean =
        obtainTypedArray(array).run { getBoolean(index, false).also { recycle() } }

    /**
     * The market the app serves: the one chosen in the debug menu (Prefs.affiliate), else the build's own. Not
     * kept for the app's life, so an activity made again after a switch gets the chosen one.
     */
    @Provides
    fun provideAffiliateInfo(affiliates: List<AffiliateInfo>, prefs: Prefs): AffiliateInfo =
        affiliates.inUse(prefs.affiliate)

    @Provides
    @Singleton
    fun providePrefs(@ApplicationContext context: Context): Prefs =
        SharedPrefs(context.getSharedPreferences("advance_prefs", Context.MODE_PRIVATE))

    @Provides
    @Singleton
    fun provideFirebaseTokenRepository(@ApplicationContext context: Context): FirebaseTokenRepository =
        FirebaseTokenRepository({ FirebaseMessaging.getInstance() }, context.getSharedPreferences("firebase_token", Context.MODE_PRIVATE))
}
