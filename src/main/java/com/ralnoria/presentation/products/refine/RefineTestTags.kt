/*
 * Holds the test tag string for the refine screen.
 */
package com.ralnoria.presentation.products.refine

object RefineTestTags {
    const val ScreenTestTag = "RefineScreen"
}
