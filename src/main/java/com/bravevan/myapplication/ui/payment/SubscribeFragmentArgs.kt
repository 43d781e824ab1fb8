/*
 * Moves the subscribe sheet's one optional argument, the store product id, between a Bundle and a
 * typed value, as the NavArgs contract of the Navigation component expects.
 */
package com.bravevan.myapplication.ui.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscribeFragmentArgs(
    val productId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when productId is null, so fromBundle reads back null either
        // way.
        result.putString("productId", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscribeFragmentArgs {
            bundle.classLoader = SubscribeFragmentArgs::class.java.classLoader
            val __productId : String?
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId")
            } else {
                __productId = null
            }
            return SubscribeFragmentArgs(__productId)
        }
    }
}
