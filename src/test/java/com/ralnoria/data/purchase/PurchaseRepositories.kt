/*
 * Builds a PurchaseRepositoryImpl for tests from the app's own mappers, API client and error
 * handling, pointed at a given base URL. The response mappers nest inside PurchaseStateMapper.
 * Requests go through the monolith API client, built on the supplied OkHttp builder. The Pusher
 * source gets a tracking repository that drops every event. The overload taking a MockWebServer
 * only turns the server's root URL into the string form the main builder takes.
 */
package com.ralnoria.data.purchase

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.ralnoria.data.datasources.environment.EnvironmentSource
import com.ralnoria.data.datasources.monolith.MonolithModule
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.purchase.datasource.PusherClientWrapper
import com.ralnoria.data.purchase.datasource.PusherSource
import com.ralnoria.data.purchase.repository.PurchaseRepositoryImpl
import com.ralnoria.data.purchase.repository.mapper.ApiDiscountErrorMapper
import com.ralnoria.data.purchase.repository.mapper.ApiPurchaseErrorMapper
import com.ralnoria.data.purchase.repository.mapper.PaymentRequestMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseOrderRequestMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseRequestMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseResponseAddressMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseResponseDiscountMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseResponseOrderMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseResponseShippingOptionMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseResponseSkuMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseResponseSkuMediaMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseStateMapper
import com.ralnoria.data.repository.device.DeviceRepositoryImpl
import com.ralnoria.data.repository.environment.EnvironmentRepositoryImpl
import com.ralnoria.tracking.model.TrackedEvent
import com.ralnoria.tracking.repository.TrackingRepository
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.utils.DateFormatter
import com.ralnoria.utils.LocaleProvider
import com.squareup.moshi.Moshi
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer

/** The app's purchase repository wired from its own classes (analytics left out), talking to the given local server. */
internal fun purchaseRepositoryFor(server: MockWebServer) = purchaseRepositoryFor(server.url("/").toString())

/**
 * The OkHttp builder is a parameter so callers can add interceptors, such as one that attaches
 * request headers; the default adds none. The date formatter's locale provider always answers
 * Locale.UK, whatever the JVM default is.
 */
internal fun purchaseRepositoryFor(baseUrl: String, okHttp: OkHttpClient.Builder = OkHttpClient.Builder()) = PurchaseRepositoryImpl(
    PurchaseStateMapper(
        PurchaseResponseOrderMapper(
            PurchaseResponseShippingOptionMapper(), PurchaseResponseAddressMapper(), PurchaseResponseSkuMapper(),
            PurchaseResponseSkuMediaMapper(), PurchaseResponseDiscountMapper(),
            DateFormatter(object : LocaleProvider { override fun getAppLocale(): Locale = Locale.UK }),
        )
    ),
    MonolithModule.provideWorkaroundPurchasingApi(
        MonolithModule.provideMonolithApiClient(baseUrl, okHttp)
    ),
    NetworkErrorHandler(Moshi.Builder().build()),
    ApiDiscountErrorMapper(),
    ApiPurchaseErrorMapper(),
    PurchaseRequestMapper(DeviceRepositoryImpl(PackageInfo()), PurchaseOrderRequestMapper()),
    PaymentRequestMapper(),
    PusherSource(
        PusherClientWrapper(EnvironmentRepositoryImpl(EnvironmentSource(ApplicationProvider.getApplicationContext()))),
        Dispatchers.IO, Dispatchers.Default,
        TrackEvent(object : TrackingRepository { override suspend fun trackEvent(event: TrackedEvent) = Unit }),
    ),
)
