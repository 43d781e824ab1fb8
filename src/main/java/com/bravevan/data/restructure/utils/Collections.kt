/*
 * Collection helpers: an indexed flat-map that joins each element's results in order, a lookup of
 * the n-th element matching a predicate, and add helpers that skip null input and return false.
 */
package com.bravevan.data.restructure.utils

inline fun <T, R> Iterable<T>.flatMapIndexed(
    transform: (index: Int, T) -> Iterable<R>
): List<R> {
    val destination = ArrayList<R>()
    for ((index, element) in this.withIndex()) {
        val list = transform(index, element)
        destination.addAll(list)
    }
    return destination
}

inline fun <T> Iterable<T>.byIndexOrNull(index: Int, predicate: (T) -> Boolean): T? {
    var _index = 0
    // _index counts matching elements only, so index 1 returns the second match, not element 1.
    for (element in this) if (predicate(element)) {
        if (_index == index) return element
        _index++
    }
    return null
}

fun <T> MutableList<T>.addIfNotNull(item: T?): Boolean {
    return item?.let { add(item) } ?: false
}

fun <T> MutableList<T>.addIfNotNull(items: List<T>?): Boolean {
    return items?.let { addAll(items) } ?: false
}
