package com.ralnoria.presentation.navigation

import androidx.navigation.NavBackStackEntry

/**
 * The value given for the argument's placeholder in the route, read as a String; "" when the entry
 * has none.
 */
fun NavBackStackEntry.getParam(argument: DestinationArgument): String =
    arguments?.getString(argument.name).orEmpty()
