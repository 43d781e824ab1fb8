/*
 * Carries the three navigation arguments of the top stories screen and converts them to and from a
 * Bundle under the keys categoryId, parentId and tabType. toBundle and fromBundle share these keys
 * and defaults, so a Bundle made by toBundle reads back as an equal object.
 */
package com.bravevan.feeds.topstories

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.bravevan.data.restructure.ui.categories.TabType

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * These defaults are the same ones fromBundle applies when a key is absent.
 */
data class TopStoriesFragmentArgs(
    val categoryId: String? = "topStories",
    val parentId: String? = null,
    val tabType: TabType = TabType.TOP_STORIES
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("parentId", this.parentId)
        // The branch depends on TabType's runtime class. A Kotlin enum is Serializable, so unless
        // it also implements Parcelable it is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(TabType::class.java)) {
            result.putParcelable("tabType", this.tabType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TabType::class.java)) {
            result.putSerializable("tabType", this.tabType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopStoriesFragmentArgs {
            // The class loader is set before any read so that Parcelable or Serializable values of
            // app classes can be unmarshalled.
            bundle.classLoader = TopStoriesFragmentArgs::class.java.classLoader
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
            } else {
                __categoryId = "topStories"
            }
            val __parentId : String?
            if (bundle.containsKey("parentId")) {
                __parentId = bundle.getString("parentId")
            } else {
                __parentId = null
            }
            val __tabType : TabType
            if (bundle.containsKey("tabType")) {
                if (Parcelable::class.java.isAssignableFrom(TabType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TabType::class.java)) {
                    // A tabType key that holds null fails here instead of falling back to
                    // TOP_STORIES, because the field is non-null.
                    __tabType = bundle.get("tabType") as TabType?
                            ?:
                            throw IllegalArgumentException("Argument \"tabType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TabType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // An absent key gives the same default as the constructor.
                __tabType = TabType.TOP_STORIES
            }
            return TopStoriesFragmentArgs(__categoryId, __parentId, __tabType)
        }
    }
}
