/*
 * Loads a targeted campaign's imageUrl through Coil and draws it cropped at the fixed ImageHeight
 * across the full width. This mirrors the image branch of GenericCampaignMedia.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign

internal class TargetedCampaignImage(private val campaign: ViewTargetedCampaign) {
    @Composable
    operator fun invoke() {
        // SubcomposeAsyncImage composes the loading slot while the request runs. A one-box
        // skeleton sized to ImageHeight therefore fills the same area until the image arrives.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context = LocalContext.current)
                .data(campaign.imageUrl)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .requiredHeight(ImageHeight)
                .fillMaxWidth(),
            loading = {
                SkeletonPlaceHolder(
                    modifier = Modifier
                        .matchParentSize()
                        .requiredSize(ImageHeight),
                    numberOfBoxes = 1,
                )
            },
            contentScale = ContentScale.Crop,
        )
    }
}
