/*
 * Holds one shared composable for the Loading slot of a subcomposed async image.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

object ProductCardSingletons {
  /**
   * requiredSize keeps the spinner at 36dp square whatever size constraints the image slot passes
   * in.
   */
  @JvmField
  val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
      @Composable { it: AsyncImagePainter.State.Loading ->
    ProgressSpinner(Modifier.requiredSize(36.dp),)
  }
}
