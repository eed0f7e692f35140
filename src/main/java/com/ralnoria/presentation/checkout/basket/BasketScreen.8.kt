package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.OasysTheme

/**
 * Renders once per value from LoggedInPreviewProvider, each in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun EmptyBasketContentPreview(
    @PreviewParameter(LoggedInPreviewProvider::class) isLoggedIn: Boolean,
) {
    OasysTheme {
        // Arguments are positional, so they must follow BasketContent's parameter order; with many
        // adjacent lambdas and Booleans, an inserted or reordered parameter can still compile but
        // feed values to the wrong slots.
        BasketContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            isLoggedIn,
            emptyList(),
            false,
            {},
            false,
            false,
            false,
            null,
            null,
            "",
            null,
            false,
            false,
            {},
            {},
            null,
            false,
        )
    }
}

@PreviewLightDark
@Composable
private fun BasketContentWithOrdersPreview(
    @PreviewParameter(OrdersPreviewProvider::class) orders: List<ViewCheckoutOrder>,
) {
    OasysTheme {
        // Same argument layout as the empty preview, but logged in and with provider-supplied
        // orders.
        BasketContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            true,
            orders,
            false,
            {},
            false,
            false,
            false,
            null,
            null,
            "",
            null,
            false,
            false,
            {},
            {},
            null,
            false,
        )
    }
}

@PreviewLightDark
@Composable
private fun BasketCodeButtonPreview(
    @PreviewParameter(HasAvailableVouchersPreviewProvider::class) hasAvailableVouchers: Boolean,
) {
    OasysTheme {
        // Only the voucher flag varies; every other parameter keeps its default.
        BasketCodeButton(
            hasAvailableVouchers = hasAvailableVouchers,
        )
    }
}

@PreviewLightDark
@Composable
private fun ErrorBasketContentPreview() {
    OasysTheme {
        BasketContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            false,
            emptyList(),
            false,
            {},
            false,
            false,
            false,
            null,
            null,
            "",
            null,
            false,
            false,
            {},
            {},
            null,
            false,
        )
    }
}
