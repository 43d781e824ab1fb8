// Stand-in for BlueConic's event factory (com.blueconic.plugin.events, served by no registry reached here).
// Published events are kept in memory only, nothing is sent.
package com.blueconic.plugin.events

class BlueConicEventFactory private constructor() {

    private val sent = ArrayList<AdvancedEvent>()

    /** The events published so far. */
    val published: List<AdvancedEvent>
        @Synchronized get() = ArrayList(sent)

    @Synchronized
    fun publish(event: AdvancedEvent) {
        sent.add(event)
    }

    companion object {
        private val instance = BlueConicEventFactory()

        @JvmStatic
        fun getInstance(): BlueConicEventFactory = instance
    }
}
