/*
 * Builds the domain purchase state from a purchase API response and optional HTTP headers.
 * Included resources are split by type, and each order goes to PurchaseResponseOrderMapper with
 * the shipping option, address, SKU and add-on SKUs matched by id. The discount code and gift
 * vouchers are found in the full included list through the relationship ids. Missing or incomplete
 * pieces become null, empty lists or defaults, not errors.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainCode
import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponse
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponseIncluded
import com.ralnoria.monolith.models.PurchaseV3Attributes
import com.ralnoria.utils.toPriceFromPennies
import java.time.LocalDate
import javax.inject.Inject
import okhttp3.Headers

class PurchaseStateMapper @Inject constructor(
    private val purchaseResponseOrderMapper: PurchaseResponseOrderMapper,
) {
    fun mapFromApi(
        input: PurchaseResponse,
        httpHeaders: Headers? = null
    ): PurchaseState {
        val orders  = input.getIncludedByType(PurchaseResponseIncluded.Type.orders)
        val shippingOptions  = input.getIncludedByType(PurchaseResponseIncluded.Type.shippingOptions)
        val addresses  = input.getIncludedByType(PurchaseResponseIncluded.Type.addresses)
        val allSkus  = input.getIncludedByType(PurchaseResponseIncluded.Type.skus)

        // find takes the first entry with a matching id, so an unmatched reference gives null.
        // Add-ons keep every SKU listed in addonSkuIds, and a null list gives none. Reward points
        // of zero or less become null.
        return PurchaseState(
            id = input.data?.id,
            state = when (input.data?.attributes?.state) {
                // Only payment and complete get their own states. Missing data, missing attributes
                // or any other API state fall back to PENDING.
                PurchaseV3Attributes.State.payment -> PurchaseState.StateType.PAYMENT
                PurchaseV3Attributes.State.complete -> PurchaseState.StateType.COMPLETE
                else -> PurchaseState.StateType.PENDING
            },
            orders = orders.map { order ->
                purchaseResponseOrderMapper.mapToDomain(
                    apiOrder = order,
                    shippingOption = shippingOptions.find { it.id == order.attributes?.shippingOptionId },
                    address = addresses.find { it.id == order.attributes?.shippingAddressId },
                    sku = allSkus.find { it.id == order.attributes?.skuId },
                    addons = allSkus.filter { (order.attributes?.addonSkuIds ?: listOf()).contains(it.id) }
                )
            },
            totalLoyaltyPoints = input.data?.attributes?.rewardPoints?.let { if (it > 0) it else null },
            code = input.data?.relationships?.code?.data?.id?.let { codeId ->
                val code = input.included?.find { it.id == codeId.toIntOrNull() }?.attributes
                // The string relationship id is converted with toIntOrNull before the comparison,
                // and the search covers all included entries whatever their type. A code is built
                // only when the entry has a code string. A missing deliveryNumberRange becomes an
                // empty list.
                if (code != null && code.code != null) {
                    DomainCode(
                        code = code.code!!,
                        percentage = code.percentage,
                        amount = code.amount,
                        amountPennies = code.amountPennies,
                        amountCurrency = code.amountCurrency,
                        deliveryNumberRange = code.deliveryNumberRange ?: listOf(),
                        campaignDescription = code.campaignDescription
                    )
                } else {
                    null
                }
            },
            giftVouchers = buildList<GiftVoucher> {
                // Each voucher id is resolved the same way as the code. A voucher is kept only
                // when its code, both pennies amounts and expiry are all present. Any others are
                // skipped silently.
                input.data?.relationships?.giftVouchers?.data?.forEach { giftVoucherData ->
                    val includedId = giftVoucherData.id
                    val giftVoucher = input.included?.find { it.id == includedId.toIntOrNull() }
                    if (giftVoucher?.attributes?.code != null &&
                        giftVoucher.attributes?.balancePennies != null &&
                        giftVoucher.attributes?.initialValuePennies != null &&
                        giftVoucher.attributes?.expiresOn != null
                    ) {
                        // expiresOn must be an ISO-8601 date string for LocalDate.parse.
                        this.add(
                            element = GiftVoucher(
                                code = giftVoucher.attributes!!.code!!,
                                balance = (giftVoucher.attributes?.balancePennies!!).toPriceFromPennies(),
                                initialValue = (giftVoucher.attributes?.initialValuePennies!!).toPriceFromPennies(),
                                expiryDate = LocalDate.parse(giftVoucher.attributes?.expiresOn!!)
                            )
                        )
                    }
                }
            },
            purchaseToken = httpHeaders?.get(PURCHASE_TOKEN_HEADER),
            originalPrice = input.data?.attributes?.totalCostPreDiscountPennies,
            totalPrice = input.data?.attributes?.totalCostPennies,
            currency = input.data?.attributes?.currency,
            useCredit = input.data?.attributes?.useCredit ?: false,
            paymentClientSecret = input.data?.attributes?.paymentClientSecret
        )
    }

    companion object {
        /**
         * Header read for purchaseToken. OkHttp matches header names ignoring case.
         */
        private const val PURCHASE_TOKEN_HEADER = "http_x_purchase_token"
    }
}
