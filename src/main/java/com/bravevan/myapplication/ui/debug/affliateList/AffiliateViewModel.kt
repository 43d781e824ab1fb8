package com.bravevan.myapplication.ui.debug.affliateList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The markets of this build to switch to; the chosen one is stored, and the app made again serves it. */
@HiltViewModel
class AffiliateViewModel @Inject constructor(
    private val prefs: Prefs,
    private val affiliates: List<AffiliateInfo>
) : ViewModel() {

    private val _debugList = MutableLiveData<List<AffiliateInfo>>()
    val debugList: LiveData<List<AffiliateInfo>> = _debugList

    /** The chosen affiliate was stored. */
    val notifyAdapter = SingleLiveEvent<Unit>()

    fun loadDebugItems() {
        _debugList.value = affiliates
    }

    fun saveAffiliate(affiliate: AffiliateInfo) {
        prefs.affiliate = affiliate.affiliateName
        notifyAdapter.value = Unit
    }
}
