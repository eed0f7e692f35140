/*
 * Shows a product's images as a swipeable horizontal pager, with a page indicator overlaid near
 * the bottom edge. One remembered pager state drives both the pages and the indicator, so the
 * active dot follows each swipe. Each page loads its image URL asynchronously, shows a spinner
 * while loading, and crops the image to fill the page.
 */
package com.ralnoria.presentation.products.details.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.presentation.common.pager.HorizontalPagerIndicator
import com.ralnoria.presentation.products.productImagesActiveIndicatorColor
import com.alnovo.ui.OasysTheme
import kotlin.math.abs

@Composable
fun ProductImages(
    modifier: Modifier = Modifier,
    images: List<String>,
) {
    // The page count is read through a lambda, so it follows the current size of images.
    val pagerState = rememberPagerState(
        pageCount = {
            images.size
        }
    )
    Box(modifier = modifier.fillMaxWidth()) {
        // pageOffset is how far this page is from the settled position; e.g. currentPage 1, index
        // 2, fraction 0.25 gives abs(1 - 2 + 0.25) = 0.75.
        HorizontalPager(state = pagerState) { index ->
            val pageOffset = abs(
                pagerState.currentPage - index + pagerState.currentPageOffsetFraction,
            )
            // getOrNull leaves a page blank instead of throwing if the list shrinks while the
            // pager still asks for an old index.
            val image = images.getOrNull(index)
            image?.let {
                // The URL string also serves as the content description.
                SubcomposeAsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(image)
                        .crossfade(true)
                        .build(),
                    contentDescription = image,
                    modifier = Modifier
                        .fillMaxSize()
                        .pageTransition(pageOffset),
                    loading = {
                        CircularProgressIndicator()
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Filling the outer Box makes this layer sit over the pager, so the indicator is drawn on
        // the image 18dp above the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 18.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Sharing pagerState keeps the 12dp active dot on the current page and 6dp dots
            // elsewhere.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                activeColor = colorResource(productImagesActiveIndicatorColor),
                inactiveColor = colorResource(R.color.brand_white),
                activePagerIndicatorSize = 12.dp,
                inactivePagerIndicatorSize = 6.dp
            )
        }
    }
}

// Applies no transition; the modifier is returned unchanged.
private fun Modifier.pageTransition(pageOffset: Float): Modifier = this

@Preview
@Composable
private fun ProductImagesPreview() {
    OasysTheme {
        // Uses two URLs so the preview shows more than one indicator dot.
        ProductImages(
            images = listOf(
                "https://cdn.example/products/1",
                "https://cdn.example/products/2"
            )
        )
    }
}
