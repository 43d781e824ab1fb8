package com.bravevan.myapplication.utils

/** The current app's name for the one-off event LiveData of com.bravevan.core.utils. */
typealias SingleLiveEvent<T> = com.bravevan.core.utils.SingleLiveEvent<T>
