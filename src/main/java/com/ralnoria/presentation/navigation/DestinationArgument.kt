/*
 * Supplies the placeholder name that Destination wraps in braces inside its route.
 */
package com.ralnoria.presentation.navigation

interface DestinationArgument {
    val name: String
}
