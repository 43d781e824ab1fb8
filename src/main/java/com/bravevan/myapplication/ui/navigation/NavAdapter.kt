/*
 * Builds the drawer from one mutable list of NavItem whose selected and expanded flags are changed
 * in place, both by selectItem and by the expand arrows, so a later rebind shows them. Top-level
 * rows use PrimaryHolder or ExpandableHolder by item type. Each expandable row holds its own
 * nested RecyclerView with a SecondaryAdapter for its sub-items. All holders send taps through
 * click to the single listener.
 */
package com.bravevan.myapplication.ui.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.nav.NavExpandable
import com.bravevan.data.restructure.ui.nav.NavItem
import com.bravevan.data.restructure.ui.nav.NavSecondary
import com.bravevan.myapplication.R

/**
 * The drawer list of NavActivity: a row_nav_primary per section, a row_nav_expandable per section
 * with sub-sections (its arrow shows or hides their row_nav_secondary rows), the selected entry
 * marked. A tap on a title goes to the click listener; its result is whether the tap was handled.
 */
class NavAdapter(private val items: MutableList<NavItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: ((NavItem) -> Boolean)? = null

    fun setOnItemClickListener(listener: (NavItem) -> Boolean) {
        onItemClickListener = listener
    }

    /** Marks the entry (or sub-entry) [id] as the selected one; the section of a sub-entry opens. */
    fun selectItem(id: String) {
        // Every entry is reset, so only entries with this id stay selected. An expandable section
        // is opened when one of its sub-entries matches, but it is never closed here.
        items.forEach { item ->
            item.selected = item.id == id
            if (item is NavExpandable) {
                item.subList.forEach { it.selected = it.id == id }
                if (item.subList.any { it.selected }) item.expanded = true
            }
        }
        // The whole list is redrawn because any row's selection may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        if (items[position] is NavExpandable) R.layout.row_nav_expandable else R.layout.row_nav_primary

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The view type is the layout id, so it also decides which holder wraps the view.
        return if (viewType == R.layout.row_nav_expandable) ExpandableHolder(view) else PrimaryHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExpandableHolder -> holder.bind(items[position] as NavExpandable)
            is PrimaryHolder -> holder.bind(items[position])
        }
    }

    private fun click(item: NavItem) {
        // With no listener set, a tap does nothing.
        onItemClickListener?.invoke(item)
    }

    private inner class PrimaryHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = ViewCompat.requireViewById(view, R.id.image_view_icon)
        private val title: TextView = ViewCompat.requireViewById(view, R.id.text_view_title)

        fun bind(item: NavItem) {
            bindIcon(icon, item)
            title.text = item.title
            itemView.isSelected = item.selected
            itemView.setOnClickListener { click(item) }
        }
    }

    private inner class ExpandableHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val header: View = ViewCompat.requireViewById(view, R.id.layout_header)
        private val icon: ImageView = ViewCompat.requireViewById(view, R.id.image_view_icon)
        private val title: TextView = ViewCompat.requireViewById(view, R.id.text_view_title)
        private val expand: ImageView = ViewCompat.requireViewById(view, R.id.image_view_expand)
        private val subItems: RecyclerView = ViewCompat.requireViewById(view, R.id.recycler_view_sub_items)

        fun bind(item: NavExpandable) {
            bindIcon(icon, item)
            title.text = item.title
            // Only the header is marked, so a selected sub-entry shows on its own row rather than
            // on the whole section.
            header.isSelected = item.selected
            header.setOnClickListener { click(item) }
            // The arrow and sub-list are set from the stored flag first, so a recycled holder
            // shows this section's state.
            showSubItems(item)
            expand.setOnClickListener {
                // The flag is kept on the item itself, so the open or closed state survives
                // scrolling and rebinding.
                item.expanded = !item.expanded
                showSubItems(item)
            }
            // Each bind gives the nested list a fresh adapter over this section's sub-items, since
            // holders are reused across sections.
            subItems.adapter = SecondaryAdapter(item.subList)
        }

        private fun showSubItems(item: NavExpandable) {
            subItems.visibility = if (item.expanded) View.VISIBLE else View.GONE
            // The arrow is turned 180 degrees while the sub-list is open.
            expand.rotation = if (item.expanded) 180f else 0f
        }
    }

    private inner class SecondaryAdapter(private val subItems: List<NavSecondary>) :
        RecyclerView.Adapter<SecondaryHolder>() {

        override fun getItemCount() = subItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SecondaryHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_nav_secondary, parent, false)
        )

        override fun onBindViewHolder(holder: SecondaryHolder, position: Int) = holder.bind(subItems[position])
    }

    private inner class SecondaryHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = ViewCompat.requireViewById(view, R.id.text_view_title)

        fun bind(item: NavSecondary) {
            title.text = item.title
            itemView.isSelected = item.selected
            itemView.setOnClickListener { click(item) }
        }
    }

    private fun bindIcon(icon: ImageView, item: NavItem) {
        val drawable = item.getIcon()
        // NO_ICON hides the image view entirely. Otherwise the view is made visible again, in case
        // a recycled row had hidden it.
        if (drawable == NavItem.NO_ICON) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageResource(drawable)
        }
    }
}
