/*
 * Binds each settings row to a title and an optional switch, and sends a tap on the row to the
 * callback that matches the row's action. On a switch row, a tap on the row flips the switch, and
 * the switch's own listener reports the new state together with the row's key. The list is fixed
 * at construction: nothing here changes it or signals changes.
 */
package com.bravevan.myapplication.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.myapplication.R

/** The settings rows ([settingItems], the list the view model built); each tap goes to the lambda of its kind. */
class SettingAdapter(
    private val open: () -> Unit,
    private val cancelClick: () -> Unit,
    private val openButtonClick: (String) -> Unit,
    private val switchChange: (key: Key, checked: Boolean) -> Unit,
    private val deleteAccountButtonClicked: () -> Unit,
    private val logoutButtonClicked: () -> Unit,
    private val loginAccountButtonClicked: () -> Unit,
    private val feedbackClicked: () -> Unit,
    private val subscribeClicked: () -> Unit,
    private val verify: () -> Unit,
    private val helpClickAction: () -> Unit,
    private val settingItems: List<SettingItem>
) : RecyclerView.Adapter<SettingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.text_view_title)
        val switch: SwitchCompat = view.findViewById(R.id.switch_setting)
    }

    /**
     * Every row uses the one row_setting layout, whatever its action; viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_setting, parent, false))

    override fun getItemCount() = settingItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = settingItems[position]
        holder.title.text = item.title
        // The listener is cleared before isChecked is set. This way a recycled holder neither
        // reports the previous row's key nor fires for the value being bound.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.visibility = if (item.action == SettingAction.SWITCH) View.VISIBLE else View.GONE
        holder.switch.isChecked = item.checked
        // Only a change after binding reaches switchChange, and the key is read at that moment, so
        // any row whose switch can change needs a non-null key.
        holder.switch.setOnCheckedChangeListener { _, checked -> switchChange(item.key!!, checked) }
        holder.itemView.setOnClickListener {
            when (item.action) {
                // A tap on a switch row toggles the switch, which then calls switchChange through
                // the listener above.
                SettingAction.SWITCH -> holder.switch.toggle()
                SettingAction.CUSTOM_ALERTS -> verify()
                SettingAction.CUSTOM_ALERTS_HELP -> helpClickAction()
                SettingAction.SUBSCRIBE -> subscribeClicked()
                SettingAction.MANAGE_SUBSCRIPTION -> cancelClick()
                SettingAction.LOGIN -> loginAccountButtonClicked()
                SettingAction.LOGOUT -> logoutButtonClicked()
                SettingAction.DELETE_ACCOUNT -> deleteAccountButtonClicked()
                SettingAction.FEEDBACK -> feedbackClicked()
                // A page row must carry a url, which goes to openButtonClick as it is.
                SettingAction.OPEN_PAGE -> openButtonClick(item.url!!)
                SettingAction.DEBUG -> open()
            }
        }
    }
}
