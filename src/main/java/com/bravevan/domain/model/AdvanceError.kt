package com.bravevan.domain.model

/** A failed data call, as the screens' states carry it; the error handlers show the text for [throwable]. */
data class AdvanceError(val throwable: Throwable)
