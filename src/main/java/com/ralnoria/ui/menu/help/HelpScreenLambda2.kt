/*
 * Holds a RowScope composable that shows the help_chat_unavailable_ok string through OasysText,
 * the same content Lambda1 gives.
 */
package com.ralnoria.ui.menu.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.alnovo.ui.OasysText

internal object ComposableHelpScreenLambda2 {
    val instance: @Composable RowScope.() -> Unit = {
        OasysText(stringResource(R.string.help_chat_unavailable_ok))
    }
}
