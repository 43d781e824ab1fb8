/*
 * Holds the optional web address for WebViewFragment, stored in a Bundle under the "webviewUrl"
 * key; a bundle without that key gives null, and so does a stored null.
 */
package com.bravevan.myapplication.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val webviewUrl: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("webviewUrl", this.webviewUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __webviewUrl : String?
      if (bundle.containsKey("webviewUrl")) {
        __webviewUrl = bundle.getString("webviewUrl")
      } else {
        __webviewUrl = null
      }
      return WebViewFragmentArgs(__webviewUrl)
    }
  }
}
