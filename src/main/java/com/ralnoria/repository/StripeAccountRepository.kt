/*
 * Looks up a payment account id as an Int for a shipping country.
 */
package com.ralnoria.repository

interface StripeAccountRepository {

    suspend fun getStripeAccountID(shippingCountryID: Int): Int

}
