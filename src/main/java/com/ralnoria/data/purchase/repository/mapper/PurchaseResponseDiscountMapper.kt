package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainPendingOrderDiscount
import com.ralnoria.monolith.models.DiscountV3
import javax.inject.Inject

class PurchaseResponseDiscountMapper @Inject constructor() {
    /**
     * A straight field-by-field copy with no defaults, so a null in the response stays null here.
     * The response's referral flag is copied as is.
     */
    fun mapToDomain(apiDiscount: DiscountV3): DomainPendingOrderDiscount {
        return DomainPendingOrderDiscount(
            code = apiDiscount.code,
            codeRedemptionId = apiDiscount.codeRedemptionId,
            nearestApplicationMessage = apiDiscount.nearestApplicationMessage,
            redeemedOnDeliveryId = apiDiscount.redeemedOnDeliveryId,
            removable = apiDiscount.removable,
            campaignDescription = apiDiscount.campaignDescription,
            referral = apiDiscount.referral
        )
    }
}
