/*
 * Binds every developer row into one shared layout of title, value, text input and switch, and
 * chooses per item which parts show and what a tap does. Each bind reads remoteConfig and prefs
 * again, so rebinding is how a row refreshes. The callbacks passed in make the changes, and the
 * owner then rebinds. textRow lets the other debug lists reuse the same holder with only title and
 * value.
 */
package com.bravevan.myapplication.ui.debug.debugList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.R
import java.text.DateFormat
import java.util.Date

/**
 * The developer screen's rows ([list]). The remote configuration and the trial rows show the current values of
 * [remoteConfig] and [prefs] each time they are bound; each tap goes to the lambda of its row.
 */
class DebugListAdapter(
    private val remoteConfig: AdvanceRemoteConfig,
    private val prefs: Prefs,
    private val list: List<DebugItem>,
    private val onAdapterItemClick: (DebugItem) -> Unit,
    private val onGetPreview: (String) -> Unit,
    private val onAddTrialCounter: () -> Unit,
    private val onCallTrial: () -> Unit,
    private val updateAdapter: () -> Unit,
    private val updateFireTime: () -> Unit,
    private val updateTrialStatus: (Boolean) -> Unit,
    private val deleteTrial: () -> Unit,
    private val goToDebugInterestList: () -> Unit,
    private val goToDeveloperAlertMessage: () -> Unit,
    private val goToDebugSubscriptionList: () -> Unit
) : RecyclerView.Adapter<DebugListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.text_view_title)
        val value: TextView = view.findViewById(R.id.text_view_value)
        val input: EditText = view.findViewById(R.id.edit_text_debug)
        val switch: SwitchCompat = view.findViewById(R.id.switch_debug)
    }

    companion object {
        /** A row of title and value only, for the lists of the debug screens. */
        fun textRow(parent: ViewGroup) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_debug, parent, false)).apply {
            input.isVisible = false
            switch.isVisible = false
        }
    }

    /**
     * Every row uses the same layout. Holders are recycled between kinds of row, so
     * onBindViewHolder must set the visibility of each part every time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_debug, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        holder.value.text = when (item) {
            is DebugInfo -> item.value
            is DebugRemoteConfig -> "force_version: ${remoteConfig.forceVersion}\nrecommend_version: ${remoteConfig.recommendVersion}\n" +
                "custom alerts: ${remoteConfig.enableCustomAlerts()}\ncampaigns: ${remoteConfig.campaigns.length} characters"
            is DebugTrial -> if (item.tool == TrialTool.SHOW) trial() else null
            else -> null
        }
        // Hides the value when it is null or empty. For example, a COUNTER row gets null from the
        // when above and shows only its title.
        holder.value.isVisible = !holder.value.text.isNullOrEmpty()
        holder.input.isVisible = item is DebugPreview
        // Cleared before isChecked is set. Otherwise, restoring the checked state of a recycled
        // switch would fire the old listener and write the trial to prefs.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isVisible = item is DebugTrial && item.tool == TrialTool.ACTIVE
        // Checked whenever a trial id is stored. It is set on every row, though the switch shows
        // only on the ACTIVE row.
        holder.switch.isChecked = prefs.trialCampaignId != null
        holder.switch.setOnCheckedChangeListener { _, checked -> updateTrialStatus(checked) }
        holder.itemView.setOnClickListener {
            // DebugItem is sealed, so the rows not matched here are DebugInfo, DebugGoToCampaign
            // and DebugGoToAffiliateList, and they go to onAdapterItemClick.
            when (item) {
                is DebugPreview -> onGetPreview(holder.input.text.toString())
                is DebugRemoteConfig -> {
                    remoteConfig.fetchAndActivate()
                    updateAdapter()
                }
                is DebugTrial -> when (item.tool) {
                    // SHOW has nothing to change. Its tap only asks for a rebind, which makes
                    // trial() read prefs again.
                    TrialTool.SHOW -> updateAdapter()
                    TrialTool.COUNTER -> onAddTrialCounter()
                    TrialTool.CALL -> onCallTrial()
                    TrialTool.UPDATE_START -> updateFireTime()
                    // Toggling the switch fires the listener set above, so a tap on the row and a
                    // tap on the switch both reach updateTrialStatus.
                    TrialTool.ACTIVE -> holder.switch.toggle()
                    TrialTool.DELETE -> deleteTrial()
                }
                is DebugGoTo -> when (item.screen) {
                    DebugScreen.INTERESTS -> goToDebugInterestList()
                    DebugScreen.CUSTOM_ALERT -> goToDeveloperAlertMessage()
                    DebugScreen.SUBSCRIPTIONS -> goToDebugSubscriptionList()
                }
                else -> onAdapterItemClick(item)
            }
        }
    }

    /**
     * Gives the stored trial campaign id with its start time in the device's default date-and-time
     * format, or "No trial" when no id is stored.
     */
    private fun trial(): String = prefs.trialCampaignId?.let {
        "$it, started ${DateFormat.getDateTimeInstance().format(Date(prefs.trialStartDate))}"
    } ?: "No trial"
}
