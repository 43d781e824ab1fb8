package com.bravevan.data.restructure.datasource.taxonomy

/**
 * The taxonomy kept on the device. TaxonomyRepository takes it but reads and stores nothing yet, so it
 * declares no query, and no module provides it until a caller asks for the repository.
 */
interface LocalTaxonomyDataSource
