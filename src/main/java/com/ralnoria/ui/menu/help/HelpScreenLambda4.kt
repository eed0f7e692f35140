/*
 * Holds a RowScope composable that shows the help_help_fast string through OasysText. Lambda5
 * holds identical content.
 */
package com.ralnoria.ui.menu.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.alnovo.ui.OasysText

internal object ComposableHelpScreenLambda4 {
    val instance: @Composable RowScope.() -> Unit = {
        OasysText(stringResource(R.string.help_help_fast))
    }
}
