/*
 * Pairs a Compose text style with capitalize and uppercase flags.
 */
package com.alnovo.ui

import androidx.compose.ui.text.TextStyle

data class OasysTextStyle(
    val style: TextStyle = TextStyle.Default,
    val shouldCapitalize: Boolean = false,
    val shouldUppercase: Boolean = false,
)
