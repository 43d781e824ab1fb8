package com.bravevan.myapplication.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity

/** Driving the current app's screens from a test, as a user taps them. */

/** The texts shown in [view] and its children. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of each row of the list, once the list shows [until]. */
fun RecyclerView.rows(until: (List<List<String>>) -> Boolean): List<List<String>> =
    awaitValue({ (0 until childCount).map { texts(getChildAt(it)) } }, until)

/** The row of the list that shows [text]. */
fun RecyclerView.row(text: String): View = awaitValue({
    (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }
}) { it != null }!!

/** The fragment of type [F] the nav host shows, once its view is there. */
inline fun <reified F : Fragment> NavActivity.shown(): F = awaitValue({
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
}) { it?.view != null }!!

/** Opens the drawer and taps its entry [text]. */
fun NavActivity.tapDrawer(text: String) {
    findViewById<DrawerLayout>(R.id.root).openDrawer(GravityCompat.START, false)
    findViewById<RecyclerView>(R.id.recycler_view_nav).row(text).performClick()
}
