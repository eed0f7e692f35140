package com.ralnoria.presentation.checkout.navigation

import com.ralnoria.presentation.navigation.DestinationArgument

// The enum's own name satisfies DestinationArgument.name.
enum class DestinationArg : DestinationArgument {
    /**
     * Entry names are used verbatim as argument and saved-state keys, so renaming one changes the
     * key.
     */
    ORDER_ID,
    SHOULD_REFRESH_PURCHASE
}
