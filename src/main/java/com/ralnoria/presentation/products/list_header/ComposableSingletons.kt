/*
 * Holds composable preview content as stored lambda values, each rendering one fixed state with
 * empty click handlers. In the list header object, lambda-2 passes lambda-1 as the Surface
 * content, so the view switch sits on the theme's primary background colour. The shop tab lambdas
 * share one countryEmoji string and differ only in basket size and, in lambda-4, the top bar flag.
 */
package com.ralnoria.presentation.products.list_header

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.ralnoria.ui.products.ProductsListViewType
import com.alnovo.ui.OasysTheme

/**
 * Preview content for the products list header.
 */
object ComposableSingletonsProductsListHeaderKt {
    internal val `lambda-1`: (@Composable () -> Unit) = @Composable {
      SwitchListView(
          onSingleViewClicked = { },
          onGridViewClicked = { },
          listViewType = ProductsListViewType.SINGLE,
      )
    }

    internal val `lambda-2`: (@Composable () -> Unit) = @Composable {
      Surface(
          color = OasysTheme.colors.backgroundColors.primary,
          content = `lambda-1`,
      )
    }

    internal val `lambda-3`: (@Composable () -> Unit) = @Composable {
      // Pairs an empty product count with a non-zero refine count of 6, so both counters appear in
      // one state.
      ProductsListHeader(
          listViewType = ProductsListViewType.SINGLE,
          onSingleViewClicked = { },
          onGridViewClicked = { },
          productsCount = 0,
          onRefineClicked = { },
          refineCount = 6,
      )
    }
}

/**
 * Preview content for the shop tab header.
 */
object ComposableSingletonsShopTabHeaderKt {
    internal val `lambda-1`: (@Composable () -> Unit) = @Composable {
      // basketOrdersSize goes 0, 2, 12 across lambdas 1 to 3, covering an empty basket and a
      // one-digit and a two-digit count.
      ShopTabHeader(
          countryEmoji = "\uD83C\uDDEC\uD83C\uDDE7",
          basketOrdersSize = 0,
      )
    }

    internal val `lambda-2`: (@Composable () -> Unit) = @Composable {
      ShopTabHeader(
          countryEmoji = "\uD83C\uDDEC\uD83C\uDDE7",
          basketOrdersSize = 2,
      )
    }

    internal val `lambda-3`: (@Composable () -> Unit) = @Composable {
      ShopTabHeader(
          countryEmoji = "\uD83C\uDDEC\uD83C\uDDE7",
          basketOrdersSize = 12,
      )
    }

    /**
     * Matches lambda-3 apart from showNewTopBar, so the pair shows only that flag's effect.
     */
    internal val `lambda-4`: (@Composable () -> Unit) = @Composable {
      ShopTabHeader(
          countryEmoji = "\uD83C\uDDEC\uD83C\uDDE7",
          basketOrdersSize = 12,
          showNewTopBar = true,
      )
    }
}
