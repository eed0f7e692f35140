/*
 * Holds the tag strings that UI tests use to find parts of the edit-order screen.
 */
package com.ralnoria.presentation.checkout.edit

object EditOrderScreenTestTags {
    const val ScreenTestTag = "EditOrderScreen"

    const val SkuTag = "SkuTag"
    const val RecipientTag = "RecipientTag"
    const val SubscriptionTypeTag = "SubscriptionTypeTag"
    const val GiftCardTag = "GiftCardTag"
    const val PotOrVasesTag = "PotOrVasesTag"
    const val PostageTag = "PostageTag"
    const val AddonTag = "AddonTag"
    const val DeliveryDateTag = "DeliveryDateTag"
    const val DeleteOrderButtonTag = "DeleteOrderButtonTag"
    /**
     * This must stay equal to the literal given to testTag in EditOrderContentDeleteOrderLambda.
     */
    const val DeleteOrderActionButtonTag = "DeleteOrderActionButtonTag"
    const val LoadingSpinnerTag = "LoadingSpinnerTag"
}
