/*
 * Polling and lookup helpers for tests that drive NavActivity's sheets, each shown in its own
 * dialog window. idleUntil pumps the main looper until a condition holds. await uses it to find a
 * showing DialogFragment of a given type among the nav host's child fragments, and awaitTexts
 * waits for texts in that sheet's window. composeButton and tap find a Compose node by its text
 * and click it through its semantics action.
 */
package com.bravevan.myapplication.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import org.robolectric.shadows.ShadowLooper

/** Test helpers for the sheets NavActivity's navigation shows (each in a window of its own). */
object Sheets {

    fun texts(view: View): List<String> = when {
        // Invisible views and their children add nothing, so text in hidden parts of a sheet is
        // ignored.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [done] holds (15 s at most); returns whether it did. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return done()
    }

    /** The sheet of type [T] the navigation shows, once it is there. */
    inline fun <reified T : DialogFragment> await(activity: NavActivity): T {
        var sheet: T? = null
        idleUntil {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            sheet = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
            sheet != null
        }
        // One more idle after the sheet appears lets posted work finish before the caller reads
        // its views.
        ShadowLooper.idleMainLooper()
        // Fails with the sheet type's simple name when no such sheet showed within idleUntil's
        // limit.
        return sheet ?: error("${T::class.simpleName} not shown")
    }

    fun awaitTexts(sheet: DialogFragment, vararg wanted: String): List<String> {
        // Waits at most idleUntil's 15 seconds, then returns whatever is shown either way, so
        // callers must check the result themselves.
        idleUntil { texts(sheet.requireDialog().window!!.decorView).containsAll(wanted.toList()) }
        return texts(sheet.requireDialog().window!!.decorView)
    }

    /** The tappable Compose node under [view] whose text is [text], if shown. */
    fun composeButton(view: View, text: String): SemanticsNode? {
        val root = findComposeRoot(view) ?: return null
        // Depth-first: a node matches only if one of its text entries equals text exactly and it
        // carries an OnClick action; otherwise the first match found among its children is
        // returned.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.contains(SemanticsActions.OnClick)) node
            else node.children.firstNotNullOfOrNull { find(it) }
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    fun tap(node: SemanticsNode) {
        // Invokes the click action directly, with no touch event; the get throws if the node has
        // no OnClick.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun findComposeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findComposeRoot(view.getChildAt(it)) }
        else -> null
    }
}
