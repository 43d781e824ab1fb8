/*
 * Fetches the tracker's interests on request and publishes them to loadInterst. Nothing is loaded
 * until loadInterest is called.
 */
package com.bravevan.myapplication.ui.debug.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.interest.InterestTracker
import com.bravevan.domain.model.ui.interest.Interest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The interests the reader's reading gave them (the interest tracker's), the highest score first. */
@HiltViewModel
class InterestViewModel @Inject constructor(private val tracker: InterestTracker) : ViewModel() {

    private val _loadInterst = MutableLiveData<List<Interest>>()
    val loadInterst: LiveData<List<Interest>> = _loadInterst

    fun loadInterest() {
        // Each call starts its own coroutine in viewModelScope. On that scope's main dispatcher
        // the result can be set with value directly, and leaving the screen cancels the coroutine.
        viewModelScope.launch { _loadInterst.value = tracker.userInterests() }
    }
}
