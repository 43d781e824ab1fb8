/*
 * Renders the alert settings in one RecyclerView: the first SWITCHES positions are switch rows,
 * the rest are the followed alerts bound through bindAlert, which the search adapter shares. The
 * settings object is fixed at construction and the adapter has no way to replace it. Switch taps
 * are handed to the callbacks, while the shown state is whatever settings held at bind time.
 */
package com.bravevan.myapplication.ui.interest.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.interest.list.model.CustomAlert
import com.bravevan.myapplication.ui.interest.list.model.CustomAlertSettings
import com.bravevan.myapplication.utils.custom_view.image_view.ToggleLoadingButton

/**
 * The alert settings list: the notifications switch (it shows whether the system lets the app notify; a tap
 * opens the system settings), the e-mail and exclude-sports switches, then the followed alerts, each with
 * its remove button.
 */
class InterestListAdapter(
    private val settings: CustomAlertSettings,
    private val onNotifications: () -> Unit,
    private val onInterest: (CustomAlert) -> Unit,
    private val onSwitch: (SWITCH_TYPE, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Example: with two followed alerts the list has 3 + 2 = 5 rows; with none, only the three
     * switches.
     */
    override fun getItemCount() = SWITCHES + settings.alerts.size

    override fun getItemViewType(position: Int) =
        if (position < SWITCHES) R.layout.row_interest_switch else R.layout.row_interest_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Position 4, for example, binds alert index 1 after the three switch rows are subtracted.
        if (position >= SWITCHES) return bindAlert(view, settings.alerts[position - SWITCHES], onInterest)
        val switch = view.findViewById<SwitchCompat>(R.id.switch_setting)
        // Clearing the listener first keeps the isChecked assignments below from calling onSwitch
        // when a row is recycled.
        switch.setOnCheckedChangeListener(null)
        when (position) {
            0 -> {
                switch.setText(R.string.custom_alert_notifications)
                switch.isChecked = NotificationManagerCompat.from(view.context).areNotificationsEnabled()
                // This row reports the tap, not the new checked state; its checked value is read
                // from the system on each bind.
                switch.setOnClickListener { onNotifications() }
            }
            1 -> bindSwitch(switch, R.string.custom_alert_email, settings.email, SWITCH_TYPE.EMAIL)
            else -> bindSwitch(switch, R.string.custom_alert_exclude_sports, settings.excludeSports, SWITCH_TYPE.EXCLUDE_SPORTS)
        }
    }

    private fun bindSwitch(switch: SwitchCompat, text: Int, checked: Boolean, type: SWITCH_TYPE) {
        switch.setText(text)
        // A recycled view from row 0 would still carry the notifications click listener, so it is
        // removed here.
        switch.setOnClickListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> onSwitch(type, isChecked) }
    }

    private companion object {
        const val SWITCHES = 3
    }
}

/** A row_interest_item: the alert's name and its add / remove / loading button. */
internal fun bindAlert(view: View, alert: CustomAlert, onInterest: (CustomAlert) -> Unit) {
    view.findViewById<TextView>(R.id.text_view_name).text = alert.name
    val toggle = view.findViewById<ToggleLoadingButton>(R.id.toggle_button)
    toggle.isActivatedState = alert.isActive
    toggle.isLoading = alert.isLoading
    // A row that is already loading ignores taps, so no second change for the same alert is sent
    // while one is pending. The row, add and remove buttons all share this listener.
    val click = View.OnClickListener { if (!alert.isLoading) onInterest(alert) }
    listOf(view, toggle.findViewById(R.id.add_button), toggle.findViewById<View>(R.id.remove_button)).forEach {
        it.setOnClickListener(click)
    }
}
