/*
 * Helpers for this package's Robolectric tests. texts walks a view tree depth-first and collects
 * the strings it shows, including the text Litho draws inside a ComponentHost. views collects
 * every view of a class, and awaitMain polls a condition while draining the main looper. signedOut
 * is a UserService built on a java.lang.reflect.Proxy, so Koin can bind it with no implementing
 * class.
 */
package com.bravevan.index

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravevan.core.user.UserService
import com.facebook.litho.ComponentHost
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowLooper

/** The texts a view tree shows: TextViews and the text Litho draws in its hosts. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ComponentHost -> view.textContent.textItems.map { it.toString() } + children(view).flatMap { texts(it) }
    is ViewGroup -> children(view).flatMap { texts(it) }
    else -> emptyList()
}

fun children(view: ViewGroup): List<View> = (0 until view.childCount).map { view.getChildAt(it) }

/**
 * Pre-order: the view itself comes before its descendants, so a matching root is the first
 * element.
 */
fun <T : View> views(view: View, type: Class<T>): List<T> =
    (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        ((view as? ViewGroup)?.let { children(it).flatMap { child -> views(child, type) } } ?: emptyList())

fun awaitMain(until: () -> Boolean) {
    // The wait ends after 15 seconds without failing, so callers assert afterwards and a timeout
    // shows up as their failed assertion.
    val deadline = System.currentTimeMillis() + 15_000
    while (!until() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** A signed-out user, for tests that start only the modules of a screen (without the app module's UserServiceImpl). */
val signedOut: UserService = double(UserService::class.java) { method ->
    if (method.returnType == Boolean::class.javaPrimitiveType) false else null
}

/**
 * equals and hashCode go by identity and toString gives the interface's simple name, so the proxy
 * still works in maps and messages. Every other call goes to answer.
 */
private fun <T> double(type: Class<T>, answer: (Method) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> type.simpleName
            else -> answer(method)
        }
    })
