package com.bravevan.myapplication.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.bravevan.myapplication.ui.auth0.Auth0Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The "why sign in" prompt closes itself once a login started from it (or anywhere) finished. */
@HiltViewModel
class LoginPromptScreenViewModel @Inject constructor(auth0Repository: Auth0Repository) : ViewModel() {

    val closePrompt: LiveData<Unit> = MediatorLiveData<Unit>().apply {
        val loginsBefore = auth0Repository.logins.value
        addSource(auth0Repository.logins) { if (it != loginsBefore) value = Unit }
    }
}
