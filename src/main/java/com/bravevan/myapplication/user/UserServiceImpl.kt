/*
 * Decides whether the user has access by combining a Gigya login, a Piano subscription flag cached
 * in Prefs, and active RevenueCat entitlements. initSubscriptionService sets up Gigya and
 * RevenueCat, then either counts an access or refreshes the Piano flag when a Piano token is
 * stored. checkPianoSubscribe runs on a private IO scope and writes each emitted status into
 * prefs.subscriptionStatus, which isPianoSubscribed reads later. validateWithPiano takes a store
 * purchase, confirms a RevenueCat entitlement, and for logged-in users without Piano access
 * converts the purchase into a Piano term, reporting the outcome as an Event.
 */
package com.bravevan.myapplication.user

import android.app.Application
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.analytics.error.FirebaseErrorLogs
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversionSuccess
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.gigya.UserAccount
import com.bravevan.data.restructure.repository.piano.PianoPurchaseRepository
import com.bravevan.data.restructure.repository.piano.PianoRepository
import com.bravevan.data.restructure.repository.piano.Transaction
import com.android.billingclient.api.Purchase
import com.bravevan.myapplication.utils.configuredPurchases
import com.gigya.android.sdk.Gigya
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserServiceImpl(
    private val prefs: Prefs,
    private val pianoPurchaseRepository: PianoPurchaseRepository,
    private val pianoRepository: PianoRepository,
    private val configurationRepository: ConfigurationRepository,
    val notificationsBus: NotificationsBus,
    private val firebaseErrorLogs: FirebaseErrorLogs
) : UserService {

    /**
     * One scope is shared by checkPianoSubscribe and validateWithPiano; because it uses the IO
     * dispatcher, onFinish callbacks launched from it arrive on a background thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * A user counts as RevenueCat-subscribed when any one of these keys is active; the list is a
     * public var, so it can be replaced before checks run.
     */
    var entitlementIds: List<String> =
        listOf("subscriberexclusive", "sportsinsider")

    override fun isLoggedIn(): Boolean {
        // Both conditions are required, so a Gigya session without a stored Piano token counts as
        // logged out.
        return Gigya.getInstance().isLoggedIn && !prefs.pianoToken.isNullOrBlank()
    }

    override fun logout() {
        Gigya.getInstance().logout()
        // Clearing the cached flag makes isPianoSubscribed return false at once, before any new
        // Piano check.
        prefs.subscriptionStatus = false
        prefs.pianoToken = null
        prefs.caleTerms = listOf()
        notificationsBus.broadcast(Event.UserLoggedOutNotifications)
    }

    override fun checkPianoSubscribe(onFinish: ((Boolean) -> Unit)?) {
        try {
            scope.launch {
                // The lambda handed to checkSubscribe reports false to the caller.
                val status =
                    pianoRepository.checkSubscribe { onFinish?.invoke(false) }
                status.collect {
                    // The status is stored before onFinish(true), so a callback that reads
                    // isPianoSubscribed sees the new value; onFinish can fire once per emission.
                    prefs.subscriptionStatus = it
                    onFinish?.invoke(true)
                }
            }
        } catch (e: UnknownHostException) {
            firebaseErrorLogs.trackUnknownHostException(e, 65)
            onFinish?.invoke(false)
        } catch (e: IOException) {
            firebaseErrorLogs.trackIOException(e, 68)
            onFinish?.invoke(false)
        } catch (e: Exception) {
            firebaseErrorLogs.trackException(e, 71)
            onFinish?.invoke(false)
        }
    }

    override fun isPianoSubscribed(): Boolean {
        return prefs.subscriptionStatus
    }

    override fun isRevenueCatSubscribed(): Boolean {
        var status = false
        // Unconfigured RevenueCat: nobody is subscribed through it.
        val purchases = configuredPurchases ?: return false

        // One purchaser-info request per entitlement id; a success with that id active sets status
        // to true, and an error sets it to false.
        entitlementIds.forEach { id ->
            purchases.getPurchaserInfoWith(onError = {
                status = false
            }, onSuccess = { purchaserInfo ->
                val info = purchaserInfo.entitlements[id]
                if (info != null && info.isActive) {
                    status = true
                }
            })
        }

        return status
    }

    /**
     * Checks already-fetched info without any request. For example, with "sportsinsider" active
     * and "subscriberexclusive" absent, the result is true.
     */
    private fun isRevenueCatSubscribed(purchaserInfo: PurchaserInfo): Boolean {
        var status = false
        entitlementIds.forEach {
            val info = purchaserInfo.entitlements[it]
            if (info != null && info.isActive) {
                status = true
            }
        }
        return status
    }

    override fun validateWithPiano(
        purchase: Purchase,
        purchaserInfo: PurchaserInfo,
        onFinish: (Event) -> Unit
    ) {
        // Three outcomes: no active entitlement gives PaymentError, an entitlement with no login
        // gives UserSubscribeNotifications without touching Piano, and a logged-in user first has
        // the Piano status refreshed.
        if (isRevenueCatSubscribed(purchaserInfo)) {
            if (isLoggedIn()) {
                try {
                    checkPianoSubscribe { isSub ->
                        scope.launch {
                            // Reads the stored flag rather than isSub; after a failed check, the
                            // flag keeps whatever value it held before.
                            if (isPianoSubscribed()) {
                                onFinish.invoke(Event.UserSubscribeNotifications)
                            } else {
                                // first() throws if activeSubscriptions is empty; the chosen
                                // product id is used both to look up the Piano term and as the
                                // transaction's productId.
                                val sub = purchaserInfo.activeSubscriptions.first()
                                val term = configurationRepository.getTermId(sub)
                                // Null only when pianoToken is null; isLoggedIn above required a
                                // non-blank token.
                                val transaction = prefs.pianoToken?.let {
                                    purchase.toTransaction(
                                        it,
                                        term,
                                        sub
                                    )
                                }
                                val result = pianoPurchaseRepository.getPianoTermConversion(
                                    transaction!!,
                                    {
                                        firebaseErrorLogs.trackThrowable(it, 124)
                                        onFinish.invoke(Event.PaymentException)
                                    })
                                result.collect {
                                    // Each emitted result maps to an Event:
                                    // RemoteTermConversionSuccess becomes
                                    // UserSubscribeNotifications and anything else becomes
                                    // PaymentError, while the error lambda reports
                                    // PaymentException.
                                    onFinish.invoke(if (it is RemoteTermConversionSuccess) Event.UserSubscribeNotifications else Event.PaymentError)
                                }
                            }
                        }
                    }
                } catch (e: UnknownHostException) {
                    firebaseErrorLogs.trackUnknownHostException(e, 137)
                    onFinish.invoke(Event.PaymentException)
                } catch (e: IOException) {
                    firebaseErrorLogs.trackIOException(e, 140)
                    onFinish.invoke(Event.PaymentException)
                }
            } else {
                onFinish.invoke(Event.UserSubscribeNotifications)
            }
        } else {
            onFinish.invoke(Event.PaymentError)
        }
    }

    override fun isUserSubscribed(): Boolean {
        // The Piano flag counts only when logged in, since login itself requires a Piano token;
        // logged-out users depend on RevenueCat alone.
        return if (isLoggedIn()) isRevenueCatSubscribed() || isPianoSubscribed()
        else isRevenueCatSubscribed()
    }

    override fun initSubscriptionService(application: Application) {
        initGigya(application)
        initRevenueCat(application)
        // With no stored token, no Piano check is possible, so only the access counter in Prefs is
        // incremented; otherwise the status is refreshed without a callback.
        if (prefs.pianoToken.isNullOrEmpty()) {
            prefs.incrementUserAccess()
        } else {
            checkPianoSubscribe()
        }
    }

    override fun initGigya(application: Application) {
        // setApplication runs before getInstance, which creates the instance typed to UserAccount.
        Gigya.setApplication(application)
        Gigya.getInstance(UserAccount::class.java)
            .init("")
    }

    private fun initRevenueCat(application: Application) {
        val apiKey = ""
        // RevenueCat stays unconfigured without an API key
        if (apiKey.isNotEmpty()) {
            Purchases.configure(application, apiKey)
            // sharedInstance is only available after configure, so syncPurchases stays inside the
            // same branch.
            Purchases.sharedInstance.syncPurchases()
        }
    }
}

/**
 * Copies the billing purchase fields unchanged; userToken takes pianoToken, and aid is always
 * left as an empty string.
 */
fun Purchase.toTransaction(
    pianoToken: String,
    termId: String?,
    productId: String
): Transaction =
    Transaction(
        developerPayload = developerPayload,
        orderId = orderId,
        packageName = packageName,
        purchaseTime = purchaseTime,
        purchaseState = purchaseState,
        purchaseToken = purchaseToken,
        autoRenewing = isAutoRenewing,
        signature = signature,
        userToken = pianoToken,
        aid = "",
        pianoTermId = termId,
        productId = productId
    )
