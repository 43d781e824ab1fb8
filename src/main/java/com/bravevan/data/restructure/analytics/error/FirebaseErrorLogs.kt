/*
 * Turns errors caught from the Gigya SDK, RevenueCat purchases and plain Java exceptions into
 * Firebase Analytics events. Each method copies the error's fields into a Bundle, usually together
 * with a caller-supplied line number. It then logs that Bundle under an event name that matches
 * the kind of error. All methods share the one FirebaseAnalytics instance fetched from the context
 * when the object is built.
 */
package com.bravevan.data.restructure.analytics.error

import android.content.Context
import android.os.Bundle
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.PurchasesError
import java.io.IOException
import java.net.UnknownHostException

class FirebaseErrorLogs(val context: Context) {

    /**
     * Fetched once per instance from the given context and reused by every logEvent call below.
     */
    private var firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * A null error is tolerated: the string keys are still put but hold null, and the integer keys
     * are left out because their let blocks never run.
     */
    fun trackGigyaError(gigyaError: GigyaError?, line: Int) {
        val bundle = Bundle().apply {
            putInt("GigyaErroErrorLine", line)
            gigyaError?.errorCode?.let { putInt("errorCode", it) }
            putString("GigyaErrorData", gigyaError?.data)
            putString("GigyaLocalizedMessage", gigyaError?.localizedMessage)
            gigyaError?.statusCode?.let { putInt("GigyaStatusCode", it) }
        }
        firebaseAnalytics.logEvent("GigyaError", bundle)
    }

    /**
     * Records the plugin event's JSON form and event name; a null event yields a bundle whose
     * string keys hold null.
     */
    fun trackGigyaError(gigyaPluginEvent: GigyaPluginEvent?, line: Int) {
        val bundle = Bundle().apply {
            putString("GigyaPluginEventJson", gigyaPluginEvent?.asJson())
            putString("GigyaPluginEventEvent", gigyaPluginEvent?.event)
            gigyaPluginEvent?.eventMap?.forEach { (key, value) ->
                putString("GigyaPluginEventEventMap", "Key : $key Value : $value")
            }
        }
        firebaseAnalytics.logEvent("GigyaPluginEvent", bundle)
    }

    /**
     * Takes a non-null error, so all four fields are read directly without null checks.
     */
    fun trackPianoError(gigyaError: GigyaError, line: Int) {
        val bundle = Bundle().apply {
            putInt("errorCode", gigyaError.errorCode)
            putString("errorData", gigyaError.data)
            putString("localizedMessage", gigyaError.localizedMessage)
            putInt("statusCode", gigyaError.statusCode)
        }
        firebaseAnalytics.logEvent("PAINO_ERRPR", bundle)
    }

    fun trackUnknownHostException(error: UnknownHostException, line: Int) {
        val bundle = Bundle().apply {
            putInt("UnknownHostExceptionLine", line)
            putString("UnknownHostExceptionData", error.message)
        }
        firebaseAnalytics.logEvent("UnknownHostException", bundle)
    }

    /**
     * Accepts null, in which case ExceptionData holds null; an exception without a message gives
     * the same result.
     */
    fun trackException(error: Exception?, line: Int) {
        val bundle = Bundle().apply {
            putInt("ExceptionLine", line)
            putString("ExceptionData", error?.message)
        }
        firebaseAnalytics.logEvent("Exception", bundle)
    }

    /**
     * Logs both the top-level and the underlying message, plus the error code's description and
     * enum name, so events can be grouped by name even when the messages vary.
     */
    fun trackPurchasesError(error: PurchasesError, line: Int) {
        val bundle = Bundle().apply {
            putInt("PurchasesErrorLine", line)
            putString("PurchasesErrorMessage", error.message)
            putString("PurchasesErrorErrorMessage", error.underlyingErrorMessage)
            putString("PurchasesErrorCodeDescription", error.code.description)
            putString("PurchasesErrorCodeName", error.code.name)
        }
        firebaseAnalytics.logEvent("PurchasesError", bundle)
    }

    fun trackIOException(exception: IOException, line: Int) {
        val bundle = Bundle().apply {
            putInt("IOExceptionLine", line)
            putString("IOExceptionMessage", exception.message)
        }
        firebaseAnalytics.logEvent("IOException", bundle)
    }

    /**
     * Only the direct cause's message is read; deeper causes are not logged, and a null cause
     * gives null.
     */
    fun trackThrowable(throwable: Throwable, line: Int) {
        val bundle = Bundle().apply {
            putInt("ThrowableLine", line)
            putString("ThrowableMessage", throwable.message)
            putString("ThrowableCauseMessage", throwable.cause?.message)
        }
        firebaseAnalytics.logEvent("Throwable", bundle)
    }


}
