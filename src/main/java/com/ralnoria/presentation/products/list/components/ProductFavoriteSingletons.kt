/*
 * Keeps three stored composables. One is a hint card whose AnimatedVisibilityScope receiver means
 * it is meant as content inside AnimatedVisibility. The other two are fixed-argument
 * ProductFavorite calls, one for the saved-and-favourite state and one for the plain unfavourited
 * state. Both pass empty click handlers, so they show a state but do nothing when tapped.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.ui.shared.headline5
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysCard

object ProductFavoriteSingletons {
  @JvmField
  val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
    OasysCard(
        modifier = Modifier.widthIn(max = 230.dp).padding(end = 18.dp),
        cardColors = CardDefaults.cardColors(containerColor = colorResource(R.color.yellow_hint)),
    ) {
      // The text copies headline5 and overrides only size and weight, so any other headline5
      // settings still apply.
      OasysText(
          text = stringResource(R.string.favourites_remove_item),
          style = headline5.copy(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
          ), modifier = Modifier.padding(12.dp)
      )
    }
  }

  @JvmField
  val lambda3: @Composable () -> Unit = {
    ProductFavorite(showSavedHint = true, isFavorite = true, onFavoriteClicked = {},)
  }

  @JvmField
  val lambda4: @Composable () -> Unit = {
    ProductFavorite(showSavedHint = false, isFavorite = false, onFavoriteClicked = {},)
  }
}
