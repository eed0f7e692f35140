package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.alnovo.ui.OasysTheme

/**
 * Rendered once for each value that IsOptedInPreviewProvider supplies.
 */
@Composable
private fun BasketMarketPreferencesPreview(
    @PreviewParameter(provider = IsOptedInPreviewProvider::class) isOptedIn: Boolean,
) {
    OasysTheme {
        // The empty lambdas make taps do nothing in the preview.
        BasketMarketingPreferences(
            isOptedIn,
            {},
            { },
            true,
            true
        )
    }
}
