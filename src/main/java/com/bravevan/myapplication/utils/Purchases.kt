package com.bravevan.myapplication.utils

import com.revenuecat.purchases.Purchases

/**
 * RevenueCat's shared instance, or null while RevenueCat is unconfigured: without an API key (the older app's
 * UserServiceImpl, res/values/user.xml) nothing configures it, and its shared instance then throws.
 */
val configuredPurchases: Purchases?
    get() = runCatching { Purchases.sharedInstance }.getOrNull()
