package com.bravevan.data.restructure.remote.response.taxanomy

/**
 * The taxonomy kinds are the current generation's enum.
 */
typealias TaxonomyTypes = com.bravevan.networkcore.remote.response.taxanomy.TaxonomyTypes
