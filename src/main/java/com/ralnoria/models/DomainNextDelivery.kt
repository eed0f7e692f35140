/*
 * Pairs a shipping option with a delivery date; both are nullable and neither has a default.
 */
package com.ralnoria.models

import java.util.Date

data class DomainNextDelivery(val shippingOption: DomainShippingOption?, val deliveryDate: Date?)
