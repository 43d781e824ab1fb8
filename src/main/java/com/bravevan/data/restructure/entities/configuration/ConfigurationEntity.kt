/*
 * Holds one set of app settings as an immutable value keyed by a required Long id. Every other
 * setting is nullable and defaults to null, so a record can be built from any subset of named
 * arguments. The companion object adds one fixed name string that is shared by every instance.
 */
package com.bravevan.data.restructure.entities.configuration

/**
 * As a data class, its equals, hashCode, toString and copy cover all the constructor properties,
 * so changing a setting means calling copy, for example copy(feedbackOn = true). Boolean fields
 * are three-state, where null means unset and is distinct from false. Values such as
 * maxFeedEntries and adSplashscreenDelay are typed String, so numeric use needs parsing by the
 * caller, while adInriverAfter is already an Int.
 */
data class ConfigurationEntity(
        val id: Long,
        val adSplashscreen: Boolean? = null,
        val adInriverAfter: Int? = null,
        val appName: String? = null,
        val audienceExtract: String? = null,
        val timeZone: String? = null,
        val geoIpLookup: Boolean? = null,
        val lrPublisherId: String? = null,
        val configurationCheckInterval: String? = null,
        val phoneChannelPremium: Boolean? = null,
        val twitterConsumerKey: String? = null,
        val adNetworkId: String? = null,
        val facebookString: String? = null,
        val notificationArticleSavedMsg: String? = null,
        val pushNotificationAppId: String? = null,
        val feedbackAddress: String? = null,
        val notificationOfflineMsg: String? = null,
        val googlePlusClientId: String? = null,
        val pushChannels: List<String>? = null,
        val facebookAppId: String? = null,
        val adSplashscreenDelay: String? = null,
        val facebookAppApiKey: String? = null,
        val configurationUrl: String? = null,
        val maxFeedEntries: String? = null,
        val adApproach: String? = null,
        val configurationLastChecked: String? = null,
        val audienceCollect: String? = null,
        val adIntermediate: Boolean? = null,
        val affiliate: String? = null,
        val name: String? = null,
        val adBannerRefreshInterval: String? = null,
        val phoneChannelFree: Boolean? = null,
        val tabletChannelPremium: Boolean? = null,
        val pushNotificationKey: String? = null,
        val adInriverSpsrAfter: String? = null,
        val burtTrackingKey: String? = null,
        val feedbackOn: Boolean? = null,
        val parselyKey: String? = null,
        val tabletChannelFree: Boolean? = null,
        val matherCustomerId: String? = null,
        val adAffiliateAbr: String? = null,
        val feedbackSubject: String? = null,
        val adIndex: String? = null,
        val pushNotificationId: String? = null,
        val googleTrackingId: String? = null,
        val twitterConsumerSecret: String? = null,
        val omnitureAppName: String? = null,
        val adResponseTimeout: String? = null,
        val reportTrackServer: String? = null,
        val adIntermediateAfter: String? = null,
        val matherMarket: String? = null,
        val matherOn: Boolean? = null,
        val twitterString: String? = null,
        val reportSuiteId: String? = null,
        val notificationArticleRemovedMsg: String? = null
) {
    companion object {
        /**
         * As a const val this is a compile-time constant, read as ConfigurationEntity.TABLE_NAME
         * without an instance.
         */
        const val TABLE_NAME = "configuration"
    }
}
