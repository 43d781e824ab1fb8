/*
 * Carries the login screen's one navigation argument, a String under the key "id", to and from a
 * Bundle; fromBundle throws IllegalArgumentException when the key is missing or its value is null.
 */
package com.bravevan.myapplication.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginScreenFragmentArgs(
    val id: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginScreenFragmentArgs {
            bundle.classLoader = LoginScreenFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return LoginScreenFragmentArgs(__id)
        }
    }
}
