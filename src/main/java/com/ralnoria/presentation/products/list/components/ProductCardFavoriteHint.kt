/*
 * Shows a favourite-saved hint by setting the given state true, then false three seconds later.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showFavoriteSavedHint(isFavoriteSavedHintVisible: MutableState<Boolean>) {
    isFavoriteSavedHintVisible.value = true
    kotlinx.coroutines.delay(3000)
    isFavoriteSavedHintVisible.value = false
}
