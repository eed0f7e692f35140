/*
 * Declares a composable that takes a reason text and a dismiss callback.
 */
package com.ralnoria.presentation.browse.search.components

import androidx.compose.runtime.Composable

@Composable
fun SearchReasonPopup(
    reason: String,
    onDismissRequest: () -> Unit
) = Unit
