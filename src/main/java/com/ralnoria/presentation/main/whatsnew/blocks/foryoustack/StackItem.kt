/*
 * One stack entry: either a wrapped campaign or the single placeholder object.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import com.ralnoria.presentation.main.whatsnew.model.ViewCampaign

internal sealed interface StackItem {

    data class Campaign(val campaign: ViewCampaign) : StackItem

    data object Placeholder : StackItem

}
