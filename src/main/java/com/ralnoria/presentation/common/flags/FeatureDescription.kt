/*
 * Answers whether a given Feature is switched on.
 */
package com.ralnoria.presentation.common.flags

interface FeatureDescription {
    fun isEnabled(feature: Feature): Boolean
}
