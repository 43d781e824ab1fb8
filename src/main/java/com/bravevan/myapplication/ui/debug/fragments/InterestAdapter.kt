package com.bravevan.myapplication.ui.debug.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.myapplication.R

/** Interests ([list]): the name, and the type with the score when there is one. */
class InterestAdapter(private val list: List<Interest>) : RecyclerView.Adapter<InterestAdapter.ViewHolder>() {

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
        val interest = list[position]
        holder.title.text = interest.name
        holder.value.text = listOfNotNull(interest.type.takeIf { it.isNotEmpty() }, interest.score?.let { "score $it" }).joinToString(", ")
    }
}
