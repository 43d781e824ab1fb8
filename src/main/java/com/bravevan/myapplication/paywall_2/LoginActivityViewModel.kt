/*
 * Drives login: showLoginScreen opens the Gigya screen set and, on login, saves the profile, shows
 * a verify dialog and calls gigyaGetAccount. That method fetches the account again, saves the
 * profile, and inside viewModelScope trades the account signature for a Piano token kept in prefs
 * before reporting success. The UI learns each outcome through data-less SingleLiveEvent fields.
 * Failures are logged to FirebaseErrorLogs with a numeric code before gigyaError or generalError
 * is posted.
 */
package com.bravevan.myapplication.paywall_2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.user.UserService
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.analytics.error.FirebaseErrorLogs
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.repository.gigya.UserAccount
import com.bravevan.data.restructure.repository.piano.PianoTokenRepository
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaPluginCallback
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LoginActivityViewModel(
  val prefs: Prefs,
  val pianoTokenUseCase: PianoTokenRepository,
  val userService: UserService,
  val notificationsBus: NotificationsBus,
  val firebaseErrorLogs: FirebaseErrorLogs
) : ViewModel() {

  /**
   * Each event carries Unit, so observers react only to its firing; closeVerifyDialog is posted
   * only on the success path.
   */
  val closeGigya = SingleLiveEvent<Unit>()
  val gigyaError = SingleLiveEvent<Unit>()
  val generalError = SingleLiveEvent<Unit>()
  val verifyDialog = SingleLiveEvent<Unit>()
  val closeVerifyDialog = SingleLiveEvent<Unit>()


  companion object {
    const val TAG = "LoginActivity"
  }

  fun showLoginScreen() {
    val params = mutableMapOf<String, Any>()
    params["disabledProviders"] = "linkedin,twitter"
    // The cast lets the plugin and account callbacks receive typed UserAccount objects.
    val gigya = Gigya.getInstance() as Gigya<UserAccount>
    gigya.showScreenSet(
      "ADI-RegistrationLoginNativeApps",
      false,
      params,
      object : GigyaPluginCallback<UserAccount>() {
        override fun onLogin(account: UserAccount) {
          account.profile?.let { profile ->
            prefs.saveUserInfo(
              profile.email,
              profile.username,
              account.uid
            )
          }
          // Posted before the asynchronous account fetch and token request; postValue can be
          // called from any thread.
          verifyDialog.postValue(Unit)
          // Success checks the Piano subscription, closes the dialog and broadcasts a login event;
          // Gigya errors and other exceptions post different UI events.
          gigyaGetAccount(
            success = {
              userService.checkPianoSubscribe()
              closeVerifyDialog.postValue(Unit)
              notificationsBus.broadcast(Event.UserLoginNotifications)
            }, error = {
              firebaseErrorLogs.trackGigyaError(it,65)
              gigyaError.postValue(Unit)
            }, exError = { e ->
              firebaseErrorLogs.trackException(e,68)
              generalError.postValue(Unit)
            })
        }

        override fun onError(event: GigyaPluginEvent) {
          firebaseErrorLogs.trackGigyaError(event,74)
          gigyaError.postValue(Unit)
        }

        override fun onCanceled() {
          closeGigya.postValue(Unit)
        }
      })
  }


  /**
   * At most one callback fires per call: none when Gigya returns a null account or the coroutine
   * is cancelled.
   */
  fun gigyaGetAccount(
    success: (UserAccount) -> Unit,
    error: (gigyaError: GigyaError?) -> Unit,
    exError: (exception: Exception?) -> Unit
  ) {
    val gigya = Gigya.getInstance() as Gigya<UserAccount>
    gigya.getAccount(true, object : GigyaCallback<UserAccount>() {
      override fun onSuccess(account: UserAccount?) {
        account?.let { acc ->
          acc.profile?.let { profile ->
            prefs.saveUserInfo(
              profile.email,
              profile.username,
              acc.uid
            )
          }

          viewModelScope.launch {
            try {
              val response = pianoTokenUseCase.getToken(
                acc.uidSignature,
                acc.uid,
                acc.signatureTimestamp.toString()
              )
              // The token is read from the response data under the account's uid.
              val token = response.data[acc.uid]
              Log.d(TAG, "getting piano token")
              prefs.setPianoToken(token)
              success(acc)
            } catch (e: UnknownHostException) {
              // Missing network is tracked under its own method, but callers see the same exError
              // as for other exceptions.
              firebaseErrorLogs.trackUnknownHostException(e,114)
              exError(e)
            } catch (e: CancellationException) {
              // Rethrown so cancellation, such as when the ViewModel is cleared, is not caught by
              // the generic handler below and reported as an error.
              throw e
            } catch (e: Exception) {
              firebaseErrorLogs.trackException(e,116)
              exError(e)
            }
          }
        }
      }

      override fun onError(gigyaError: GigyaError?) {
        // Gigya failures go to error, never exError.
        firebaseErrorLogs.trackGigyaError(gigyaError,12)
        error(gigyaError)
      }
    })
  }

}
