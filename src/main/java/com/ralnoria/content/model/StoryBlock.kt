/*
 * Segmented content block for a story with an image, optional text and up to two call-to-action
 * title and link pairs. Each nested enum offers a fromString that maps a raw string to a constant
 * and falls back to a default when nothing matches.
 */
package com.ralnoria.content.model

data class StoryBlock(
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String,
    val imageAltText: String,
    val imageAlignment: ImageAlignment,
    val primaryCtaTitle: String? = null,
    val primaryCtaLink: String? = null,
    val secondaryCtaTitle: String? = null,
    val secondaryCtaLink: String? = null,
    val storyBlockType: StoryBlockType,
    val brandedBackgroundColor: BrandedBackgroundColor,
    val nonBrandedBackgroundColor: String? = null,
    val overrideTextColor: Boolean = false,
): ContentBlock.Segmented() {

    enum class ImageAlignment {
        LEFT,
        RIGHT;

        companion object {
            /**
             * Only the lowercase name matches, so "right" gives RIGHT, while "Right" or unknown
             * text gives LEFT.
             */
            fun fromString(value: String): ImageAlignment {
                return ImageAlignment.entries.find { it.toString().lowercase() == value } ?: LEFT
            }
        }
    }

    enum class BrandedBackgroundColor(val value: String) {
        DARK_PINE("dark-pine"),
        LEMON("lemon"),
        PINE("pine"),
        LINEN("linen"),
        WHITE("white");

        companion object {
            /**
             * Matching uses the hyphenated value, so "dark-pine" gives DARK_PINE and any other
             * text gives WHITE.
             */
            fun fromString(value: String): BrandedBackgroundColor {
                return BrandedBackgroundColor.entries.find { it.value == value } ?: WHITE
            }
        }
    }

    enum class StoryBlockType {
        INFORM,
        SPOTLIGHT;

        companion object {
            /**
             * Uses the same lowercase-name match: "spotlight" gives SPOTLIGHT, and any other input
             * gives INFORM.
             */
            fun fromString(value: String): StoryBlockType {
                return StoryBlockType.entries.find { it.toString().lowercase() == value } ?: INFORM
            }
        }
    }
}
