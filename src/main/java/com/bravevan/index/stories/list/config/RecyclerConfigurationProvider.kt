/*
 * Contract for building the Litho RecyclerConfiguration that lays out a stories list.
 */
package com.bravevan.index.stories.list.config

import com.facebook.litho.sections.widget.RecyclerConfiguration

interface RecyclerConfigurationProvider {
    fun provide() : RecyclerConfiguration
}
