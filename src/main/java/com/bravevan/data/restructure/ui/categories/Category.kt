/*
 * Describes one category whose subCategories hold further Category values, so categories nest into
 * a tree; parentId may be null.
 */
package com.bravevan.data.restructure.ui.categories

data class Category(
    val id: String,
    val name: String,
    val enabled: Boolean,
    val subCategories: List<Category>,
    val parentId: String?,
    val toolbarTitle: String,
    val shouldShowToolbar: Boolean = true,
    val isTopStory: Boolean = false,
    val tabType: TabType = TabType.UNKNOWN,
    val url: String? = null
)
