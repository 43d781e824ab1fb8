package com.bravevan.data.restructure.datasource.taxonomy

/**
 * The taxonomy calls of the content server. TaxonomyRepository takes it but calls nothing on it yet, so it
 * declares no request.
 */
interface RemoteTaxonomyDataSource
