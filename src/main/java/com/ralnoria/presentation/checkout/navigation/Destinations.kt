package com.ralnoria.presentation.checkout.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions

import com.ralnoria.presentation.navigation.Destination

// Extension functions to ease navigation management.

/**
 * Navigate to a [Destination] and pop the back stack up to it, optionally including it,
 * then apply [buildExtras] to its back stack entry.
 */
fun NavController.popUpTo(
    destination: Destination,
    inclusive: Boolean = false,
    buildExtras: (NavBackStackEntry.() -> Unit) = {},
) {
    // Entries above an existing destination entry are popped before the new one is pushed. With
    // inclusive set, that existing entry is popped too.
    this.navigate(
        destination.route,
        navOptions {
            popUpTo(destination.route) { this.inclusive = inclusive }
        }
    )

    // Runs after navigate, so the route is on the back stack and the topmost matching entry gets
    // the extras.
    getBackStackEntry(destination.route).apply(buildExtras)
}

// Arguments
fun NavBackStackEntry.getParam(key: DestinationArg): String? = arguments?.getString(key.name)

// Shared Data
fun <T> NavBackStackEntry.getData(key: DestinationArg): T? = savedStateHandle[key.name]

/**
 * Stored in savedStateHandle under the enum name, and read back with getData using the same key.
 */
fun <T> NavBackStackEntry.setData(key: DestinationArg, value: T) {
    savedStateHandle[key.name] = value
}
