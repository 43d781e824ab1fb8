package com.bravevan.events

/** Events raised on the device while the subscription state is looked up (the settings screen collects them). */
sealed class LocalEvent : AdvanceEvent {
    /** No active subscription was found in the purchases RevenueCat holds. */
    object NoRevenueCatSubscription : LocalEvent()

    /** RevenueCat's purchaser info was fetched. */
    object RevenueCatLoaded : LocalEvent()

    /** The Play product id of the active subscription. */
    data class ActiveSku(val sku: String) : LocalEvent()
}
