/*
 * Shared centring for product layouts, both horizontally and in text.
 */
package com.ralnoria.ui.shared

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

val horizontalProductAlignment = Alignment.CenterHorizontally
val productTextAlign = TextAlign.Center
