/*
 * Shows each Bullet of the given list as one TextView row, in list order. The list is fixed when
 * the adapter is built, so new bullets need a new adapter.
 */
package com.bravevan.myapplication.ui.campaign.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.firebase.Bullet
import com.bravevan.myapplication.R

/** The bullet lines of a campaign, one text row each. */
class BulletAdapter(private val bullets: List<Bullet>) : RecyclerView.Adapter<BulletAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root view of row_bullet must itself be a TextView, or this cast throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_bullet, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = bullets[position].text
    }

    override fun getItemCount() = bullets.size
}
