package com.bravevan.data.restructure.repository.piano

import kotlinx.coroutines.flow.Flow

/**
 * The Piano subscription state of the signed-in user (PianoRepositoryImpl asks Piano's term conversions).
 */
interface PianoRepository {
    /**
     * Emits whether any conversion grants the user access; a failure goes to onFinish and ends the flow.
     */
    suspend fun checkSubscribe(onFinish: (Throwable) -> Unit): Flow<Boolean>
}
