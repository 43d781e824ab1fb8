/*
 * Lists campaigns as title-and-value rows, with the campaign name over its type string, and hands
 * the tapped campaign to onClick.
 */
package com.bravevan.myapplication.ui.debug.campaignList

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.myapplication.ui.debug.debugList.DebugListAdapter

/** The campaigns ([list]): name and type; a tap launches the campaign. */
class CampaignListAdapter(
    private val list: List<Campaign>,
    private val onClick: (Campaign) -> Unit
) : RecyclerView.Adapter<DebugListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DebugListAdapter.textRow(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DebugListAdapter.ViewHolder, position: Int) {
        val campaign = list[position]
        holder.title.text = campaign.name
        holder.value.text = campaign.type
        // Set again on every bind so that a recycled row reports the campaign now at its position,
        // not the one it showed before.
        holder.itemView.setOnClickListener { onClick(campaign) }
    }
}
