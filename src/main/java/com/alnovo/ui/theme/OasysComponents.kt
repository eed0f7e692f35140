package com.alnovo.ui.theme

import androidx.compose.runtime.Stable

/**
 * Theme component values.
 */
@Stable data class OasysComponents(val pricing: OasysPricing = OasysPricing())
