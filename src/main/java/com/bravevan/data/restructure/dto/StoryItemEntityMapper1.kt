/*
 * Identity mapper that returns the given string unchanged as a CharSequence.
 */
package com.bravevan.data.restructure.dto

internal object StoryItemEntityMapper3 : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
