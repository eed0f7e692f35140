/*
 * Holds three fixed composable lambdas. The first shows EmailError inside an animated visibility
 * scope, the second shows the localized sign-up label inside a row, and the third renders
 * EmailDiscount as visible with code "discount" and amount "15%".
 */
package com.ralnoria.presentation.products.email_discount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.alnovo.ui.OasysText

internal object ComposableSingletonsEmailDiscountKt {
  val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
    EmailError();
  }

  val lambda2: @Composable RowScope.() -> Unit = @Composable {
    OasysText(stringResource(R.string.email_discount_sign_up));
  }

  val lambda3: @Composable () -> Unit = @Composable {
    EmailDiscount(isVisible = true, discountCode = "discount", discountAmount = "15%");
  }
}
