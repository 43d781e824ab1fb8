// Stand-in for BlueConic's client (com.blueconic, served by no registry reached here). Only what the callers use.
// Events and profile values are kept in memory only, nothing is sent.
package com.blueconic

class BlueConicClient internal constructor() {

    private val profile = HashMap<String, MutableList<String>>()
    private val sent = ArrayList<Pair<String, Map<String, Any>>>()

    /** The events created so far: name and data. */
    val events: List<Pair<String, Map<String, Any>>>
        @Synchronized get() = ArrayList(sent)

    @Synchronized
    fun createEvent(eventType: String, properties: Map<String, String>) {
        sent.add(eventType to HashMap<String, Any>(properties))
    }

    @Synchronized
    fun createEventWithData(eventType: String, data: Map<String, Any>) {
        sent.add(eventType to HashMap(data))
    }

    /** Replaces the profile's values of the property; a null value clears it. */
    @Synchronized
    fun setProfileValue(property: String, value: String?) {
        profile[property] = if (value == null) mutableListOf() else mutableListOf(value)
    }

    @Synchronized
    fun getProfileValues(property: String): Collection<String> = ArrayList(profile[property].orEmpty())
}
