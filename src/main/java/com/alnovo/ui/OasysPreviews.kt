package com.alnovo.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a component on the light and on the dark system theme.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class OasysPreviews
