/*
 * Builds the app's networking stack as a Koin module: one shared OkHttpClient, two Retrofit
 * instances on top of it (JSON through Moshi, XML through SimpleXML), the interceptors that client
 * chains, the configured Moshi, and a resource handler and error mapper. Every entry is a single,
 * so Koin creates each object once, on first request, and resolves its dependencies through get()
 * at that moment.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.BuildConfig
import com.bravevan.data.restructure.datasource.piano.adapters.TermConversionAdapter
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.network.ResourceHandler
import com.bravevan.data.restructure.network.providers.MessagesProvider
import com.bravevan.data.restructure.remote.interceptors.AccessTokenInterceptor
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.remote.interceptors.BasicAuthenticationInterceptor
import com.bravevan.data.restructure.remote.interceptors.RefererInterceptor
import com.bravevan.data.restructure.remote.moshi.booleans.StringToBooleanAdapter
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversion
import com.bravevan.data.restructure.remote.response.piano.cale.PianoTokenAdapter
import com.bravevan.data.restructure.remote.response.piano.cale.RemotePianoToken
import com.bravevan.data.restructure.remote.response.stories.EmbedType
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemType
import com.bravevan.networkcore.remote.response.stories.RemoteStoryType
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

val networkModule = module {
    // Callers must ask for this Retrofit with the same JSON qualifier, because two Retrofit
    // singles exist and an unqualified request would not pick between them.
    single(retrofit(type = RetrofitType.JSON)) {
        Retrofit.Builder()
            .baseUrl("https://www.example.com/") // the url will dynamically change from interceptor
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .client(get())
            .build()
    }

    // Uses the same OkHttpClient single as the JSON variant, so XML calls pass through the
    // identical interceptor chain.
    single(retrofit(type = RetrofitType.XML)) {
        Retrofit.Builder()
            .baseUrl("https://www.example.com/") // the url will dynamically change from interceptor
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .client(get())
            .build()
    }

    // OkHttp runs application interceptors in the order they are added, so the logger sees each
    // request before the base URL, referer, authentication and token interceptors handle it.
    single {
        OkHttpClient.Builder()
            .addInterceptor(get<HttpLoggingInterceptor>())
            .addInterceptor(get<BaseUrlInterceptor>())
            .addInterceptor(get<RefererInterceptor>())
            .addInterceptor(get<BasicAuthenticationInterceptor>())
            .addInterceptor(get<AccessTokenInterceptor>())
            .build()
    }

    single { BaseUrlInterceptor() }
    single { RefererInterceptor() }
    single { BasicAuthenticationInterceptor() }
    single { AccessTokenInterceptor() }

    single {
        HttpLoggingInterceptor().apply {
            // BODY logs full request and response bodies in debug builds, while NONE turns logging
            // off entirely in release builds.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }

    single {
        // With the unknown fallback, an unrecognised enum string decodes to UNKNOWN instead of
        // making Moshi throw during parsing.
        Moshi.Builder()
            .add(RemoteStoryItemType::class.java, EnumJsonAdapter
                .create(RemoteStoryItemType::class.java)
                .withUnknownFallback(RemoteStoryItemType.UNKNOWN)
            )
            .add(RemoteStoryType::class.java, EnumJsonAdapter
                .create(RemoteStoryType::class.java)
                .withUnknownFallback(RemoteStoryType.UNKNOWN)
            )
            .add(EmbedType::class.java, EnumJsonAdapter
                .create(EmbedType::class.java)
                .withUnknownFallback(EmbedType.UNKNOWN)
            )
            .add(StringToBooleanAdapter())
            .add(KotlinJsonAdapterFactory())
            .add(
                RemoteTermConversion::class.java,
                TermConversionAdapter()
            )
            .add(
                RemotePianoToken::class.java,
                PianoTokenAdapter(Moshi.Builder().build())
            ) // the token adapter gets its own plain Moshi instance
            .build()
    }

    // The Android context given to Koin must implement MessagesProvider, or this cast throws when
    // the handler is first resolved.
    single { ResourceHandler(androidContext() as MessagesProvider) }

    single { GeneralErrorMapper() }
}
