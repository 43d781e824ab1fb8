// Stand-in for Google Analytics v4's HitBuilders (com.google.android.gms.analytics, served by no registry reached
// here). Builders of a hit's parameter map, with the SDK's keys: "&t" hit type, "&cdN" custom dimension N,
// "&ec"/"&ea" event category/action.
package com.google.android.gms.analytics

class HitBuilders {

    open class HitBuilder<T : HitBuilder<T>> internal constructor(hitType: String) {
        private val params = HashMap<String, String>().apply { put("&t", hitType) }

        @Suppress("UNCHECKED_CAST")
        fun set(key: String, value: String?): T {
            if (value == null) params.remove(key) else params[key] = value
            return this as T
        }

        fun setCustomDimension(index: Int, dimension: String?): T = set("&cd$index", dimension)

        fun build(): Map<String, String> = HashMap(params)
    }

    class ScreenViewBuilder : HitBuilder<ScreenViewBuilder>("screenview")

    class EventBuilder : HitBuilder<EventBuilder>("event") {
        fun setCategory(category: String): EventBuilder = set("&ec", category)
        fun setAction(action: String): EventBuilder = set("&ea", action)
    }
}
