/*
 * Carries the login screen's single flag between a Bundle and a typed object; toBundle writes it
 * under the same key fromBundle reads, so a round trip returns an equal instance.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val insideSubscription: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("insideSubscription", this.insideSubscription)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __insideSubscription : Boolean
            if (bundle.containsKey("insideSubscription")) {
                __insideSubscription = bundle.getBoolean("insideSubscription")
            } else {
                // A missing key yields false, which matches the constructor default.
                __insideSubscription = false
            }
            return LoginFragmentArgs(__insideSubscription)
        }
    }
}
