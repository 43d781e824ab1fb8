package com.bravevan.events

/** An event the app's screens collect (see LocalEvent for the ones raised on the device). */
interface AdvanceEvent
