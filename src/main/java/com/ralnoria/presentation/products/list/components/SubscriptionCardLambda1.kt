/*
 * Defines a stored composable that draws a subscription card's close icon at 36dp. It passes a
 * content description, so accessibility services can announce the icon.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R

internal val SubscriptionCardLambda1: @Composable () -> Unit = {
  Image(
      painterResource(R.drawable.ic_close_subscription_card), "Close Subscription Card",
      modifier =
          Modifier.size(36.dp),
  )
}
