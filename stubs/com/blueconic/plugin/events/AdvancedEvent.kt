// Stand-in for BlueConic's advanced event (com.blueconic.plugin.events, served by no registry reached here):
// an event name and its context values.
package com.blueconic.plugin.events

class AdvancedEvent(val eventName: String, val context: List<String?>?)
