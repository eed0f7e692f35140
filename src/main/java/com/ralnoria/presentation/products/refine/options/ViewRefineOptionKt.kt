/*
 * Returns the first option whose filter is a T, or null if there is none.
 */
@file:JvmName("ViewRefineOptionKt")

package com.ralnoria.presentation.products.refine.options

inline fun <reified T> List<ViewRefineOption>.getOptionWithFilter(): ViewRefineOption? =
    find { it.filter is T }
