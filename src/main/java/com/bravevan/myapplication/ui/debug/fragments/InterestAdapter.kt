/*
 * Lists interests as title-and-value rows with no tap handling.
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.myapplication.ui.debug.debugList.DebugListAdapter

/** Interests ([list]): the name, and the type with the score when there is one. */
class InterestAdapter(private val list: List<Interest>) : RecyclerView.Adapter<DebugListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DebugListAdapter.textRow(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DebugListAdapter.ViewHolder, position: Int) {
        val interest = list[position]
        holder.title.text = interest.name
        // An empty type and a null score are left out. For example, type "sport" with score 3
        // gives "sport, score 3", and neither gives a blank value.
        holder.value.text = listOfNotNull(interest.type.takeIf { it.isNotEmpty() }, interest.score?.let { "score $it" }).joinToString(", ")
    }
}
