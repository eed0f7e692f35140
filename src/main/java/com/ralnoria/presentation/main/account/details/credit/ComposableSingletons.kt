/*
 * Holds two composable lambdas as single shared instances. One draws the shop-now label inside a
 * row scope. The other draws the whole credit screen with fixed sample values. Neither keeps
 * state, so either can be used any number of times.
 */
package com.ralnoria.presentation.main.account.details.credit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.alnovo.ui.OasysText

object ComposableSingletonsAccountCreditScreenKt {
  /**
   * Reads the label from string resources during composition, so the text follows the current
   * locale and configuration.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = { OasysText(text = stringResource(id = R.string.credit_shop_now)) }

  /**
   * Renders the credit screen with fixed sample values, callbacks that do nothing and no
   * Mention Me discount.
   */
  internal val lambda_2: @Composable () -> Unit = {
    AccountCreditScreen(
        onBackPressed = {
    },
        onShopNowClicked = {
    },
        onMentionMeShareClicked = {
    },
        userName = "Alex Sample",
        userEmail = "alex.sample@example.com",
        credit =
            "convallis",
        hasCredit = false,
        mentionMeDiscount = null,
    )
  }
}
