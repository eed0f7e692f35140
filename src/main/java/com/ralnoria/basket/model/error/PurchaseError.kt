/*
 * Models purchase failures as a sealed set of BackendError subtypes; the parent passes code,
 * detail and title up to BackendError.
 */
package com.ralnoria.basket.model.error

import com.ralnoria.models.error.BackendError

sealed class PurchaseError(
    override val detail: String? = null,
    override val title: String? = null,
    override val code: String? = null
) : BackendError(code, detail, title) {
    /**
     * Only detail and title are forwarded, so code stays null for both subtypes.
     */
    data class AddonNotAvailable(
        override val detail: String? = null,
        override val title: String? = null
    ) : PurchaseError(detail, title)

    data class UnknownError(
        override val detail: String? = null,
        override val title: String? = null
    ) : PurchaseError(detail, title)
}
