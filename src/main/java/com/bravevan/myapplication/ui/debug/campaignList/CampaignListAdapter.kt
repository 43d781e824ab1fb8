package com.bravevan.myapplication.ui.debug.campaignList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.myapplication.R

/** The campaigns ([list]): name and type; a tap launches the campaign. */
class CampaignListAdapter(
    private val list: List<Campaign>,
    private val onClick: (Campaign) -> Unit
) : RecyclerView.Adapter<CampaignListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.text_view_title)
        val value: TextView = view.findViewById(R.id.text_view_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_debug, parent, false).apply {
            findViewById<View>(R.id.edit_text_debug).visibility = View.GONE
            findViewById<View>(R.id.switch_debug).visibility = View.GONE
        }
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val campaign = list[position]
        holder.title.text = campaign.name
        holder.value.text = campaign.type
        holder.itemView.setOnClickListener { onClick(campaign) }
    }
}
