package com.bravevan.myapplication.utils.cache

/** The banners of a list's ad rows, one per position: the older generation's feeds AdCache. */
typealias AdCache = com.bravevan.feeds.cache.AdCache
