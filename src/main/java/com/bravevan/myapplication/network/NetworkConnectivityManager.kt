/*
 * Reports network changes to registered listeners and answers on demand whether an
 * internet-capable network exists. The constructor registers with the system once: on API 21 and
 * later a network callback for Wi-Fi or cellular networks, and on earlier versions a connectivity
 * broadcast receiver. Both paths walk the same listener list and call onConnected or
 * onDisconnected. Listeners added later only hear later events. isConnected queries the system
 * directly and does not depend on the listener list.
 */
package com.bravevan.myapplication.network

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Network connectivity manager for handling network status description and listening network listener and receiver.
 *
 */
class  NetworkConnectivityManager(context: Application) {
    private val connectivityManager: ConnectivityManager
    /**
     * Listeners are called on a snapshot of this list, so adding or removing one from inside a
     * callback takes effect from the next event.
     */
    private val connectivityListeners: MutableList<NetworkConnectivityListener>
    private val networkStatusReceiver: BroadcastReceiver
    private val networkCallback: ConnectivityManager.NetworkCallback

    init {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityListeners = CopyOnWriteArrayList()
        networkStatusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // This uses the context passed to the broadcast, not the manager fetched in init.
                val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connManager != null) {
                    val activeNetworkInfo = connManager.activeNetworkInfo
                    // A network that is still connecting counts as connected here, unlike in
                    // isConnected, which needs a full connection.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                        for (connectivityListener in connectivityListeners) connectivityListener.onConnected()
                    } else {
                        for (connectivityListener in connectivityListeners) connectivityListener.onDisconnected()
                    }
                }
            }
        }
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // This fires once per matching network. With both Wi-Fi and cellular up, listeners get
            // two onConnected calls.
            override fun onAvailable(network: Network) {
                for (connectivityListener in connectivityListeners) connectivityListener.onConnected()
            }

            // This fires per lost network. If Wi-Fi drops while cellular stays up, onDisconnected
            // is still sent even though a connection remains.
            override fun onLost(network: Network) {
                for (connectivityListener in connectivityListeners) connectivityListener.onDisconnected()
            }
        }
        // Multiple transport types in one request are alternatives, so a network matches if it is
        // either Wi-Fi or cellular.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build(), networkCallback) else context.registerReceiver(networkStatusReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     *  Method for checking network connection.
     *  @return Boolean
     */
    val isConnected: Boolean
        get() {
            // Above API 28, every network is scanned and the first one with the INTERNET
            // capability returns true. That capability alone does not mean the network is
            // validated.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val networks = connectivityManager.allNetworks
                for (network in networks) {
                    val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
                    if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) return true
                }
            } else {
                // On older versions, only the active network is checked. A connected but inactive
                // network gives false.
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnected) return true
            }
            return false
        }

    /**
     * Network listener interface on which receive network listening status.
     */
    interface NetworkConnectivityListener {
        fun onConnected()
        fun onDisconnected()
    }

    /**
     * Add network connectivity listener for receiving network status.
     * @param listener
     */
    fun addNetworkConnectivityListener(listener: NetworkConnectivityListener) {
        // Duplicates are allowed. A listener added twice is called twice per event, and a single
        // remove takes out only one copy.
        connectivityListeners.add(listener)
    }

    /**
     *  Remove network connectivity listener for receiving network status.
     * @param listener
     */
    fun removeNetworkConnectivityListener(listener: NetworkConnectivityListener) {
        // Removing a listener that was never added changes nothing.
        if (connectivityListeners.contains(listener)) connectivityListeners.remove(listener)
    }
}
