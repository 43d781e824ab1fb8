package com.bravevan.data.restructure.ui.categories

/**
 * The tabs are the current generation's enum (same six constants).
 */
typealias TabType = com.bravevan.domain.model.ui.categories.TabType
