/*
 * Holds two composable lambdas. The first shows an opt-in text built from a string resource with
 * three link arguments, where tapping a link starts a WebActivity for that URL. The second runs
 * the first inside OasysTheme so it can be rendered on its own.
 */
package com.ralnoria.ui.basket

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysTheme

internal object ComposableSingletonsBasketActivityKt {
  /**
   * Soft acceptance opt-in text whose legal links open in a [WebActivity].
   */
  internal val lambda_1: @Composable () -> Unit =
      @Composable {
        // The context is read from the composition and used as the remember key, so the click
        // handler is rebuilt only when the context changes.
        val context = LocalContext.current

        // The three URL arguments are formatted into the resource in order.
        // toAnnotatedStringWithLinks receives the handler that opens each tapped URL.
        OasysAnnotatedText(
            text = stringResource(
                id = R.string.basket_soft_acceptance_opt_in,
                "https://www.shop-de.example/agb",
                "https://www.shop-de.example/widerrufsbelehrung",
                "https://www.shop.example/datenschutzerklaerung"
            ).toAnnotatedStringWithLinks(
                remember(context) {
                  { url: String ->
                    context.startActivity(
                        WebActivity.createIntent(context, url)
                    )
                  }
                }
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = OasysTheme.typography.bodySupporting
        )
      }


  /**
   * [lambda_1] wrapped in the Oasys theme.
   */
  internal val lambda_2: @Composable () -> Unit =
      @Composable { OasysTheme { lambda_1() } }


}
