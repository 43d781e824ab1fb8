/*
 * Lists every alert for the search screen and narrows the list through Android's Filter:
 * performFiltering builds the matches and publishResults swaps them into shown and redraws. Rows
 * are bound by the shared bindAlert.
 */
package com.bravevan.myapplication.ui.interest.list.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.interest.list.bindAlert
import com.bravevan.myapplication.ui.interest.list.model.CustomAlert

/**
 * Every topic and location one can follow, each with its add / remove button; the filter keeps those whose
 * name holds the text typed (any case).
 */
class InterestItemAdapter(
    private val alerts: List<CustomAlert>,
    private val onInterest: (CustomAlert) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * This is the unfiltered list until the first filter result arrives.
     */
    private var shown: List<CustomAlert> = alerts

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_interest_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindAlert(holder.itemView, shown[position], onInterest)

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.trim() ?: ""
            // Filtering always starts from the full alerts, so deleting text widens the list
            // again. An empty or null text matches every name, and "spo" would keep a name such as
            // "Sports".
            return FilterResults().apply { values = alerts.filter { it.name.contains(text, ignoreCase = true) } }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<CustomAlert>
            // Filter delivers publishResults on the main thread, where the adapter may be
            // notified.
            notifyDataSetChanged()
        }
    }
}
