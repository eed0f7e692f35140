package com.ralnoria.presentation.products.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ralnoria.R
import com.alnovo.ui.OasysText

/**
 * Composable lambdas shared by the product details screen.
 */
object ComposableSingletonsProductDetailsKt {
  /**
   * Back navigation icon.
   */
  internal var lambda1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_arrow_left),
      contentDescription = "Go back"
    )
  }

  /**
   * Label of the send button.
   */
  internal var lambda2: @Composable RowScope.() -> Unit = {
    OasysText(stringResource(R.string.product_fragment_send))
  }
}
