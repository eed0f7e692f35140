package com.ralnoria.presentation.shared.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Holds a string that may be supplied dynamically
 * alongside an optional string resource ID as a fallback.
 *
 * Use [isEmpty] to check whether any value or fallback is present before rendering,
 * and [render] to resolve the string — dynamic content takes precedence over the resource fallback.
 */
data class DynamicString(
    val dynamic: String? = null,
    @param:StringRes val fallback: Int? = null,
) {
    /**
     * Only a null dynamic falls back to the resource; returns null when both are absent.
     */
    @Composable
    fun render(): String? = dynamic ?: fallback?.let { stringResource(it) }

    /**
     * Checks presence, not content: true exactly when render returns null.
     */
    fun isEmpty(): Boolean = dynamic == null && fallback == null
}
