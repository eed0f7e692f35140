/*
 * Returns the repository's fetchGiftCardUrl as a bound suspend function reference.
 */
package com.ralnoria.data.repository.orders

private fun fetchGiftCardUrlReference(
    repository: OrdersRepositoryImpl,
): suspend (Int?, Int?, Int?) -> String? =
    repository::fetchGiftCardUrl
