/*
 * Sealed root of the payment method types, allowing exhaustive when-expressions over them.
 */
package com.ralnoria.payment_method.model

sealed class DomainPaymentMethod
