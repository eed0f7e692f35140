/*
 * Tracks the origin screen only when it is non-null.
 */
package com.ralnoria.presentation.checkout

private suspend fun CheckoutViewModel.trackPreviousScreen(originScreen: String?) {
    originScreen?.let { trackScreen(it) }
}
