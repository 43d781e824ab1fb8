package com.bravevan.myapplication.ui.payment

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.ui.Offer
import com.bravevan.data.restructure.ui.SingleOffer
import com.bravevan.data.restructure.ui.SinglePromotion
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * The paywall and its purchases. The texts and offers come from the consumer-revenue part of the
 * configuration (fetched when none is stored yet); a purchase and a restore go through Google Play Billing, and whether the user is
 * subscribed is [UserService]'s answer (the RevenueCat entitlement), which only the store can change.
 * Where Google Play is not installed the store doesn't connect: nothing is bought or restored and the
 * error is shown.
 */
@HiltViewModel
class SubscribeViewModel @Inject constructor(
    application: Application,
    private val configurationRepository: ConfigurationRepository,
    private val rawConfiguration: RawConfiguration,
    private val userService: UserService
) : AndroidViewModel(application), PurchasesUpdatedListener {

    private val _singlePromo = MutableLiveData<SinglePromotion>()
    val singlePromo: LiveData<SinglePromotion> = _singlePromo

    /** The offer screen's texts, read when first observed. */
    val singleOffer: LiveData<SingleOffer> = liveData {
        loadConfiguration()
        configurationRepository.getSingeOffer()?.let { emit(it) }
    }

    val offers = MutableLiveData<List<SpecialOffer>?>()
    val loadingOffers = MutableLiveData<Boolean>()
    val showVerifyDialog = SingleLiveEvent<Unit>()
    val launchPurchase = SingleLiveEvent<SkuDetails>()
    val purchaseCompleted = SingleLiveEvent<Unit>()
    /** true when the store holds an active subscription of the user's Google account. */
    val restoreFinished = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<String>()
    val openLogin = SingleLiveEvent<Unit>()
    val closeSheet = SingleLiveEvent<Unit>()
    val closeArticle = SingleLiveEvent<Unit>()

    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    fun loadSinglePromo() {
        viewModelScope.launch {
            loadConfiguration()
            configurationRepository.getSingePromo()?.let { _singlePromo.value = it }
        }
    }

    /** The configuration's offers; with a [productId], the one offer of that store product. */
    fun loadOffers(productId: String?) {
        loadingOffers.value = true
        viewModelScope.launch {
            loadConfiguration()
            offers.value = configurationRepository.getOffers()
                .filter { productId == null || it.iapIdAndroid == productId || it.offerId == productId }
                .map { it.toSpecialOffer() }
                .takeIf { it.isNotEmpty() }
            loadingOffers.value = false
        }
    }

    /** Looks the product up in the store; the sheet then opens Google Play's purchase flow. */
    fun purchase(productId: String) {
        connect(onUnavailable = { error.postValue(it) }) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(productId))
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetailsAsync(params) { result, details ->
                val sku = details?.firstOrNull()
                if (result.responseCode == BillingResponseCode.OK && sku != null) launchPurchase.postValue(sku)
                else error.postValue(string(R.string.subscription_product_unknown, productId))
            }
        }
    }

    fun launchBillingFlow(activity: Activity, sku: SkuDetails) {
        val result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build())
        if (result.responseCode != BillingResponseCode.OK) error.value = storeError(result)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingResponseCode.OK -> {
                val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (bought.isEmpty()) return
                showVerifyDialog.postValue(Unit)
                bought.filterNot { it.isAcknowledged }.forEach { purchase ->
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    ) { Timber.tag(TAG).d("acknowledged: %s", it.responseCode) }
                }
                userService.loadRevenueCat()
                purchaseCompleted.postValue(Unit)
            }
            BillingResponseCode.USER_CANCELED -> Timber.tag(TAG).d("purchase cancelled")
            else -> error.postValue(storeError(result))
        }
    }

    /** Asks the store for the subscriptions of the user's Google account. */
    fun restore() {
        showVerifyDialog.value = Unit
        connect(onUnavailable = { restoreFinished.postValue(false) }) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
                val found = result.responseCode == BillingResponseCode.OK &&
                    purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (found) userService.loadRevenueCat()
                restoreFinished.postValue(found)
            }
        }
    }

    fun login() {
        openLogin.value = Unit
    }

    fun isLoggedIn(): Boolean = userService.isLoggedIn()

    fun isActiveSubscription(): Boolean = userService.isUserSubscribed()

    /** The paywall was closed without a purchase: its sheet goes, and so does the article behind it. */
    fun closeArticleAndBlockingView() {
        closeSheet.value = Unit
        closeArticle()
    }

    /** A subscriber keeps reading; anyone else leaves the article the paywall stood in front of. */
    fun closeArticle() {
        if (!userService.isUserSubscribed()) closeArticle.value = Unit
    }

    fun userAgreementUrl(): String = USER_AGREEMENT_URL

    fun privacyPolicyUrl(): String = PRIVACY_POLICY_URL

    /** The configuration is stored by the first screen that needs it; a failed fetch leaves it to the next. */
    private suspend fun loadConfiguration() {
        configurationLock.withLock {
            if (configurationRepository.getConsumerRevenue() != null) return
            try {
                configurationRepository.getBy(rawConfiguration.configurationUrl)
            } catch (e: Exception) {
                Timber.tag(TAG).w(e, "configuration not loaded")
            }
        }
    }

    private fun connect(onUnavailable: (String) -> Unit, onReady: () -> Unit) {
        if (billingClient.isReady) return onReady()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Timber.tag(TAG).d("store connection: %s", result.responseCode)
                if (result.responseCode == BillingResponseCode.OK) onReady()
                else onUnavailable(storeError(result))
            }

            override fun onBillingServiceDisconnected() {
                Timber.tag(TAG).d("store disconnected")
            }
        })
    }

    private fun storeError(result: BillingResult): String =
        string(R.string.subscription_store_error, result.responseCode)

    private fun string(id: Int, vararg args: Any): String = getApplication<Application>().getString(id, *args)

    private fun Offer.toSpecialOffer() = SpecialOffer(
        title = headerText.orEmpty(),
        originalToCross = offerText1.orEmpty(),
        mainOffer = offerText.orEmpty(),
        subsequentOffers = listOfNotNull(offerText2),
        productId = iapIdAndroid ?: offerId.orEmpty()
    )

    override fun onCleared() {
        billingClient.endConnection()
    }

    private companion object {
        const val TAG = "SubscribeViewModel"
        /** One configuration fetch at a time, for all the paywall's sheets. */
        val configurationLock = Mutex()
        const val USER_AGREEMENT_URL = "https://www.publisher.example/legal/user-agreement.html"
        const val PRIVACY_POLICY_URL = "https://www.publisher.example/legal/privacy-policy.htm"
    }
}
