/*
 * Polling helpers for Robolectric tests of NavActivity. Each loop idles the main looper and then
 * checks again, so work posted by fragments and LiveData gets to run between checks.
 */
package com.bravevan.myapplication.ui.setting

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import org.robolectric.shadows.ShadowLooper

/** Waits for what NavActivity shows: a destination's fragment, the texts of a view. */
object Screens {

    /**
     * Returns the first T among the nav host's child fragments whose view exists, or throws after
     * 15 seconds. Because T is reified, filterIsInstance and the error message can use the type.
     */
    inline fun <reified T : Fragment> await(activity: NavActivity): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("${T::class.simpleName} not shown")
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Null and blank texts are dropped, so empty labels never appear in the list.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view showing [text] under [root]. */
    fun find(root: View, text: String): View? = when {
        // Matches the whole text exactly and returns the first hit in depth-first order. Unlike
        // texts, it does not check visibility.
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Five short idle rounds, for steps that wait on no particular condition.
     */
    fun idle() = repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
}
