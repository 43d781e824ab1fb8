/*
 * Drives a subscription paywall: it loads a promo, a single offer and the current RevenueCat
 * offering, and reports each outcome to the screen through LiveData fields. The screen asks for a
 * package by index with purchase and later hands the resulting purchase to checkForProEntitlement,
 * which validates it through userService and broadcasts a subscribe or restore event on the
 * notifications bus. The init listener turns either event into closeOnSubscribeOrRestore.
 * offeringList is shared state filled by loadAvailableOffers and read by index in purchase and
 * updateSubscribeButtonText, so offers must be loaded before those calls do anything useful.
 */
package com.bravevan.myapplication.paywall_2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.user.UserService
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.analytics.error.FirebaseErrorLogs
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.ui.SingleOffer
import com.bravevan.data.restructure.ui.SinglePromotion
import com.android.billingclient.api.Purchase
import com.bravevan.myapplication.utils.configuredPurchases
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import com.revenuecat.purchases.restorePurchasesWith
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscribeViewModel(
    private val configurationRepository: ConfigurationRepository,
    internal val userService: UserService,
    val notificationsBus: NotificationsBus,
    val firebaseErrorLogs: FirebaseErrorLogs
) : ViewModel(), ReceivePurchaserInfoListener {


    val offering = SingleLiveEvent<Offering>()
    val showError = SingleLiveEvent<Pair<String, String>>()
    val makePurchases = SingleLiveEvent<Package>()
    /**
     * Unlike the other signals, completePurchases is a plain MutableLiveData rather than a
     * SingleLiveEvent.
     */
    val completePurchases = MutableLiveData<Boolean>()
    val showVerifyDialog = SingleLiveEvent<Unit>()
    val closeActivity = SingleLiveEvent<Unit>()
    val closeOnSubscribeOrRestore = SingleLiveEvent<Unit>()
    val restorePurchases = SingleLiveEvent<PurchaserInfo>()
    val updateSubscribeButtonText = SingleLiveEvent<String>()
    val singlePromo = SingleLiveEvent<SinglePromotion>()
    val singleOffer = SingleLiveEvent<SingleOffer>()

    /**
     * Set only when the current offering has exactly two packages, so a selection index is
     * expected to be 0 or 1; otherwise it stays null.
     */
    var offeringList: Offering? = null

    init {
        // Close the paywall once a subscription or restore is reported on the bus
        viewModelScope.launch {
            notificationsBus.listen {
                // The broadcast sent from checkForProEntitlement reaches this listener, so both a
                // new purchase and a restore end in closing the paywall.
                if (it is Event.UserRestoreNotifications || it is Event.UserSubscribeNotifications) {
                    closeOnSubscribeOrRestore.postValue(Unit)
                }
            }
        }
    }

    fun loadSinglePromo() {
        viewModelScope.launch {
            singlePromo.postValue(configurationRepository.getSingePromo())
        }
    }

    /**
     * Both loads start independently, so singleOffer and offering may arrive in either order.
     */
    fun loadScreenInfo() {
        loadSingleOffer()
        loadAvailableOffers()

    }

    private fun loadSingleOffer() {
        viewModelScope.launch {
            singleOffer.postValue(configurationRepository.getSingeOffer())
        }
    }

    private fun loadAvailableOffers() {
        // Unconfigured RevenueCat has no offering to give.
        val purchases = configuredPurchases ?: return
        // On failure the error is only tracked and nothing is posted to the screen; on success an
        // offering without exactly two packages is ignored.
        purchases.getOfferingsWith({ error ->
            firebaseErrorLogs.trackPurchasesError(error, 92)
        }, { offerings ->
            if (offerings.current != null &&
                offerings.current?.availablePackages != null &&
                offerings.current?.availablePackages?.size == 2) {
                offeringList = offerings.current
                offering.postValue(offerings.current)
            }
        })
    }

    /**
     * Matches purchases only against the first active subscription, by substring search in each
     * purchase's original JSON. Every purchase that matches is validated separately, always as a
     * restore.
     */
    fun checkForProEntitlement(purchase: List<Purchase>, purchaserInfo: PurchaserInfo) {
        if (purchaserInfo.activeSubscriptions.isEmpty()) {
            showError.postValue("Error" to "No Active Subscriptions Found")
            return
        }
        val activeSubscription = purchaserInfo.activeSubscriptions.first()
        purchase.forEach { purchase ->
            if (purchase.originalJson.contains(activeSubscription)) {
                checkForProEntitlement(purchase, purchaserInfo, true)
            }
        }
    }

    @Suppress("DEPRECATION")
    fun checkForProEntitlement(purchase: Purchase, purchaserInfo: PurchaserInfo, isRestored: Boolean = false) {
        // The verify dialog is requested before validation starts; validation then runs on the IO
        // dispatcher after a one second wait.
        showVerifyDialog.postValue(Unit)
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000)
            userService.validateWithPiano(purchase, purchaserInfo) { result ->
                when (result) {
                    Event.UserSubscribeNotifications -> {
                        completePurchases.postValue(true)
                        // isRestored chooses which event is broadcast; either one closes the
                        // paywall through the init listener.
                        notificationsBus.broadcast(if (isRestored) {
                            Event.UserRestoreNotifications
                        } else {
                            Event.UserSubscribeNotifications
                        })
                    }
                    Event.PaymentError -> {
                        showError.postValue("Error" to "Subscription Failed")
                    }
                    Event.PaymentException -> {
                        showError.postValue("Exception" to "")
                    }
                    else -> {}
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun purchase(selection: Int) {
        // A null offeringList yields the untitled error instead of a purchase.
        val freePackage = offeringList?.availablePackages?.get(selection)
        if (freePackage != null) {
            makePurchases.postValue(freePackage)
        } else {
            showError.postValue("Error" to "")
        }
    }

    @Suppress("DEPRECATION")
    fun restore() {
        showVerifyDialog.postValue(Unit)
        // Unconfigured RevenueCat: the restore fails as a credentials error.
        val purchases = configuredPurchases
            ?: return showError(PurchasesError(PurchasesErrorCode.InvalidCredentialsError, "RevenueCat is not configured"))
        // A successful restore posts the purchaser info; matching it to purchases is left to the
        // list overload of checkForProEntitlement.
        purchases.restorePurchasesWith({ error ->
            showError(error)
        }, { purchaserInfo ->
            restorePurchases.postValue(purchaserInfo)
        })
    }

    @Suppress("DEPRECATION")
    fun showError(error: PurchasesError) {
        firebaseErrorLogs.trackPurchasesError(error, 162)
        // The error message becomes the dialog body under a fixed "Error" title.
        showError.postValue("Error" to error.message)
    }


    @Suppress("DEPRECATION")
    fun updateSubscribeButtonText(selection: Int) {
        val freePackage = offeringList?.availablePackages?.get(selection)
        freePackage?.let {
            // Only ANNUAL packages read as yearly; every other package type is labelled per month,
            // e.g. a price of "$4.99" becomes "$4.99/month".
            val typePrice = if (freePackage.packageType == PackageType.ANNUAL) {
                "year"
            } else {
                "month"
            }
            updateSubscribeButtonText.postValue("${it.product.price}/${typePrice}")
        }
    }

    /**
     * Returns twelve times the given price, rounded up to at most two decimals, e.g. 1.111 gives
     * 13.332, which rounds up to 13.34.
     */
    fun getOriginalPrice(number: Double): Double? {
        // Fixed symbols so the formatted text can be parsed back as a Double
        val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
        df.roundingMode = RoundingMode.CEILING
        return df.format((number * 12)).toDouble()
    }

    /**
     * Receiving purchaser info here only logs; no LiveData is updated.
     */
    override fun onReceived(purchaserInfo: PurchaserInfo) {
        Log.d(TAG, "checkForProEntitlement Purchase")
    }

    override fun onError(error: PurchasesError) {
        firebaseErrorLogs.trackPurchasesError(error, 189)
        Log.d(TAG, "checkForProEntitlement error")
    }


    /**
     * The screen is told to close first, then the article close is considered.
     */
    fun closeActivity() {
        closeActivity.postValue(Unit)
        closeArticle()
    }

    fun closeArticle() {
        // Subscribed users keep the article open; for others CloseArticle is broadcast after a 100
        // ms delay.
        if (!userService.isUserSubscribed()) {
            viewModelScope.launch {
                delay(100)
                notificationsBus.broadcast(Event.CloseArticle)
            }
        }
    }

    /**
     * Reads the RevenueCat subscription state, not the isUserSubscribed check used in
     * closeArticle.
     */
    fun isActiveSubscription(): Boolean {
        return userService.isRevenueCatSubscribed()
    }
    companion object {
        const val TAG = "SubscribeViewModel"
    }
}
