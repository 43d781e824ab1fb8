/*
 * Holds the custom alert state for the settings list and the search screen, both built from one
 * keywords response of InterestRepository. Every keyword call, whether a fetch or a follow toggle,
 * goes through load, whose publish rebuilds both LiveData values from the server's full answer.
 * The two switches instead patch only the settings value already held. Any failed call goes to
 * failed, which clears the loading marks but keeps the last data.
 */
package com.bravevan.myapplication.ui.interest.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.model.interest.ManageKeywordAction
import com.bravevan.domain.repository.InterestRepository
import com.bravevan.myapplication.ui.interest.list.model.CustomAlert
import com.bravevan.myapplication.ui.interest.list.model.CustomAlertSettings
import com.bravevan.myapplication.ui.interest.list.model.CustomAlertType
import com.bravevan.networkcore.remote.response.interest.RemoteCustomAlertsKeywordResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The user's custom alerts as the content API keeps them: [alerts] for the settings list (the followed
 * topics and locations, the e-mail and exclude-sports switches), [searchAlerts] for the search (every topic
 * and location, the followed ones active). A change goes to the server and both follow its answer; a failed
 * one leaves them as they were.
 */
@HiltViewModel
class CustomAlertsViewModel @Inject constructor(
    private val repository: InterestRepository
) : ViewModel() {

    private val _alerts = MutableLiveData<CustomAlertSettings>()
    val alerts: LiveData<CustomAlertSettings> = _alerts

    private val _searchAlerts = MutableLiveData<List<CustomAlert>>()
    val searchAlerts: LiveData<List<CustomAlert>> = _searchAlerts

    /**
     * Both fetch functions make the same call, and publish fills both LiveData values either way.
     */
    fun fetchAlerts() = load(repository.keywords())

    fun fetchSearchAlerts() = load(repository.keywords())

    /** Follows the alert, or stops following it when it is active. */
    fun toggleAlertActivation(alert: CustomAlert) {
        showLoading(alert)
        val action = if (alert.isActive) ManageKeywordAction.UNSELECT else ManageKeywordAction.SELECT
        // manageKeyword answers with the whole keywords response, so publish replaces both lists
        // and the row's loading mark goes with them.
        load(repository.manageKeyword(action, alert.name, alert.id))
    }

    fun clickOnSwitch(type: SWITCH_TYPE, state: Boolean) {
        val response = when (type) {
            SWITCH_TYPE.EMAIL -> repository.manageDelivery(if (state) "add_email" else "remove_email")
            SWITCH_TYPE.EXCLUDE_SPORTS -> repository.manageTopic(if (state) "exclude" else "include", SPORTS)
        }
        // The switch answer only patches settings already published: before the first fetch lands,
        // _alerts.value is null and the answer is dropped.
        viewModelScope.launch {
            response.catch { failed(it) }.collect { delivery ->
                _alerts.value?.let {
                    // The switches follow the server's lists, not the tapped state: for example, a
                    // delivery answer without "email" turns the e-mail switch off again.
                    _alerts.value = it.copy(email = EMAIL in delivery.deliveryMethods, excludeSports = SPORTS in delivery.excludeTopics)
                }
            }
        }
    }

    private fun load(keywords: Flow<RemoteCustomAlertsKeywordResponse>) {
        viewModelScope.launch {
            keywords.catch { failed(it) }.collect { publish(it) }
        }
    }

    private fun publish(response: RemoteCustomAlertsKeywordResponse) {
        val user = response.userData
        // Topics and locations come as id-name pairs destructured here; an alert is active when
        // its id is in the user's matching list.
        val topics = response.availableKeywords.topics.map { (id, name) ->
            CustomAlert(id, name, CustomAlertType.TOPIC, id in user.topics)
        }
        val locations = response.availableKeywords.entities.location.map { (id, name) ->
            CustomAlert(id, name, CustomAlertType.LOCATION, id in user.entities.location)
        }
        val all = topics + locations
        _searchAlerts.value = all
        // The settings list keeps only the followed alerts, topics before locations as in all.
        _alerts.value = CustomAlertSettings(
            alerts = all.filter { it.isActive },
            email = EMAIL in user.deliveryDethods,
            excludeSports = SPORTS in user.excludeTopics
        )
    }

    private fun showLoading(alert: CustomAlert) {
        // Only the row with the alert's id is marked, in each list that exists; a list not yet
        // loaded stays null.
        _searchAlerts.value?.let { list -> _searchAlerts.value = list.map { if (it.id == alert.id) it.copy(isLoading = true) else it } }
        _alerts.value?.let { settings ->
            _alerts.value = settings.copy(alerts = settings.alerts.map { if (it.id == alert.id) it.copy(isLoading = true) else it })
        }
    }

    /** The lists are published again as they were, so no row stays loading. */
    private fun failed(error: Throwable) {
        Timber.tag(TAG).w(error, "custom alerts call failed")
        _searchAlerts.value?.let { list -> _searchAlerts.value = list.map { it.copy(isLoading = false) } }
        _alerts.value?.let { settings -> _alerts.value = settings.copy(alerts = settings.alerts.map { it.copy(isLoading = false) }) }
    }

    private companion object {
        const val TAG = "CustomAlerts"
        const val EMAIL = "email"
        const val SPORTS = "sports"
    }
}
