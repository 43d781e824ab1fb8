/*
 * Wraps the Gigya SDK's callback-based login screen and account fetch in suspending functions, and
 * copies the signed-in profile into Prefs. login runs the screen-set flow first and then
 * getAccount, each inside tryOrSendEvent with its own error event for the EventBus. Both callbacks
 * save email, username and uid to prefs only when a profile is present. logout signs out of the
 * SDK and clears the subscription, token and terms fields in prefs.
 */
package com.bravevan.data.restructure.repository.gigya

import android.app.Application
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.events.EventBus
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.repository.gigya.exceptions.GigyaException
import com.bravevan.data.restructure.utils.tryOrSendEvent
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaPluginCallback
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GigyaRepository(
    private val gigya: Gigya<UserAccount>,
    private val prefs: Prefs,
    private val eventBus: EventBus
) {
    fun initGigya(application: Application) {
        Gigya.setApplication(application)
        // Initializes the instance fetched statically for UserAccount, not the injected gigya
        // field.
        Gigya.getInstance(UserAccount::class.java).apply {
            init("")
        }
    }

    suspend fun login() {
        tryOrSendEvent(eventBus, errorEvent = Event.EndLoginProgressWithError("INSIDE showScreenSets")) {
            showScreenSets()
        }
        // The account fetch starts only after the screen-set step returns; EndLoginProgress is
        // passed positionally ahead of the error event.
        tryOrSendEvent(
            eventBus, Event.EndLoginProgress,
            Event.EndLoginProgressWithError("WHILE GETTING PIANO TOKEN")
        ) {
            getAccount()
        }
    }

    private suspend fun showScreenSets() = suspendCancellableCoroutine<String> { cont ->
        val params: Map<String, Any> = mapOf("startScreen" to "gigya-register-screen")
        gigya.showScreenSet("Default-RegistrationLogin", false, params, object : GigyaPluginCallback<UserAccount>() {
            override fun onLogin(accountObj: UserAccount) {
                accountObj.profile?.let { profile ->
                    prefs.saveUserInfo(profile.email, profile.username, accountObj.uid)
                }
                cont.resume(accountObj.uid!!)
            }

            override fun onError(event: GigyaPluginEvent) {
                val error = GigyaError.errorFrom(event.eventMap)
                cont.resumeWithException(GigyaException(error))
            }

            // Cancelling the continuation ends the suspension with a cancellation rather than a
            // uid or a GigyaException.
            override fun onCanceled() {
                cont.cancel()
            }
        })
    }

    suspend fun getAccount(): UserAccount {
        // Broadcast before the request, so LoginProgress also fires when getAccount is called on
        // its own rather than from login.
        eventBus.broadcast(Event.LoginProgress)
        return suspendCancellableCoroutine { cont ->
            gigya.getAccount(object : GigyaCallback<UserAccount>() {
                override fun onSuccess(accountObj: UserAccount) {
                    accountObj.profile?.let { profile ->
                        prefs.saveUserInfo(profile.email, profile.username, accountObj.uid)
                    }
                    cont.resume(accountObj)
                }

                override fun onError(error: GigyaError) {
                    cont.resumeWithException(GigyaException(error))
                }
            })
        }
    }

    fun isLoggedIn() = gigya.isLoggedIn
    fun logout() {
        // Logs out through the static instance, not the injected gigya field.
        Gigya.getInstance().logout()
        prefs.apply {
            this.subscriptionStatus = false
            this.pianoToken = null
            this.caleTerms = emptyList()
        }
    }
}
