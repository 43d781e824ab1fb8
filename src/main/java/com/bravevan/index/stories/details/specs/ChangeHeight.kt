/*
 * Single-method callback that passes a new integer height to its receiver.
 */
package com.bravevan.index.stories.details.specs

fun interface ChangeHeight {
    fun changeHeight(height: Int)
}
