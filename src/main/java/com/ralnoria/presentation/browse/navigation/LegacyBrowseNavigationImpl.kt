/*
 * Builds a product-details intent for productId, passing null for newIntent's two remaining
 * arguments, then opens it.
 */
package com.ralnoria.presentation.browse.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralnoria.presentation.navigation.browse.LegacyBrowseNavigation
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import javax.inject.Inject

class LegacyBrowseNavigationImpl @Inject constructor() : LegacyBrowseNavigation {
    override fun navigateToProductDetails(context: Context, productId: Int, launcher: ActivityResultLauncher<Intent>?) {
        val intent = ProductDetailsActivity.newIntent(context = context, productId = productId, null, null)
        // With a launcher, the caller receives the activity's result; without one, startActivity
        // opens it and no result comes back.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
