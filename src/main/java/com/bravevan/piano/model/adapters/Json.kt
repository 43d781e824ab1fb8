package com.bravevan.piano.model.adapters

import kotlinx.serialization.json.Json

/**
 * Json used to decode the parts of a Piano response. Piano objects carry many more keys than the
 * remote models declare, so unknown keys are skipped.
 */
internal val json = Json { ignoreUnknownKeys = true }
