package com.bravevan.domain.model

/**
 * What a screen's load failed with, as its view model posts it to the screen's error handler, which
 * turns it into a message (GeneralErrorHandler). It is the Throwable the data call threw, as in the
 * older generation's view models.
 */
typealias AdvanceError = Throwable
