/*
 * Renders a row for an account screen: an order image loaded from a URL sits beside a column
 * holding the recipient name and the delivery date. The preview supplies sample values inside
 * OasysTheme.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.presentation.main.accountLatestOrderDeliveryDateStyle
import com.ralnoria.presentation.main.accountLatestOrderRecipientNameStyle
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * imageUrl is nullable and is passed both as the image request data and as the image's content
 * description, while both text values are shown exactly as given.
 */
@Composable
fun LatestOrder(
    imageUrl: String?,
    recipientName: String,
    deliveryDate: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The empty loading slot draws nothing while the request runs. requiredSize fixes an 80 by
        // 80 dp square whatever the parent's constraints, and Crop fills that square by trimming
        // any overflow.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
            contentDescription = imageUrl,
            modifier = Modifier
                .requiredSize(80.dp),
            loading = { },
            contentScale = ContentScale.Crop
        )
        // The recipient name sits above the delivery date, both start-aligned, 12 dp to the right
        // of the image because of the row's spacedBy.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OasysText(recipientName, style = accountLatestOrderRecipientNameStyle)
            OasysText(deliveryDate, style = accountLatestOrderDeliveryDateStyle)
        }
    }
}

@Preview
@Composable
fun LatestOrderPreview() {
    OasysTheme {
        LatestOrder(
            imageUrl = "https://images.example/order.jpg",
            recipientName = "Sample Recipient",
            deliveryDate = "Monday 1 January"
        )
    }
}
