/*
 * Tracks whether the device is online and tells registered listeners when that changes. On
 * construction it registers a callback with the system ConnectivityManager for cellular and Wi-Fi
 * networks. The callback fans each network event out to every listener added through
 * addNetWorkListener. isNetworkConnected is a separate on-demand check that does not read any
 * state from the callback.
 */
package com.bravevan.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList

class NetworkUtilsImpl(
    application: Application
) : NetworkUtils {

    private var connectivityManager: ConnectivityManager = application
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Callbacks loop over a snapshot of this list, so listeners can be added or removed from
     * another thread, or from inside a listener, without breaking a delivery in progress.
     */
    private val networkListeners = CopyOnWriteArrayList<NetWorkListener>()

    /**
     * The system calls these methods once for each matching network. onLost can therefore reach
     * listeners while another cellular or Wi-Fi network is still up.
     */
    internal val network: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                for (networkListener in networkListeners) {
                    networkListener.onConnected()
                }
            }

            override fun onLost(network: Network) {
                for (networkListener in networkListeners) {
                    networkListener.onDisConnected()
                }
            }
        }

    /**
     * Registration happens in the constructor, so events start flowing as soon as the instance
     * exists.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(), network
        )
    }

    interface NetWorkListener {

        fun onConnected()
        fun onDisConnected()
    }

    override fun isNetworkConnected(): Boolean {
        // Above P (API 29 and up), any network with the INTERNET capability counts as connected.
        // At P or below (for example SDK 28), only the active network's connected flag is checked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            for (network in connectivityManager.allNetworks) {
                val nc = connectivityManager.getNetworkCapabilities(network)
                // Capabilities can be null if the network vanished between the two calls; `==
                // true` treats that as not connected.
                if (nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    return true
                }
            }
        } else {
            val netInfo = connectivityManager.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice. remove drops only one
     * copy.
     */
    override fun addNetWorkListener(network: NetWorkListener) {
        networkListeners.add(network)
    }

    override fun removeNetWorkListener(network: NetWorkListener) {
        networkListeners.remove(network)
    }
}
