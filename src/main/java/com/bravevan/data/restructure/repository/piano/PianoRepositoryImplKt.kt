/*
 * Adds a Flow extension that hands upstream exceptions to a callback instead of rethrowing them.
 */
package com.bravevan.data.restructure.repository.piano

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun <T> Flow<T>.handleErrors(onFinish: (Throwable) -> Unit): Flow<T> {
    return this.catch { e ->
        onFinish(e)
    }
}
