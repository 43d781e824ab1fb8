/*
 * Enumerates campaign kinds, with UNKNOWN as its own constant beside the four named kinds.
 */
package com.bravevan.cache.database.entities.campaign

enum class CampaignType {
    Dialog4,
    FreeTrialAccess,
    Subscription,
    Survey,
    UNKNOWN,
}
