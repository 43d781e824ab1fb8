package com.bravevan.myapplication.ui.debug.affliateList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.R

/** The markets ([list]); the one stored in [prefs] (else the first, the build's own) is marked. A tap chooses one. */
class AffiliateListAdapter(
    private val prefs: Prefs,
    private val list: List<AffiliateInfo>,
    private val onClick: (AffiliateInfo) -> Unit
) : RecyclerView.Adapter<AffiliateListAdapter.ViewHolder>() {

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
        val affiliate = list[position]
        val chosen = list.firstOrNull { it.affiliateName == prefs.affiliate } ?: list.first()
        holder.title.text = affiliate.affiliateName
        holder.value.text = if (affiliate == chosen) "${affiliate.affiliateAbr} (in use)" else affiliate.affiliateAbr
        holder.itemView.setOnClickListener { onClick(affiliate) }
    }
}
