package com.bravevan.utils

/**
 * Connectivity checks and events; NetworkUtilsImpl registers for cellular and Wi-Fi networks.
 */
interface NetworkUtils {

    fun isNetworkConnected(): Boolean

    fun addNetWorkListener(network: NetworkUtilsImpl.NetWorkListener)

    fun removeNetWorkListener(network: NetworkUtilsImpl.NetWorkListener)
}
