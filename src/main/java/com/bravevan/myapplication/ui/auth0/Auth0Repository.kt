package com.bravevan.myapplication.ui.auth0

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.myapplication.utils.SingleLiveEvent
import javax.inject.Inject

/**
 * One Auth0 web login: [getAuthenticationCallback] receives its result. Credentials are kept by the
 * CredentialsManager (so the user counts as signed in) and the user's purchases are fetched again; a
 * refused account (an Auth0 rule, e.g. a blocked user) is told apart from other failures.
 * A finished login is published to every screen that waits for one ([logins]).
 */
class Auth0Repository @Inject constructor(
    private val credentialsManager: CredentialsManager,
    private val userService: UserService
) {
    val errorMessage = SingleLiveEvent<String>()
    val accountDisabled = SingleLiveEvent<Unit>()
    val startVerification = SingleLiveEvent<Unit>()
    val loggedIn = SingleLiveEvent<Unit>()

    fun getAuthenticationCallback(): Callback<Credentials, AuthenticationException> =
        object : Callback<Credentials, AuthenticationException> {
            override fun onSuccess(result: Credentials) {
                startVerification.postValue(Unit)
                credentialsManager.saveCredentials(result)
                userService.loadRevenueCat()
                loggedIn.postValue(Unit)
            }

            override fun onFailure(error: AuthenticationException) {
                if (error.isRuleError) accountDisabled.postValue(Unit)
                else errorMessage.postValue(error.getDescription())
            }
        }

    /** Tells the screens waiting for a login that one finished. */
    fun publishLogin() {
        count.value = (count.value ?: 0) + 1
    }

    /** The number of logins published so far in this process. */
    val logins: LiveData<Int> get() = count

    private companion object {
        val count = MutableLiveData(0)
    }
}
