/*
 * Describes one shipping method, tied to a carrier and a shipping country only by their ids, with
 * flags for the phone and gift card fields. Every property defaults to null, so
 * DomainShippingMethod() builds an empty instance, and Serializable allows Java serialization.
 */
package com.ralnoria.models

import java.io.Serializable

data class DomainShippingMethod(val id: Int? = null,
                                val name: String? = null,
                                val description: String? = null,
                                val noteLength: Int? = null,
                                val carrierId: Int? = null,
                                val shippingCountryId: Int? = null,
                                val showPhoneNumberField: Boolean? = null,
                                val phoneNumberRequired: Boolean? = null,
                                val showGiftCardFields: Boolean? = null) : Serializable
{}
