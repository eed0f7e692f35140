package com.ralnoria.presentation.main.account.components

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview the account components share: drawn on the default background.
 */
@Preview(showBackground = true)
annotation class BaseStylePreview
