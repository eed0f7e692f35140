/*
 * Lists named operations, among them product, order, address, occasion, card, delivery-date and
 * account requests, as bare constants with no fields or methods. No values are assigned, so
 * inserting a constant shifts the ordinal of each one after it.
 */
package com.ralnoria.common;

public enum ETiming {
    Products,
    GetBouquets,
    GetShippingOptions,
    GetShippingCountries,
    GetCards,
    GetOrders,
    UpdateOrder,
    GetAddresses,
    CreateAddress,
    GetOccasions,
    AddOccasion,
    UpdateOccasion,
    DeleteOccasion,
    AddCard,
    DeleteCard,
    SigninWithEmail,
    SigninWithFacebook,
    Signup,
    RequestCreateUser,
    SubmitOrder,
    GetNextDeliveryDates,
    GetUndeliverableDates,
    CheckEmailRegistered,
    GetPricingForDiscountCode,
    SetDeviceToken,
    RequestPasswordReset,
    ResetPassword,
    ChangePassword,
    UpdateDelivery,
    GetUndeliverableAreas,
    GetUser,
    GetConfig,
    GetDeliveryDates,
    FindAddressWithSearch,
    GetAddressDetails,
    GetCountries,
    GetAddressCheck,
    DeleteAddress,
    GetGiftCardImages,
    GetConfigStripeAcc
}
