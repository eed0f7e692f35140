/*
 * Declares a composable for bundle orders whose body is empty, so it emits no UI.
 */
package com.ralnoria.presentation.orders.screens

import androidx.compose.runtime.Composable

@Composable
fun BundleOrder() {
}
