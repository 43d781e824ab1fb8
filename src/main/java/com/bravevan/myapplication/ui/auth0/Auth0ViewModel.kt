package com.bravevan.myapplication.ui.auth0

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.auth0.android.Auth0
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The Auth0 login sheet: the account it signs in to and the result of its web login. */
@HiltViewModel
class Auth0ViewModel @Inject constructor(
    val auth0: Auth0,
    val auth0Repository: Auth0Repository
) : ViewModel() {
    val errorMessage: LiveData<String> = auth0Repository.errorMessage
    /** The account is disabled. */
    val accountDisabled: LiveData<Unit> = auth0Repository.accountDisabled
    val startVerification: LiveData<Unit> = auth0Repository.startVerification
    val close: LiveData<Unit> = auth0Repository.loggedIn

    fun publish() = auth0Repository.publishLogin()
}
