// Stand-in for SAP Gigya's sign-in SDK (com.sap.oss.gigya-android-sdk, served by no registry reached here).
// Only what the app calls. Its screen-set is a small dialog over the app's top activity asking for an email and
// a password; it answers with the account of its data file (the system property "gigya.account", else
// gigya-account.json in the content stand-in's data folder) when both match that file, with a login error when
// they don't, and with onCanceled when the user closes it. The session (the signed-in uid) is kept in the app's
// shared preferences until logout.
package com.gigya.android.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.bravevan.stubs.content.ContentServer
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import java.io.File
import org.json.JSONObject

/**
 * Builds accounts of the caller's class by reflection from one JSON file, matched against a
 * session uid. setApplication must run before any session call, since application is lateinit.
 * getInstance keeps one instance and replaces it when another account class is asked for.
 */
class Gigya<T : GigyaAccount> private constructor(private val accountClass: Class<T>) {

    private val session get() = application.getSharedPreferences("gigya", 0)

    val isLoggedIn: Boolean get() = session.getString(UID, null) != null

    /**
     * The API key is ignored here, unlike the SDK, whose init sets the key its requests use.
     */
    fun init(apiKey: String) {}

    fun logout() = session.edit().remove(UID).apply()

    /**
     * Here name only appears in the error message and fullScreen and params are ignored, unlike
     * the SDK, which loads the named screen-set with them.
     */
    fun showScreenSet(name: String, fullScreen: Boolean, params: Map<String, Any>, callback: GigyaPluginCallback<T>) {
        val activity = topActivity ?: return callback.onError(errorEvent(500001, "no activity to show $name on"))
        val email = EditText(activity).apply { hint = "Email" }
        val password = EditText(activity).apply {
            hint = "Password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val form = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(password)
        }
        AlertDialog.Builder(activity).setTitle("Log in").setView(form)
            .setPositiveButton("Log in") { _, _ ->
                val data = accountData()
                if (email.text.toString() == data.getJSONObject("profile").optString("email") &&
                    password.text.toString() == data.optString("password")
                ) {
                    session.edit().putString(UID, data.getString("UID")).apply()
                    callback.onLogin(account(data))
                } else callback.onError(errorEvent(403042, "Invalid LoginID"))
            }
            .setNegativeButton("Cancel") { _, _ -> callback.onCanceled() }
            .setOnCancelListener { callback.onCanceled() }
            .show()
    }

    fun getAccount(callback: GigyaCallback<T>) = getAccount(false, callback)

    fun getAccount(invalidateCache: Boolean, callback: GigyaCallback<T>) {
        val data = accountData()
        if (session.getString(UID, null) == data.getString("UID")) callback.onSuccess(account(data))
        else callback.onError(GigyaError(null, 403005, "Unauthorized user", 403))
    }

    private fun account(data: JSONObject): T = accountClass.getDeclaredConstructor().newInstance().apply {
        uid = data.getString("UID")
        uidSignature = data.getString("UIDSignature")
        signatureTimestamp = data.getLong("signatureTimestamp")
        profile = data.getJSONObject("profile").let { Profile(it.optString("email"), it.optString("username")) }
    }

    private fun accountData() = JSONObject(
        (System.getProperty("gigya.account")?.let { File(it) }
            ?: File(ContentServer.defaultDataDir(), "gigya-account.json")).readText()
    )

    private fun errorEvent(code: Int, message: String) =
        GigyaPluginEvent(mapOf("eventName" to "error", "errorCode" to code, "errorMessage" to message))

    companion object {
        private const val UID = "uid"
        private lateinit var application: Application
        private var topActivity: Activity? = null
        private var instance: Gigya<*>? = null

        @JvmStatic
        fun setApplication(application: Application) {
            this.application = application
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { topActivity = activity }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) { topActivity = activity }
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) { if (topActivity == activity) topActivity = null }
            })
        }

        @JvmStatic
        fun getInstance(): Gigya<*> = instance ?: getInstance(GigyaAccount::class.java)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : GigyaAccount> getInstance(accountClass: Class<V>): Gigya<V> =
            (instance?.takeIf { it.accountClass == accountClass } ?: Gigya(accountClass).also { instance = it }) as Gigya<V>
    }
}
