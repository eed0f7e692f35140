/*
 * Loading placeholder and design-time preview for the product image carousel. ProductImagesLoading
 * ignores the loading state it is given and shows a fixed-size spinner.
 */
package com.ralnoria.presentation.products.details.components

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

@Composable
private fun SubcomposeAsyncImageScope.ProductImagesLoading(state: AsyncImagePainter.State.Loading) {
    // requiredSize keeps the spinner at 36dp even when the parent's constraints are smaller or
    // larger.
    ProgressSpinner(
        modifier = Modifier.requiredSize(36.dp)
    )
}

@Preview
@Composable
private fun ProductImagesPreview() {
    // Two sample image URLs let the preview show more than one carousel entry.
    ProductImages(
        images = listOf(
            "https://images-staging.example/letterbox-main/sample-product/android_thumb/sample-image-1.jpg",
            "https://images-staging.example/addon-carousel/sample-product/android_carousel/sample-image-2.jpg"
        )
    )
}
