package com.bravevan.myapplication.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [action] with every value [liveData] holds while this owner is at least started. Values are
 * passed on as they are, so a LiveData of a nullable type delivers its nulls too.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this) { action(it) }
}

/** The same as [LifecycleOwner.observe], with the owner named. */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) {
    owner.observe(liveData, action)
}
