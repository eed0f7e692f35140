/*
 * Defines the string constants used to tag heap tracking: property keys such as "orderID" or
 * "productSKU", plus a few fixed values, labels and event names that go with them. All are
 * top-level const val, so Kotlin inlines each string where it is used. Callers depend only on the
 * string text, so renaming a constant changes nothing at run time, while editing a string changes
 * every event that uses it at once. The grouping comments only sort constants by feature; nothing
 * links a key to its group at run time, and the Key suffix is not applied consistently
 * (heapExperimentName and heapScreenName have none).
 */
package com.ralnoria.presentation.heap

const val heapPlacementKey = "placement"
const val heapPreviousScreenName = "previousScreen"

const val heapOrderIdKey = "orderID"
const val heapOrderAmountKey = "orderAmount"
const val heapOrderCurrencyKey = "orderCurrency"
const val heapOrderTypeKey = "orderType"

const val heapOrderBundleKey = "orderBundle"
const val heapOrderBundleFrequencyKey = "orderBundleFrequency"
const val heapOrderBundleDurationKey = "orderBundleDuration"

/**
 * Their names pair these three with heapOrderTypeKey as the values stored under it, not keys; they
 * are capitalised, unlike the camelCase key strings around them.
 */
const val heapOrderTypeSubscription = "Subscription"
const val heapOrderTypeOneOff = "OneOff"
const val heapOrderTypeBundle = "Bundle"

// User
const val heapLoggedInUserKey = "loggedInUser"
const val heapRegisteredUserKey = "registeredUser"
const val heapAccountHasActiveSubscriptionsKey = "activeSubscription"
const val heapAccountHasActiveOrdersKey = "activeOrder"
const val heapAccountAvailableCreditKey = "creditAvailable"
const val heapAccountHasCreditKey = "activeCredit"
const val heapSavedFavouriteKey = "savedFavourite"
const val heapRewardsMemberKey = "rewardsMember"

// Product image carousel
const val heapCarouselSegmentsKey = "carouselSegments"
const val heapCarouselLengthKey = "carouselLength"
const val heapBrandIdKey = "brandId"

// Banner/Carousel image type
const val heapCarouselTypeKey = "carouselType"
/**
 * Their names pair these with heapCarouselTypeKey as values; "tag" and "tagOnly" are distinct
 * strings, so code comparing them must match the whole text.
 */
const val heapCarouselTypeTag = "tag"
const val heapCarouselTypeTagOnly = "tagOnly"
const val heapCarouselTypeBase = "base"
const val heapCarouselSegmentIdKey = "carouselSegmentId"
const val heapCarouselTagKey = "carouselTag"
const val heapCarouselOriginalType = "originalAppGrid"
const val heapCarouselTitledType = "titledAppGrid"

/**
 * The text "gridViewType" differs from heapProductGridViewType's "viewType", so the checkout and
 * product grids record their view type under different property names.
 */
const val heapCheckoutProductGridViewType = "gridViewType"
const val heapCheckoutTypeKey = "checkoutType"

// Product
const val heapProductNameKey = "productName"
const val heapProductAvgRatingKey = "productAvgRating"
const val heapProductNumReviewsKey = "productNumReviews"
const val heapProductPriceKey = "productPrice"
const val heapProductSKUKey = "productSKU"
const val heapProductCategoryKey = "productCategory"
const val heapProductCardLabel = "productCardLabel"
const val heapProductGridViewType = "viewType"
const val heapProductCurrencyKey = "productCurrency"
const val heapProductPositionKey = "productPosition"

const val heapProductFirstDeliveryDateKey = "firstDeliveryDate"

// Checkout
const val heapShippingDateKey = "shippingDate"
const val heapShippingOptionKey = "shippingOption"
const val heapShippingOptionPriceKey = "shippingOptionPrice"

const val heapDisplayScaleKey = "displayScale"
const val heapFontScaleKey = "fontScale"
const val heapLocaleKey = "locale"

const val heapDefaultPaymentMethodKey = "defaultPaymentMethod"
const val heapDefaultPaymentMethodSelectedKey = "defaultPaymentMethodSelected"
/**
 * A value, not a key; with heapDoubleRewardPointsLabel it is one of only two strings in this file
 * that contain spaces, so matching it depends on exact spacing and case.
 */
const val heapPaymentOptionScreenValue = "payment options screen"

// Purchase
const val heapPurchaseIdKey = "purchaseID"
const val heapPurchaseAmountKey = "purchaseAmount"
const val heapPurchaseCurrencyKey = "purchaseCurrency"
const val heapPaymentMethodKey = "paymentMethod"

// Subscription
const val heapSubscriptionPauseReasonKey = "reason"
const val heapGreetingCardPriceKey = "greetingCardPrice"

// Discount
const val heapShippingCountryKey = "shippingCountry"
const val heapShippingCountryIdKey = "shippingCountryId"
const val heapShippingPostcodeKey = "shippingPostcode"
/**
 * "codeEntered" and "codeApplication" differ from heapDiscountCodeKey's "discountCode" and
 * heapDiscountCodeApplicationKey's "discountCodeApplication" further down, so the two groups write
 * different property names.
 */
const val heapCodeEnteredKey = "codeEntered"
const val heapCodeApplicationKey = "codeApplication"

// Refine
const val heapRefineDateSelectedKey = "dateSelected"
const val heapRefineAddedFiltersAlphabeticallyKey = "addedFiltersAlphabetical"
const val heapRefineSortByKey = "sortBy"

// Google Pay
const val heapGooglePayEnabledKey = "googlePayEnabled"

const val heapProductFindingMethodKey = "productFindingMethod"

const val heapSavingSelectedKey = "savingSelected"

const val heapViewOriginKey = "viewOrigin"
const val heapAddressesLengthKey = "addressListLength"

const val heapIsFromDeeplinkKey = "isFromDeeplink"
const val heapSavedOccasionOriginKey = "savedOccasionOrigin"
const val heapOccasionOptOutKey = "occasionOptOut"

// Push notifications
const val heapNotificationStateKey = "notificationState"
const val heapPushPreferenceKey = "pushPreference"
const val heapPushDeliveryPreferenceKey = "pushDeliveryPreference"
const val heapPushOccasionPreferenceKey = "pushOccasionPreference"
const val heapEmailPreferenceKey = "emailPreference"
const val heapSurveyPreferenceKey = "surveyPreference"

// Other
const val heapIsSuccessfulKey = "isSuccessful"
const val heapErrorMessageKey = "errorMessage"
const val heapErrorTitleKey = "errorTitle"
const val heapBasketLengthKey = "basketLength"

const val heapFirstSessionOfAppKey = "isFirstSessionOfApp"
const val heapScreenName = "screenName"
const val heapTrackingStateKey = "trackingState"

// Discount code
const val heapDiscountCodeKey = "discountCode"
const val heapDiscountCodeTypeKey = "discountCodeType"
const val heapDiscountCodeApplicationKey = "discountCodeApplication"
const val heapDiscountCodeDetailKey = "discountCodeDetail"
const val heapDiscountCodeInputLocationKey = "codeInputLocation"
/**
 * Their names pair heapDiscountType constants with heapDiscountCodeTypeKey and
 * heapDiscountApplication constants with heapDiscountCodeApplicationKey as values rather than
 * keys.
 */
const val heapDiscountTypePercentage = "percentage"
const val heapDiscountTypeValue = "value"
const val heapDiscountApplicationAutomatic = "automatic"
const val heapDiscountApplicationManual = "manual"

const val heapModuleEditedKey = "moduleEdited"

const val heapMainNavItemKey = "mainNavItem"
const val heapSubNavItemKey = "subNavItem"

// Experiment
const val heapExperimentName = "experimentName"
const val heapExperimentId = "experimentId"
const val heapExperimentVariant = "experimentVariant"
/**
 * The string does not match the constant's name, so anyone looking for the recorded property must
 * search by the string, not by the Kotlin name.
 */
const val heapExperimentUserIdKey = "optimizelyUserId"

// Rewards
const val heapRewardsVoucherValueKey = "rewardsVoucherValue"
const val heapRewardsVoucherValuePointsKey = "rewardsVoucherValuePoints"
const val heapRewardsVoucherCodeKey = "rewardsVoucherCode"
const val heapRewardsVoucherExpiryKey = "rewardsVoucherExpiry"
const val heapRewardsVoucherIDKey = "rewardsVoucherID"
const val heapRewardsAvailableKey = "rewardsAvailable"
const val heapRewardsVoucherApplicationKey = "rewardsVoucherApplication"
const val heapRewardsJoinOriginKey = "rewardsJoinOrigin"
const val heapRewardsOnboardingScreenKey = "rewardsOnboardingScreen"

const val heapRewardsWidgetLocationKey = "rewardsWidgetLocation"
const val heapRewardsShopLocationKey = "rewardsShopLocation"
const val heapRewardsHomeCTAMessageKey = "rewardsHomeCTAMessage"

const val heapClaimedRewardsValueKey = "claimedRewardsValue"
const val heapClaimedRewardsVouchersKey = "claimedRewardsVouchers"

/**
 * A display label value, not a key; comparisons against it depend on its exact case and spacing.
 */
const val heapDoubleRewardPointsLabel = "Double points"

// Spotlight card
const val heapSpotlightCardPositionKey = "spotlightCardPosition"
const val heapSpotlightCardProductNameKey = "spotlightCardProductName"
const val heapSpotlightCardProductPriceKey = "spotlightCardProductPrice"
const val heapSpotlightCardProductSkuKey= "spotlightCardProductSKU"
const val heapSpotlightCardProductPromoCodeKey = "spotlightCardProductPromoCode"

// Rewards Widget Point values
const val heapWidgetAvailablePointsValueKey = "rewardsWidgetAvailablePointsValue"
const val heapWidgetPendingPointsValueKey = "rewardsWidgetPendingPointsValue"
const val heapWidgetPointsToNextRewardValueKey = "rewardsWidgetPointsToNextRewardValue"
const val heapWidgetVoucherValueKey = "rewardsWidgetVoucherValue"

const val heapRewardsWidgetCopyKey = "widgetCopy"

// Reschedule
const val heapRescheduleType = "rescheduleType"
/**
 * Their names pair these with heapRescheduleType as its values; they use snake_case, unlike the
 * camelCase strings elsewhere in the file.
 */
const val heapRescheduleTypeSingleDelivery = "single_delivery"
const val heapRescheduleTypeAllDeliveries = "all_deliveries"
const val heapDeliveryIdKey = "deliveryId"
const val heapDeliveryMovedFromKey = "deliveryMovedFrom"
const val heapDeliveryMovedToKey = "deliveryMovedTo"
/**
 * The constant names a delivery, but its text is the unprefixed "notificationMessage".
 */
const val heapDeliveryNotificationMessageKey = "notificationMessage"

// Empty state
const val heapEmptyStateKey = "emptyState"

// Favourites
const val heapFavouritesEventNameMainCarousel = "favouritesButtonTappedMainCarousel"
const val heapFavouritesEventNameProductDetails = "favouritesButtonTappedProductDetails"

// Others
const val heapAppVersionKey = "appVersion"

// Purchase Tracing
const val heapPurchaseTracingAttemptsKey = "attempts"
const val heapPurchaseTracingSuccessfulKey = "isSuccessful"
const val heapPurchaseTracingDurationKey = "duration"

// Deeplink name
const val heapDeeplinkNameKey = "deeplinkName"

// Content cards tracking keys
const val heapContentCardIdKey = "contentCardId"
const val heapContentCardTypeKey = "contentCardType"
const val heapContentCardNameKey = "contentCardName"
const val heapContentCardMessageKey = "contentCardMessage"
const val heapContentCardCtaCopyKey = "contentCardCtaCopy"
const val heapContentCardCtaDestinationKey = "contentCardCtaDestination"
const val heapContentCardCtaPlacementKey = "contentCardCtaPlacement"
const val heapContentCardPositionKey = "contentCardPosition"
const val heapContentCardSourceKey = "contentCardSource"

const val heapAddonSKUKey = "addonSKU"
const val heapAddonKindKey = "addonKind"
const val heapAddonNameKey = "addonName"
const val heapAddonPriceKey = "addonPrice"
const val heapAddonCurrencyKey = "addonCurrency"
/**
 * These have no Key suffix; their names mark them as add-on placement values rather than keys.
 */
const val heapAddonPlacementDetailsModal = "detailsModal"
const val heapAddonPlacementConfigModal = "configModal"

const val heapAnimationTypeKey = "animationType"

// Google Pay
const val heapGooglePayShownKey = "googlePayShown"
