package com.ralnoria.presentation.orders.giftcards

/**
 * Immutable UI state for the "Gift Message" screen.
 *
 * @property message The current text that the user has typed as the gift message.
 * @property isLoading Indicates whether an asynchronous operation is in progress.
 * @property trimMessage A helper property that returns `message.trim()`, i.e. the input text with
 *   leading and trailing whitespace removed.
 */
data class GiftMessageScreenState(
    val totalPrice: String = "",
    val message: String = "",
    val isLoading: Boolean = false,
) {
    /**
     * Recomputed on every read and left out of equals and copy; a whitespace-only message yields
     * an empty string.
     */
    val trimMessage get() = message.trim()
}
