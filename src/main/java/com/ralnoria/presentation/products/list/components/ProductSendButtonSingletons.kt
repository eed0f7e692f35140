/*
 * Holds a send button's label as a stored RowScope composable, so it fits a row-scoped content
 * slot such as a button's.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.alnovo.ui.OasysText

object ProductSendButtonSingletons {
  @JvmField
  val lambda1: @Composable RowScope.() -> Unit = {
    OasysText(text = stringResource(R.string.product_fragment_send),)
  }
}
