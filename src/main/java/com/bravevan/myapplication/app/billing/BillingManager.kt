/*
 * Wraps a Play Billing client for one activity. Its update listener acknowledges completed
 * purchases. queryPurchases fetches subscriptions and passes them, together with the caller's
 * PurchaserInfo, to onEntitledPurchases. Every query goes through startServiceConnection, which
 * connects on first use. isBillingServiceConnected records whether the client is connected until
 * the service reports a disconnect. destroy closes the connection.
 */
package com.bravevan.myapplication.app.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.android.billingclient.api.PurchasesUpdatedListener
import com.revenuecat.purchases.PurchaserInfo

internal class BillingManager(
    activity: Activity,
    private val onEntitledPurchases: (purchases: List<Purchase>, purchaserInfo: PurchaserInfo?) -> Unit
) {

    /**
     * Set only after a successful setup and cleared on disconnect, so connected requests skip
     * startConnection.
     */
    private var isBillingServiceConnected = false

    /**
     * Declared before billingClient so it is already initialized when init passes it to the
     * builder; billingClient is only read later, inside the callback.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            when (billingResult.responseCode) {
                OK -> {
                    purchases?.forEach { purchase ->
                        if (purchase.purchaseState == PURCHASED && !purchase.isAcknowledged) {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // The acknowledgement result is only logged; a failure is not retried.
                            billingClient.acknowledgePurchase(
                                acknowledgePurchaseParams
                            ) { billingResult ->
                                log("acknowledgePurchase(), billingResult=$billingResult")
                            }
                        }
                    }

                    log("onPurchasesUpdated(), $purchases")
                }
                USER_CANCELED -> {
                    // Handle an error caused by a user cancelling the purchase flow.
                    log("onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                }
                else -> {
                    // Handle any other error codes.
                    log("onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}")
                }
            }
        }

    internal val billingClient: BillingClient

    init {
        // Build the billing client; the listener handles all purchase updates.
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    fun queryPurchases(purchaserInfo: PurchaserInfo? = null) {
        // The body runs only once connected; if setup fails, the task is dropped and
        // onEntitledPurchases is never called for this request.
        startServiceConnection {
            // A call without PurchaserInfo, such as queryPurchases() with its default argument,
            // skips the query and yields an empty list and null.
            if (isSubscriptionPurchaseSupported() && purchaserInfo != null) {
                val result =
                    billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                if (result.responseCode == OK) {
                    // A null purchase list produces no callback, unlike the empty-list branch
                    // below.
                    result.purchasesList?.let {
                        onEntitledPurchases(it, purchaserInfo)
                    }
                } else {
                    // On a failed query the callback is not invoked at all.
                    log("Error trying to query purchases: $result")
                }
            } else {
                onEntitledPurchases(emptyList(), null)
            }
        }
    }

    private fun startServiceConnection(task: () -> Unit) {
        // When already connected, the task runs synchronously; otherwise it runs later, from the
        // setup callback.
        if (isBillingServiceConnected) {
            task()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    log("onBillingSetupFinished(...), billingResult=$billingResult")
                    if (billingResult.responseCode == OK) {
                        isBillingServiceConnected = true
                        task()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    log("onBillingServiceDisconnected()")
                    // Clearing the flag makes the next request reconnect instead of using the
                    // dropped connection.
                    isBillingServiceConnected = false
                }
            })
        }
    }

    private fun isSubscriptionPurchaseSupported(): Boolean {
        val featureSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

        // Any non-OK response counts as unsupported.
        if (featureSupported.responseCode != OK) {
            log("isSubscriptionPurchaseSupported(), not supported, error response: $featureSupported")
        }

        return featureSupported.responseCode == OK
    }

    fun destroy() {
        log("destroy()")
        // endConnection is called only on a ready client.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    private fun log(message: String) {
        Log.d(BillingManager::class.java.simpleName, message)
    }
}
