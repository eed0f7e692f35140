/*
 * Holds one campaign card's display, styling and action settings, all optional except the id, plus
 * string parsers for its alignment and action enums.
 */
package com.ralnoria.content.model

import java.time.LocalDate

/**
 * Data model for TargetedCampaign
 */
data class TargetedCampaign(
    override val id: String,
    val imageUrl: String? = null,
    val deeplink: String? = null,
    val title: String? = null,
    val message: String? = null,
    val backgroundColour: String? = null,
    val textColour: String? = null,
    val alignment: Alignment? = null,
    val ctaText: String? = null,
    val ctaBackgroundColour: String? = null,
    val ctaTextColour: String? = null,
    val weight: Double? = null,
    val lastModifiedDate: LocalDate? = null,
    val action: TargetedCampaignAction? = null,
    val campaignName: String? = null,
) : CampaignCard {

    enum class Alignment {
        CENTER, JUSTIFY, LEFT, RIGHT;

        companion object {
            /**
             * Matches only lowercase input against each lowercased constant name, so "left" gives
             * LEFT, while "Left" or an unknown value makes first throw NoSuchElementException.
             */
            fun fromString(value: String): Alignment {
                return Alignment.entries.first { it.toString().lowercase() == value }
            }
        }
    }

    enum class TargetedCampaignAction(val value: String) {
        JOIN_REWARDS("join-rewards");

        companion object {
            /**
             * Unlike Alignment.fromString, this returns null rather than throwing when no
             * constant's value equals the input, such as for any string but "join-rewards".
             */
            fun fromValue(value: String): TargetedCampaignAction? =
                TargetedCampaignAction.entries.firstOrNull { it.value == value }
        }
    }
}
