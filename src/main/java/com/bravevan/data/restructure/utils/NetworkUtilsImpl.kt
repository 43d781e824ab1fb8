/*
 * Tracks connectivity for listeners and reports whether any network currently offers internet.
 * Construction registers a callback for cellular or Wi-Fi networks that passes onAvailable and
 * onLost on to every registered listener. Listeners sit in a copy-on-write list, so adding or
 * removing one during a callback does not disturb the iteration. isNetworkConnected polls all
 * networks itself rather than using callback state.
 */
package com.bravevan.data.restructure.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.CopyOnWriteArrayList

class NetworkUtilsImpl(application: Application) : NetworkUtils {

    private val networkListeners: MutableList<NetWorkListener> =
        CopyOnWriteArrayList()

    private var connectivityManager: ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * These fire once per network, so with Wi-Fi and cellular both up, losing one still calls
     * onDisConnected while the other remains.
     */
    private val network = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkListeners.forEach { listener ->
                listener.onConnected()
            }
        }

        override fun onLost(network: Network) {
            networkListeners.forEach { listener ->
                listener.onDisConnected()
            }
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            network
        )
    }

    override fun isNetworkConnected(): Boolean {
        var result = false
        val networks = connectivityManager.allNetworks

        // The labelled run lets return@loop stop the forEach at the first network with internet
        // capability; networks with null capabilities are skipped.
        run loop@{
            networks.forEach { network ->
                connectivityManager.getNetworkCapabilities(network)?.apply {
                    if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        result = true
                        return@loop
                    }
                }
            }
        }
        return result
    }

    override fun addNetWorkListener(listener: NetWorkListener) {
        networkListeners.add(listener)
    }

    override fun removeNetWorkListener(listener: NetWorkListener) {
        networkListeners.remove(listener)
    }

    interface NetWorkListener {
        fun onConnected()
        fun onDisConnected()
    }
}
