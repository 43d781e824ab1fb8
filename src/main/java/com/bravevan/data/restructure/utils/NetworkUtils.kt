package com.bravevan.data.restructure.utils

/**
 * Connectivity state and network change listeners.
 */
interface NetworkUtils {
    fun isNetworkConnected(): Boolean

    fun addNetWorkListener(listener: NetworkUtilsImpl.NetWorkListener)

    fun removeNetWorkListener(listener: NetworkUtilsImpl.NetWorkListener)
}
