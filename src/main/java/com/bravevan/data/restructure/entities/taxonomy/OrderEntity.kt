package com.bravevan.data.restructure.entities.taxonomy

/**
 * The order entity is the current generation's cache class (same default and ellipsis fields).
 */
typealias OrderEntity = com.bravevan.cache.database.entities.taxonomy.OrderEntity
