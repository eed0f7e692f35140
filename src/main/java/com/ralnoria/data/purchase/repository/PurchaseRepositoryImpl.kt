/*
 * Translates basket, discount-code and payment operations into calls on the purchasing API and
 * turns successful responses into PurchaseState, while the purchase timer comes straight from
 * PusherSource. Each API-backed method follows the same path: make the call, and if the response
 * has no body, try to parse the error body into a typed ApiError and throw BackendException,
 * otherwise throw the bare HttpException. Successful bodies are paired with their headers and
 * passed to PurchaseStateMapper. Order and purchase calls map errors as purchase errors, while
 * credit and code calls map them as discount errors. The repository keeps no mutable state, so
 * calls can run in any order.
 */
package com.ralnoria.data.purchase.repository

import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.basket.repository.PurchaseRepository
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountErrorData
import com.ralnoria.data.datasources.monolith.purchasing.PurchasingApi
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchasingIncludes
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.io.network.error.model.ApiError
import com.ralnoria.data.io.network.error.model.DefaultApiErrorData
import com.ralnoria.data.purchase.datasource.PusherSource
import com.ralnoria.data.purchase.model.ApiPurchaseErrorData
import com.ralnoria.data.purchase.repository.mapper.ApiDiscountErrorMapper
import com.ralnoria.data.purchase.repository.mapper.ApiPurchaseErrorMapper
import com.ralnoria.data.purchase.repository.mapper.PaymentRequestMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseRequestMapper
import com.ralnoria.data.purchase.repository.mapper.PurchaseStateMapper
import com.ralnoria.models.error.BackendException
import com.ralnoria.monolith.infrastructure.CollectionFormats
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

/**
 * All collaborators are injected, and every property is a read-only val, so one instance can serve
 * concurrent coroutines without sharing request data.
 */
internal class PurchaseRepositoryImpl @Inject constructor(
    private val purchaseStateMapper: PurchaseStateMapper,
    private val purchasingApi: PurchasingApi,
    private val networkErrorHandler: NetworkErrorHandler,
    private val apiDiscountErrorMapper: ApiDiscountErrorMapper,
    private val apiPurchaseErrorMapper: ApiPurchaseErrorMapper,
    private val purchaseRequestMapper: PurchaseRequestMapper,
    private val paymentRequestMapper: PaymentRequestMapper,
    private val pusherSource: PusherSource
) : PurchaseRepository {
    
    /**
     * Holds the comma-separated include parameters, built once per class load, that tell the
     * server which related objects to embed in the returned purchase.
     */
    private companion object {
        /**
         * Joins the value of every PurchasingIncludes entry in declaration order. Most calls here
         * use it so the mapper receives the fullest response.
         */
        val allIncludes = CollectionFormats.CSVParams(PurchasingIncludes.entries.map {
            it.value
        })
        /**
         * Embeds orders only. getPurchaseStatus uses it when includeAllObjects is false.
         */
        val orderIncludes = CollectionFormats.CSVParams(PurchasingIncludes.orders.value)
        /**
         * Three entries (code, gift vouchers and orders), used by addCode and removeCode.
         */
        val discountIncludes = CollectionFormats.CSVParams(
            listOf(
                PurchasingIncludes.code.value,
                PurchasingIncludes.giftVouchers.value,
                PurchasingIncludes.orders.value,
            )
        )
    }

    // Parses an error body into ApiError<T> and maps it; null when parsing or mapping fails.
    private fun <T : DefaultApiErrorData, R> parseApiErrors(errorJson: String, dataType: Class<T>, map: (ApiError<T>) -> R): R? =
        runCatching {
            // Uses the handler's configured Moshi when it has one, else a plain Moshi built on the
            // spot.
            val moshi = networkErrorHandler.moshi ?: Moshi.Builder().build()
            // T is erased at runtime, so the full type ApiError<T> is rebuilt from dataType, for
            // example ApiError<ApiPurchaseErrorData> when ApiPurchaseErrorData::class.java is
            // passed.
            moshi.adapter<ApiError<T>>(Types.newParameterizedType(ApiError::class.java, dataType))
                .fromJson(errorJson)
                ?.let(map)
        }.onFailure {
            // A failure in parsing or in the map lambda is logged and becomes null, which makes
            // callers fall back to throwing the plain HttpException.
            Timber.e(it, "Error parsing and mapping json")
        }.getOrNull()

    /**
     * Pure delegation, with none of the HTTP error handling used by the other methods.
     */
    override suspend fun getPurchaseTimer(userEmail: String): PurchaseTimer {
        return pusherSource.getPurchaseTimer(userEmail)
    }

    /**
     * Reads the current purchase. includeAllObjects picks between the full include set and orders
     * only.
     */
    override suspend fun getPurchaseStatus(purchaseId: Int, includeAllObjects: Boolean): PurchaseState {
        with(purchasingApi.fetchPurchase(
            purchaseId,
            if (includeAllObjects) {
                allIncludes
            } else {
                orderIncludes
            }
        )) {
            // With Retrofit, body() is null for a non-2xx response. A successful response with no
            // content also lands here and is treated as an error.
            if (body() == null) {
                // Built first so that either thrown exception carries the same HTTP status and
                // response.
                val httpException = HttpException(this)
                // string() consumes the error body, so it is read only once here. A missing error
                // body skips straight to the plain HttpException.
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                // Reached when there was no error body, or when parseApiErrors returned null
                // because the JSON did not match or mapping failed.
                throw httpException
            }
            // The non-null assertion holds because the null case threw above. ResponseWrapper
            // pairs the body with the response headers for the mapper.
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    override suspend fun createPurchase(purchase: DomainBasket): PurchaseState {
        // A new purchase is sent with the basket's configs and all of its orders through the
        // legacy request mapper, asking for every include.
        with(purchasingApi.createPurchase(purchaseRequestMapper.mapToApiLegacy(purchase.basketConfigs, purchase.orders), allIncludes)) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    override suspend fun addOrder(
        basketConfigs: DomainBasketConfigs,
        order: DomainBasketOrder
    ): PurchaseState {
        // New orders are marked by a null orderId. A set id fails here with
        // IllegalArgumentException before any request is made. That precondition is the only thing
        // that separates addOrder from the DomainBasketOrder overload of updateOrder, since both
        // send the same updatePurchase request.
        require(order.orderId == null) {
            "Order ID must be null for new orders"
        }
        
        with(
            purchasingApi.updatePurchase(
                purchaseId = basketConfigs.purchaseId.toInt(),
                purchase = purchaseRequestMapper.mapToApiLegacy(basketConfigs, listOf(order)),
                include = allIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    override suspend fun updateOrder(
        basketConfigs: DomainBasketConfigs,
        order: DomainBasketOrder
    ): PurchaseState {
        // This is the reverse of addOrder's rule: an existing order must carry its id, or
        // IllegalArgumentException is thrown before the network call.
        requireNotNull(order.orderId) {
            "Order ID must not be null for existing orders"
        }
    
        with(
            purchasingApi.updatePurchase(
                purchaseId = basketConfigs.purchaseId.toInt(),
                purchase = purchaseRequestMapper.mapToApiLegacy(basketConfigs, listOf(order)),
                include = allIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    /**
     * This overload takes a DomainPendingOrder and builds the request with mapToApi rather than
     * mapToApiLegacy. It still requires a non-null id.
     */
    override suspend fun updateOrder(
        basketConfigs: DomainBasketConfigs,
        order: DomainPendingOrder
    ): PurchaseState {
        requireNotNull(order.id) {
            "Order ID must not be null for existing orders"
        }
        
        with(
            purchasingApi.updatePurchase(
                purchaseId = basketConfigs.purchaseId.toInt(),
                purchase = purchaseRequestMapper.mapToApi(basketConfigs, listOf(order)),
                include = allIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    /**
     * Only the use-credit flag is sent, through the Boolean overload of mapToApi. Because a credit
     * change is a discount-type operation, failures are parsed with ApiDiscountErrorData.
     */
    override suspend fun updateCredit(purchaseId: Int, useCredit: Boolean): PurchaseState {
        with(
            purchasingApi.updatePurchase(
                purchaseId = purchaseId,
                purchase = purchaseRequestMapper.mapToApi(useCredit),
                include = allIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    // Discount error data and its mapper are used here, unlike the other
                    // updatePurchase callers.
                    parseApiErrors(it, ApiDiscountErrorData::class.java) { error ->
                        apiDiscountErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    
    }
    
    /**
     * Returns nothing. A non-null body counts as success and its content is ignored. paymentMethod
     * may be null and is passed as-is to mapToApiForValidation.
     */
    override suspend fun validatePurchase(
        purchaseId: Int,
        paymentMethod: DomainPaymentMethod?
    ) {
        // PAYMENT_PROCESS_TAG groups validation and payment log lines under one tag.
        Timber.tag(PAYMENT_PROCESS_TAG).i("Validating purchase...")
        with(
            purchasingApi.validatePurchase(
                purchaseId = purchaseId,
                paymentRequest = paymentRequestMapper.mapToApiForValidation(paymentMethod),
                include = allIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
        }
    }
    
    /**
     * Unlike validation, the payment request takes no include parameter. It is built from the
     * purchase id, the optional saveCard flag and a non-null payment method.
     */
    override suspend fun payPurchase(
        purchaseId: Int,
        paymentMethod: DomainPaymentMethod,
        saveCard: Boolean?
    ) {
        Timber.tag(PAYMENT_PROCESS_TAG).i("Paying...")
        with(
            purchasingApi.payPurchase(
                purchaseId = purchaseId,
                paymentRequest = paymentRequestMapper.mapToApiForPay(purchaseId, saveCard, paymentMethod)
            )
        ) {
            // Success means only that a body was present. Nothing from it is returned.
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
        }
    }
    
    /**
     * Deletion is sent as a purchase update. For example, orderId 42 becomes a single
     * DomainBasketOrder(orderId = 42, destroy = true), and every other field keeps its constructor
     * default. That order goes through the legacy mapper.
     */
    override suspend fun removeOrder(basketConfigs: DomainBasketConfigs, orderId: Int): PurchaseState {
        with(
            purchasingApi.updatePurchase(
                purchaseId = basketConfigs.purchaseId.toInt(),
                purchase = purchaseRequestMapper.mapToApiLegacy(
                    basketConfigs,
                    listOf(DomainBasketOrder(orderId = orderId, destroy = true))
                ),
                include = allIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiPurchaseErrorData::class.java) { error ->
                        apiPurchaseErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    /**
     * The code is applied by its own endpoint, and the response embeds only the code, gift
     * vouchers and orders, so the PurchaseStateMapper receives less than with allIncludes.
     */
    override suspend fun addCode(purchaseId: Int, code: String): PurchaseState {
        with(
            purchasingApi.applyCodeToPurchase(
                purchaseId = purchaseId,
                code = code,
                include = discountIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    // A rejected code yields discount-specific errors inside BackendException when
                    // the error body parses.
                    parseApiErrors(it, ApiDiscountErrorData::class.java) { error ->
                        apiDiscountErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
    
    /**
     * This mirrors addCode, with the same includes and discount error mapping, but calls the
     * removal endpoint for the given code.
     */
    override suspend fun removeCode(purchaseId: Int, code: String): PurchaseState {
        with(
            purchasingApi.removeCodeFromPurchase(
                purchaseId = purchaseId,
                code = code,
                include = discountIncludes
            )
        ) {
            if (body() == null) {
                val httpException = HttpException(this)
                errorBody()?.string()?.let {
                    parseApiErrors(it, ApiDiscountErrorData::class.java) { error ->
                        apiDiscountErrorMapper.mapFromApi(error)
                    }?.let { errors ->
                        throw BackendException(httpException, errors)
                    }
                }
                throw httpException
            }
            return with(NetworkErrorHandler.ResponseWrapper(body()!!, headers())) {
                purchaseStateMapper.mapFromApi(body, headers)
            }
        }
    }
}
