/*
 * Groups string constants for each category by market, and not every category defines every
 * market.
 */
package com.ralnoria.presentation.main.whatsnew

internal object Tag {

    object Flowers {

        const val UK = "flowers"
        const val DE = "blumen"
    }

    object Plants {

        const val UK = "plants"
        const val DE = "pflanzen"
    }

    object Occasions {

        const val UK = "occasions"
    }

    /**
     * Only this group defines an IRE value.
     */
    object Gifts {

        const val UK = "gift-edit"
        const val DE = "abos"
        const val IRE = "flower-subscriptions"
    }
}
