/*
 * iDEAL payment method whose IDealBank must always be supplied.
 */
package com.ralnoria.payment_method.model

import com.ralnoria.models.IDealBank

data class DomainIDeal(
    val iDealBank: IDealBank
) : DomainPaymentMethod()
