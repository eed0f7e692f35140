/*
 * Hilt module that assembles the shared HTTP stack: one OkHttp builder and client, one Retrofit
 * builder, and one Retrofit per endpoint, told apart by the qualifiers declared at the end.
 * Requests pass through the interceptors in the order they are added: RequestInterceptor first,
 * then ExtraInterceptor, then body logging and Chucker. So the logged and inspected requests
 * reflect any changes RequestInterceptor makes, while a response supplied by ExtraInterceptor
 * bypasses both. The same Retrofit.Builder instance serves all three endpoints, each provider
 * setting its own base URL just before build.
 */
package com.ralnoria.data.io.network

import android.content.Context
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.chuckerteam.chucker.api.ChuckerInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideHttpInterceptor() : HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // BODY logs full request and response bodies as well as headers.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // Keep user credentials out of the logs
        interceptor.redactHeader("X-User-Email")
        interceptor.redactHeader("X-Fingerprint")
        interceptor.redactHeader("x-purchase-token")
        interceptor.redactHeader("X-User-Token")
        return interceptor
    }

    @Provides
    @Singleton
    fun provideBugsnagOkHttpPlugin() : BugsnagOkHttpPlugin {
        return BugsnagOkHttpPlugin()
    }

    @Provides
    @Singleton
    fun provideOkHttpClientBuilder(
        requestInterceptor: RequestInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        bugsnagOkHttpPlugin: BugsnagOkHttpPlugin,
        @ApplicationContext context: Context) : OkHttpClient.Builder {
        // The builder is returned unbuilt so it can be injected on its own; the singleton client
        // is built from it in provideOkHttpClient. Chucker keeps its own redaction list, which
        // repeats the logger's four header names.
        return OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .addInterceptor(ExtraInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(
                    ChuckerInterceptor.Builder(context)
                        .redactHeaders("X-User-Email", "X-Fingerprint", "x-purchase-token", "X-User-Token")
                        .build()
                )
                .eventListener(bugsnagOkHttpPlugin)
                .retryOnConnectionFailure(true)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofitBuilder(client : OkHttpClient) : Retrofit.Builder {
        // The builder gets no base URL here, so each endpoint provider must set one before calling
        // build.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .client(client)
    }

    @Provides
    @Singleton
    @DefaultEndpoint
    fun provideRetrofit(retrofitBuilder : Retrofit.Builder, @DefaultEndpoint url : String) : Retrofit {
        return retrofitBuilder
            .baseUrl("$url/api/")
            .build()
    }

    @Provides
    @Singleton
    @PersonalisationEndpoint
    fun providePersonalisationRetrofit(
        retrofitBuilder: Retrofit.Builder,
        @PersonalisationEndpoint url: String?
    ) : Retrofit? {
        // Null when the personalisation URL was blank, so anything injecting this Retrofit? must
        // handle its absence. The URL is used as given, so it must already end in '/' for Retrofit
        // to accept it.
        return if (url != null) {
            retrofitBuilder
                .baseUrl(url)
                .build()
        } else null
    }

    @Provides
    @Singleton
    @MentionMeTagEndpoint
    fun provideMentionMeTag(retrofitBuilder: Retrofit.Builder, @MentionMeTagEndpoint url : String) : Retrofit {
        return retrofitBuilder
            .baseUrl("$url/")
            .build()
    }

    /**
     * Qualifiers that separate the three endpoint URL strings and Retrofit instances, which would
     * otherwise share the same String and Retrofit types in the graph.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class DefaultEndpoint

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class PersonalisationEndpoint

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class MentionMeTagEndpoint
}
