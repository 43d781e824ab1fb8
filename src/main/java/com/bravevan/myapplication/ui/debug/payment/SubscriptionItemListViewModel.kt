package com.bravevan.myapplication.ui.debug.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravevan.myapplication.utils.configuredPurchases
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.getOfferingsWith
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

/**
 * The store products of RevenueCat's current offering (its packages); null when RevenueCat isn't set up or
 * the store can't be reached.
 */
@HiltViewModel
class SubscriptionItemListViewModel @Inject constructor() : ViewModel() {

    val offering = MutableLiveData<List<Package>?>()

    init {
        val purchases = configuredPurchases
        if (purchases == null) {
            offering.value = null
        } else {
            purchases.getOfferingsWith({ error ->
                Timber.w("offerings: %s", error.message)
                offering.postValue(null)
            }) { offerings ->
                offering.postValue(offerings.current?.availablePackages)
            }
        }
    }
}
