/*
 * Lists the affiliates as title-and-value rows, marks the one in use and passes each tap back
 * through onClick. It holds no selection of its own and reads the stored choice from prefs
 * whenever a row is bound.
 */
package com.bravevan.myapplication.ui.debug.affliateList

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.affiliateinfo.inUse
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.ui.debug.debugList.DebugListAdapter

/** The markets ([list]); the one stored in [prefs] (else the first, the build's own) is marked. A tap chooses one. */
class AffiliateListAdapter(
    private val prefs: Prefs,
    private val list: List<AffiliateInfo>,
    private val onClick: (AffiliateInfo) -> Unit
) : RecyclerView.Adapter<DebugListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DebugListAdapter.textRow(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DebugListAdapter.ViewHolder, position: Int) {
        val affiliate = list[position]
        // Worked out again on every bind, so the marker moves only when rows are bound again. For
        // example, after a new choice is stored, the old row keeps "(in use)" until it is rebound.
        val chosen = list.inUse(prefs.affiliate)
        holder.title.text = affiliate.affiliateName
        holder.value.text = if (affiliate == chosen) "${affiliate.affiliateAbr} (in use)" else affiliate.affiliateAbr
        holder.itemView.setOnClickListener { onClick(affiliate) }
    }
}
