package com.bravevan.domain.repository

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [value] gives something [done] accepts (10 s at most), and returns it. */
fun <T> awaitValue(value: () -> T, done: (T) -> Boolean): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        val current = value()
        if (done(current)) return current
        Thread.sleep(20)
    }
    return value()
}
