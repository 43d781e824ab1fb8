package com.bravevan.domain.model

/**
 * A load in progress and its outcome, as a use case's flow emits them: [Loading] first, then the data
 * ([SuccessFul]; [Content] for data kept on the device), [NoContent] when there is none, or [Failed].
 */
sealed class LoadingWrapper<out T> {
    object Loading : LoadingWrapper<Nothing>()
    data class Content<T>(val data: T) : LoadingWrapper<T>()
    data class SuccessFul<T>(val data: T) : LoadingWrapper<T>()
    data class NoContent(val message: String? = null) : LoadingWrapper<Nothing>()
    data class Failed(val error: Throwable) : LoadingWrapper<Nothing>()
}
