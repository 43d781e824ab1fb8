/*
 * Holds at most one callback and runs it on call; setting another replaces it.
 */
package com.bravevan.index.stories.details.specs

class DestroyListener {
    private var calledListener: (() -> Unit)? = null
    fun setOnCalledListener(calledListener: () -> Unit) {
        this.calledListener = calledListener
    }

    fun call() {
        // Does nothing until a listener has been set.
        this.calledListener?.invoke()
    }
}
