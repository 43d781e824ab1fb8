package com.bravevan.data.restructure.di.qualifiers

/**
 * The two Retrofit instances of networkModule: Moshi for JSON, SimpleXml for XML.
 */
enum class RetrofitType {
    JSON,
    XML
}

/**
 * The Koin qualifier of the Retrofit instance of this type.
 */
fun retrofit(type: RetrofitType): RetrofitQualifier = RetrofitQualifier(type)
