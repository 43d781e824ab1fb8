/*
 * Contract for supplying the stories list's Int margin per device variant.
 */
package com.bravevan.index.stories.list.margins

interface MarginProvider {
    fun provide() : Int
}
