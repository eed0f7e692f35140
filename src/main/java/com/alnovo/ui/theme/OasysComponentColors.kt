/*
 * Wraps the price colour set as the only component-level colour group, using its defaults.
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.Stable

@Stable
data class OasysComponentColors(val price: OasysPriceColors = OasysPriceColors())
