/*
 * Opens a product's details by its numeric id, and an optional launcher lets the caller receive a
 * result Intent.
 */
package com.ralnoria.presentation.navigation.browse

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface LegacyBrowseNavigation {

    fun navigateToProductDetails(
        context: Context,
        productId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )
}
