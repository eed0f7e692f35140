/*
 * Bancontact payment method as a single shared instance carrying no data.
 */
package com.ralnoria.payment_method.model

data object DomainBancontact : DomainPaymentMethod()
