/*
 * Retrofit API that fetches the categories for an affiliate; the absolute URL in @GET overrides
 * the client's base URL, and affiliate fills the path segment.
 */
package com.bravevan.data.restructure.datasource.categories

import com.bravevan.data.restructure.remote.response.category.RemoteCategoryWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface RemoteCategoriesDataSource {
    @GET("https://api.example/navigation/{affiliate}/native-apps-team-redwings/")
    suspend fun getCategories(@Path("affiliate") affiliate: String): RemoteCategoryWrapper
}
