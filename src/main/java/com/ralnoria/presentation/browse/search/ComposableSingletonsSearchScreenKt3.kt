/*
 * Shows the search_occasion_filter_all string resource as themed text inside a Box, resolved for
 * the current locale.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.browse.R
import com.alnovo.ui.OasysText

internal object ComposableSingletonsSearchScreenKt3 {
    val lambda: @Composable BoxScope.() -> Unit = {
        OasysText(
            text = stringResource(id = R.string.search_occasion_filter_all),
        )
    }
}
