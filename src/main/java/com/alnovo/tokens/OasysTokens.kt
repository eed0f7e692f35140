/*
 * Holds the design-system values as read-only properties of one Kotlin object, grouped into
 * animation, border, color, component, prose, radius, size, spacing, typography and brand
 * sections. Nothing is computed: each property is a literal, and Kotlin infers its type (Int,
 * Double, String or List<Float>) from that literal. Numbers carry no unit, so the caller applies a
 * density or time unit when it reads them. Many semantic and component tokens repeat a palette
 * value as a copied literal rather than referring to the palette property. The object therefore
 * keeps no link between them, and each copy has to be edited on its own.
 */
package com.alnovo.tokens

/**
 * Oasys Design System Tokens for Android
 *
 * Usage:
 *   val primary = OasysTokens.oasys_color_interaction_foreground_primary
 *   val spacing = OasysTokens.oasys_spacing_default.dp
 *   val fontSize = OasysTokens.oasys_typography_body_body_font_size.sp
 */
object OasysTokens {

    // --- Animation ---
    val oasys_animation_duration = 200
    /**
     * Every property here is a plain val, not const val, so each is read through a getter and none
     * can be used where Kotlin needs a compile-time constant, such as an annotation argument.
     * Durations are bare Ints: 700 and 1500 are 3.5 and 7.5 times the default of 200, in whatever
     * time unit the caller reads them in.
     */
    val oasys_animation_duration_long = 700
    val oasys_animation_duration_progress = 1500
    /**
     * Holds four Floats that a consumer reads by position, so their order matters. The property is
     * typed as a read-only List, so callers cannot add or replace elements through it.
     */
    val oasys_animation_timing_function_progress: List<Float> = listOf(0.3f, 0.01f, 0.0f, 1.0f)
    /**
     * Values are not confined to 0..1: the second entry is -0.01f, so any code that converts these
     * lists has to carry negative entries through unchanged.
     */
    val oasys_animation_timing_function_soft: List<Float> = listOf(0.77f, -0.01f, 0.59f, 0.98f)

    // --- Border ---
    val oasys_border_width_focus = 2
    /**
     * The focus offset is twice the focus width, 4 against 2.
     */
    val oasys_border_width_focus_offset = 4
    val oasys_border_width_primary = 1
    val oasys_border_width_prominent = 2

    // --- Color ---
    val oasys_color_blue_20 = -1974287
    /**
     * Colors are Ints in Android's packed ARGB layout, with alpha in the top byte. Every opaque
     * color therefore has the sign bit set and is negative. For example, -1 is 0xFFFFFFFF, the
     * opaque white that oasys_color_white also holds, while 0 is fully transparent.
     */
    val oasys_color_blue_50 = -14192132
    val oasys_color_blue_60 = -12568443
    val oasys_color_blush_30 = -24704
    val oasys_color_blush_70 = -2745856
    val oasys_color_blush_beige = -595492
    val oasys_color_blush_blush = -24704
    val oasys_color_blush_copper = -2584456
    val oasys_color_blush_light = -469058
    val oasys_color_blush_lush = -12352
    val oasys_color_blush_pale = -1804
    /**
     * Brand tokens repeat palette values as copied literals: -132984 here is the same Int as
     * oasys_color_yellow_50, yet changing yellow_50 leaves this token as it is.
     */
    val oasys_color_brand_background_highlight = -132984
    val oasys_color_brand_background_primary = -1
    val oasys_color_brand_background_quaternary = -13806525
    val oasys_color_brand_background_secondary = -398121
    val oasys_color_brand_background_tertiary = -12289692
    /**
     * -14277082 is also the value of oasys_color_grey_90, and the same Int recurs in most primary
     * foreground, border and button tokens below. The _on_dark variants swap it for -1, white.
     */
    val oasys_color_brand_border_primary = -14277082
    val oasys_color_brand_border_primary_on_dark = -1
    val oasys_color_brand_border_secondary = -1908516
    val oasys_color_brand_foreground_discount = -3600111
    val oasys_color_brand_foreground_highlight = -132984
    val oasys_color_brand_foreground_primary = -14277082
    val oasys_color_brand_foreground_primary_on_dark = -1
    val oasys_color_brand_foreground_secondary = -11317690
    val oasys_color_brand_foreground_secondary_on_dark = -1908516
    /**
     * Palette entries are not unique either: buttercream_30 and yellow_60 both hold -2151. In the
     * same way, green_10 and pine_10 share -985356, and green_60 and pine_60 share -12289692.
     */
    val oasys_color_buttercream_10 = -1038
    val oasys_color_buttercream_20 = -2075
    val oasys_color_buttercream_30 = -2151
    val oasys_color_buttercream_50 = -200434
    val oasys_color_green_10 = -985356
    val oasys_color_green_60 = -12289692
    val oasys_color_grey_10 = -1579293
    val oasys_color_grey_100 = -15592942
    val oasys_color_grey_20 = -2039584
    val oasys_color_grey_30 = -3750202
    val oasys_color_grey_40 = -5723992
    val oasys_color_grey_50 = -7172217
    val oasys_color_grey_60 = -10000537
    val oasys_color_grey_70 = -11382190
    /**
     * grey_75 and grey_80 hold the same Int, so code that looks a token up by its value cannot
     * tell these two apart.
     */
    val oasys_color_grey_75 = -12171706
    val oasys_color_grey_80 = -12171706
    val oasys_color_grey_90 = -14277082
    /**
     * The danger background and border share -3600111 with oasys_color_red_50,
     * brand_foreground_discount and the system negative foreground.
     */
    val oasys_color_interaction_background_danger = -3600111
    val oasys_color_interaction_background_disabled = -855569
    val oasys_color_interaction_background_expressive = -132984
    val oasys_color_interaction_background_primary = -14277082
    val oasys_color_interaction_background_primary_on_dark = -1
    val oasys_color_interaction_background_rewards = -12568443
    val oasys_color_interaction_background_rewards_on_dark = -132984
    /**
     * The selected background, -199190, equals oasys_color_linen_10, while the selected border and
     * foreground use the grey_90 value.
     */
    val oasys_color_interaction_background_selected = -199190
    val oasys_color_interaction_border_danger = -3600111
    val oasys_color_interaction_border_focus = -14192132
    val oasys_color_interaction_border_selectable = -1908516
    val oasys_color_interaction_border_selected = -14277082
    /**
     * The disabled foreground, -7042178, is the linen_grey_50 value and the disabled background,
     * -855569, is linen_grey_10. The button and text-input disabled tokens repeat the same pair.
     */
    val oasys_color_interaction_foreground_disabled = -7042178
    val oasys_color_interaction_foreground_primary = -14277082
    val oasys_color_interaction_foreground_primary_on_dark = -1
    val oasys_color_interaction_foreground_selected = -14277082
    val oasys_color_lavender_20 = -798995
    val oasys_color_lilac_50 = -5920003
    val oasys_color_linen_10 = -199190
    val oasys_color_linen_20 = -398121
    val oasys_color_linen_40 = -1525913
    val oasys_color_linen_60 = -4818149
    val oasys_color_linen_75 = -11317690
    val oasys_color_linen_grey_10 = -855569
    val oasys_color_linen_grey_20 = -1908516
    val oasys_color_linen_grey_30 = -3422271
    val oasys_color_linen_grey_40 = -5264735
    val oasys_color_linen_grey_50 = -7042178
    val oasys_color_linen_grey_60 = -9278624
    val oasys_color_linen_grey_75 = -11317690
    /**
     * Partner colors reappear as literals in the matching button background and border tokens, so
     * a change here has to be copied there as well.
     */
    val oasys_color_partners_facebook = -12035180
    val oasys_color_partners_paypal = -15302
    val oasys_color_partners_trustpilot = -14044036
    val oasys_color_pine_10 = -985356
    val oasys_color_pine_20 = -1904919
    val oasys_color_pine_40 = -7356244
    val oasys_color_pine_60 = -12289692
    val oasys_color_pine_75 = -13806525
    val oasys_color_plum_50 = -9098647
    val oasys_color_plum_70 = -11855805
    val oasys_color_red_10 = -267542
    val oasys_color_red_50 = -3600111
    val oasys_color_red_60 = -3653354
    /**
     * Rewards colors draw on -12568443 (the blue_60 value), -132984 (yellow_50) and -1. The plain
     * progress bar uses -5920003, the lilac_50 value.
     */
    val oasys_color_rewards_background_icon = -12568443
    val oasys_color_rewards_background_icon_on_dark = -1
    val oasys_color_rewards_background_primary = -12568443
    val oasys_color_rewards_background_progress_bar = -5920003
    val oasys_color_rewards_background_progress_bar_active = -132984
    val oasys_color_rewards_background_progress_bar_goal = -1
    val oasys_color_rewards_background_progress_bar_goal_active = -132984
    val oasys_color_rewards_background_secondary = -398121
    val oasys_color_rewards_background_tertiary = -1974287
    val oasys_color_rewards_border_primary = -12568443
    val oasys_color_rewards_border_primary_on_dark = -1
    val oasys_color_rewards_foreground_highlight = -132984
    val oasys_color_rewards_foreground_primary = -12568443
    val oasys_color_rewards_foreground_primary_on_dark = -1
    val oasys_color_system_background_negative = -267542
    val oasys_color_system_background_neutral = -855569
    val oasys_color_system_background_positive = -985356
    val oasys_color_system_foreground_negative = -3600111
    val oasys_color_system_foreground_neutral = -1
    val oasys_color_system_foreground_positive = -12289692
    /**
     * 0 has a zero alpha byte, so it is fully transparent whatever its color channels. The
     * secondary and tertiary button backgrounds and the tertiary borders use this same 0.
     */
    val oasys_color_transparent = 0
    val oasys_color_white = -1
    val oasys_color_yellow_50 = -132984
    val oasys_color_yellow_60 = -2151
    val oasys_color_yellow_80 = -11968

    // --- Component ---
    val oasys_component_alert_background_negative = -267542
    val oasys_component_alert_background_neutral = -855569
    val oasys_component_alert_background_positive = -985356
    val oasys_component_alert_badge_negative = -3600111
    val oasys_component_alert_badge_neutral = -1
    val oasys_component_alert_badge_positive = -12289692
    /**
     * Some component tokens are Strings that name a spacing step rather than a number. "default"
     * matches the suffix of oasys_spacing_default (16), but nothing in this object performs that
     * lookup, so the consumer has to map the name itself.
     */
    val oasys_component_banner_spacing_mobile = "default"
    val oasys_component_box_border_color_primary = -14277082
    val oasys_component_box_border_color_primary_on_dark = -1
    val oasys_component_box_border_color_secondary = -1908516
    val oasys_component_box_border_color_selectable = -1908516
    val oasys_component_box_border_color_selected = -14277082
    /**
     * The box border widths 0, 1 and 2 match oasys_border_width_primary and _prominent, plus 0 for
     * no border.
     */
    val oasys_component_box_border_none = 0
    val oasys_component_box_border_primary = 1
    val oasys_component_box_border_prominent = 2
    /**
     * Border style is a keyword String, and only dashed and solid appear here.
     */
    val oasys_component_box_border_style_dashed = "dashed"
    val oasys_component_box_border_style_solid = "solid"
    /**
     * Each box variant holds either "on-light" or "on-dark". Core primary and secondary are
     * on-light, while core tertiary and quaternary are on-dark.
     */
    val oasys_component_box_on_dark_core_primary = "on-light"
    val oasys_component_box_on_dark_core_quaternary = "on-dark"
    val oasys_component_box_on_dark_core_secondary = "on-light"
    val oasys_component_box_on_dark_core_tertiary = "on-dark"
    val oasys_component_box_on_dark_rewards_primary = "on-dark"
    val oasys_component_box_on_dark_rewards_secondary = "on-light"
    val oasys_component_box_on_dark_rewards_tertiary = "on-light"
    val oasys_component_box_on_dark_tint_highlight = "on-light"
    /**
     * The button corner radius of 2 equals oasys_radius_soften, and the border width of 1 equals
     * oasys_border_width_primary, again as copied literals.
     */
    val oasys_component_button_border_radius = 2
    val oasys_component_button_border_width = 1
    val oasys_component_button_color_danger_background = -3600111
    val oasys_component_button_color_danger_border = -3600111
    val oasys_component_button_color_danger_text = -1
    val oasys_component_button_color_disabled_background = -855569
    val oasys_component_button_color_disabled_border = -855569
    val oasys_component_button_color_disabled_text = -7042178
    val oasys_component_button_color_expressive_background = -132984
    val oasys_component_button_color_expressive_border = -132984
    val oasys_component_button_color_expressive_text = -14277082
    val oasys_component_button_color_facebook_background = -12035180
    val oasys_component_button_color_facebook_border = -12035180
    val oasys_component_button_color_facebook_text = -1
    val oasys_component_button_color_paypal_background = -15302
    val oasys_component_button_color_paypal_border = -15302
    val oasys_component_button_color_paypal_text = -14277082
    val oasys_component_button_color_primary_background = -14277082
    val oasys_component_button_color_primary_border = -14277082
    val oasys_component_button_color_primary_inverse_background = -1
    val oasys_component_button_color_primary_inverse_border = -1
    val oasys_component_button_color_primary_inverse_text = -14277082
    val oasys_component_button_color_primary_text = -1
    val oasys_component_button_color_rewards_background = -12568443
    val oasys_component_button_color_rewards_border = -12568443
    val oasys_component_button_color_rewards_on_dark_background = -132984
    val oasys_component_button_color_rewards_on_dark_border = -132984
    val oasys_component_button_color_rewards_on_dark_text = -14277082
    val oasys_component_button_color_rewards_text = -1
    /**
     * The secondary set differs from primary by a zero, transparent background. The tertiary set
     * zeroes its border as well, leaving its text as its only non-zero color.
     */
    val oasys_component_button_color_secondary_background = 0
    val oasys_component_button_color_secondary_border = -14277082
    val oasys_component_button_color_secondary_inverse_background = 0
    val oasys_component_button_color_secondary_inverse_border = -1
    val oasys_component_button_color_secondary_inverse_text = -1
    val oasys_component_button_color_secondary_text = -14277082
    val oasys_component_button_color_tertiary_background = 0
    val oasys_component_button_color_tertiary_border = 0
    val oasys_component_button_color_tertiary_inverse_background = 0
    val oasys_component_button_color_tertiary_inverse_border = 0
    val oasys_component_button_color_tertiary_inverse_text = -1
    val oasys_component_button_color_tertiary_text = -14277082
    val oasys_component_button_color_trustpilot_background = -14044036
    val oasys_component_button_color_trustpilot_border = -14044036
    val oasys_component_button_color_trustpilot_text = -1
    /**
     * Suppose a button's height is taken as 2 × inset_y + content_height + 2 × border_width. The
     * large size then gives 2×13 + 20 + 2×1 = 48 and the small size 2×5 + 20 + 2×1 = 32, the same
     * numbers as the icon-only widths. Changing an inset, this height or the border width breaks
     * that match unless the width changes with it.
     */
    val oasys_component_button_content_height = 20
    /**
     * A content stack of 8 equals oasys_spacing_tight.
     */
    val oasys_component_button_content_stack = 8
    /**
     * Font weights are names, not numeric weights, so a consumer has to map "Medium", "Regular",
     * "Bold" or "Thin" to a weight itself.
     */
    val oasys_component_button_font_weight = "Medium"
    val oasys_component_button_letter_spacing = 0
    val oasys_component_button_line_height = 16
    /**
     * The opacity literals have a decimal point, so Kotlin types them as Double, unlike the Int
     * and Float tokens elsewhere; a caller that needs a Float must convert. By the same rule,
     * turning an Int literal such as a letter spacing of 0 into 0.5 would change that property's
     * type for every caller expecting an Int.
     */
    val oasys_component_button_opacity_overlay_focus = 0.16
    val oasys_component_button_opacity_overlay_hover = 0.08
    val oasys_component_button_size_large_font_size = 18
    /**
     * The icon-only widths, 48 and 32, equal size_unit_48 and size_unit_32.
     */
    val oasys_component_button_size_large_icon_only_width = 48
    val oasys_component_button_size_large_inset_x = 19
    val oasys_component_button_size_large_inset_y = 13
    val oasys_component_button_size_small_font_size = 16
    val oasys_component_button_size_small_icon_only_width = 32
    val oasys_component_button_size_small_inset_x = 11
    val oasys_component_button_size_small_inset_y = 5
    val oasys_component_button_text_transform = "none"
    /**
     * Aspect ratios are Strings written as width/height with a slash. The section tokens further
     * down use a colon instead, so a parser for these has to accept both forms.
     */
    val oasys_component_card_aspect_ratio_landscape = "16/9"
    val oasys_component_card_aspect_ratio_portrait = "14/19"
    val oasys_component_card_aspect_ratio_square = "1/1"
    /**
     * Adding the inset on both sides gives 18 + 2×2 = 22 for the primary checkbox and 14 + 2×2 =
     * 18 for the secondary one.
     */
    val oasys_component_checkbox_icon_inset = 2
    val oasys_component_checkbox_icon_size_primary = 18
    val oasys_component_checkbox_icon_size_secondary = 14
    /**
     * Alignment values are keyword Strings: functional headings use "start", while default
     * headings, hero actions and promo-card headings use "center".
     */
    val oasys_component_heading_alignment_default = "center"
    val oasys_component_heading_alignment_functional = "start"
    /**
     * Heading gaps name spacing steps: "default" matches 16, "tight" 8 and "near" 12 in the
     * spacing section.
     */
    val oasys_component_heading_gap_default = "default"
    val oasys_component_heading_gap_functional = "tight"
    val oasys_component_heading_gap_primary = "near"
    val oasys_component_heading_gap_secondary = "near"
    val oasys_component_hero_actions_alignment = "center"
    /**
     * The large hero inset "expanded" matches oasys_spacing_expanded, 32, and the small inset
     * "default" matches 16, by the same name-to-spacing lookup.
     */
    val oasys_component_hero_inset_spacing_large = "expanded"
    val oasys_component_hero_inset_spacing_small = "default"
    /**
     * Featured and free-delivery labels hold identical background and foreground pairs.
     */
    val oasys_component_label_type_featured_background = -132984
    val oasys_component_label_type_featured_foreground = -14277082
    val oasys_component_label_type_free_delivery_background = -132984
    val oasys_component_label_type_free_delivery_foreground = -14277082
    val oasys_component_label_type_limited_edition_background = -13806525
    val oasys_component_label_type_limited_edition_foreground = -1
    /**
     * The bonus-points label uses the rewards blue with the yellow_50 value as its text.
     */
    val oasys_component_label_type_rewards_bonus_points_background = -12568443
    val oasys_component_label_type_rewards_bonus_points_foreground = -132984
    /**
     * The discounted price color, -3600111, is the same value as the danger and discount colors.
     */
    val oasys_component_price_color_price_after_discount = -3600111
    val oasys_component_price_weight_hero = "Medium"
    val oasys_component_price_weight_primary = "Medium"
    val oasys_component_price_weight_supporting = "Medium"
    val oasys_component_promo_card_heading_alignment = "center"
    val oasys_component_promo_card_image_aspect_ratio = "5/4"
    /**
     * Radio sizes add the inset on both sides just as the checkbox does: 10 + 2×6 = 22 for primary
     * and 6 + 2×6 = 18 for secondary, the same outer sizes as the checkbox.
     */
    val oasys_component_radio_icon_inset = 6
    val oasys_component_radio_icon_size_primary = 10
    val oasys_component_radio_icon_size_secondary = 6
    /**
     * Section ratios use a colon, "5:3" and "1:1", where the card and promo ratios use a slash.
     */
    val oasys_component_section_image_aspect_ratio_inform = "5:3"
    val oasys_component_section_image_aspect_ratio_spotlight = "1:1"
    val oasys_component_section_inset_spacing_container_large = "expanded"
    val oasys_component_section_inset_spacing_container_small = "default"
    val oasys_component_section_inset_spacing_content_large_inform = "default"
    val oasys_component_section_inset_spacing_content_large_spotlight = "expanded"
    /**
     * "none" has no matching oasys_spacing_ property, so a consumer that maps these names onto the
     * spacing tokens needs a separate case for it.
     */
    val oasys_component_section_inset_spacing_content_small_inform = "none"
    val oasys_component_section_inset_spacing_content_small_spotlight = "default"
    val oasys_component_text_input_color_disabled_background = -855569
    val oasys_component_text_input_color_disabled_foreground = -7042178
    /**
     * The preface width of 56 equals oasys_size_unit_56.
     */
    val oasys_component_text_input_preface_width = 56

    // --- Prose ---
    val oasys_prose_vertical_adjustment_blockquote_bottom = 9
    val oasys_prose_vertical_adjustment_blockquote_top = 7
    val oasys_prose_vertical_adjustment_component_top_bottom = 12
    val oasys_prose_vertical_adjustment_heading_primary_large_bottom = 9
    /**
     * Each top and bottom pair has a fixed total: 15 + 9 = 24 for large primary headings, 14 + 2 =
     * 16 for small primary, 22 + 10 = 32 for large secondary and 20 + 4 = 24 for small secondary.
     * Editing one edge changes that total.
     */
    val oasys_prose_vertical_adjustment_heading_primary_large_top = 15
    val oasys_prose_vertical_adjustment_heading_primary_small_bottom = 2
    val oasys_prose_vertical_adjustment_heading_primary_small_top = 14
    val oasys_prose_vertical_adjustment_heading_secondary_large_bottom = 10
    val oasys_prose_vertical_adjustment_heading_secondary_large_top = 22
    val oasys_prose_vertical_adjustment_heading_secondary_small_bottom = 4
    val oasys_prose_vertical_adjustment_heading_secondary_small_top = 20
    val oasys_prose_vertical_adjustment_hr_top_bottom = 24
    /**
     * The paragraph bottom of 12 matches the paragraph spacing of most body styles.
     */
    val oasys_prose_vertical_adjustment_paragraph_bottom = 12

    // --- Radius ---
    val oasys_radius_layout = 4
    /**
     * 999 is far larger than every size unit here, the largest being 68, so as a corner radius it
     * exceeds half of any of those sizes. oasys_radius_round holds the same 999.
     */
    val oasys_radius_rewards_icon = 999
    val oasys_radius_rewards_primary = 2
    val oasys_radius_rewards_secondary = 4
    val oasys_radius_round = 999
    /**
     * Soften 2 and layout 4 match the rewards primary and secondary radii.
     */
    val oasys_radius_soften = 2

    // --- Size ---
    val oasys_size_unit_0 = 0
    /**
     * Each size unit is named after its own value, so oasys_size_unit_n holds n. The scale runs
     * from 0 to 24 in steps of one, then 32, 36, 40, 44, 48, 52, 56, 64 and 68.
     */
    val oasys_size_unit_1 = 1
    val oasys_size_unit_10 = 10
    val oasys_size_unit_11 = 11
    val oasys_size_unit_12 = 12
    val oasys_size_unit_13 = 13
    val oasys_size_unit_14 = 14
    val oasys_size_unit_15 = 15
    val oasys_size_unit_16 = 16
    val oasys_size_unit_17 = 17
    val oasys_size_unit_18 = 18
    val oasys_size_unit_19 = 19
    /**
     * Entries are sorted as text rather than by number, so unit_2 follows unit_19 and unit_3
     * follows unit_24.
     */
    val oasys_size_unit_2 = 2
    val oasys_size_unit_20 = 20
    val oasys_size_unit_21 = 21
    val oasys_size_unit_22 = 22
    val oasys_size_unit_23 = 23
    val oasys_size_unit_24 = 24
    val oasys_size_unit_3 = 3
    val oasys_size_unit_32 = 32
    val oasys_size_unit_36 = 36
    val oasys_size_unit_4 = 4
    val oasys_size_unit_40 = 40
    val oasys_size_unit_44 = 44
    val oasys_size_unit_48 = 48
    val oasys_size_unit_5 = 5
    val oasys_size_unit_52 = 52
    val oasys_size_unit_56 = 56
    val oasys_size_unit_6 = 6
    val oasys_size_unit_64 = 64
    val oasys_size_unit_68 = 68
    val oasys_size_unit_7 = 7
    val oasys_size_unit_8 = 8
    val oasys_size_unit_9 = 9

    // --- Spacing ---
    val oasys_gutter_large = 48
    /**
     * The large gutter is twice the small one, 48 against 24.
     */
    val oasys_gutter_small = 24
    /**
     * The spacing steps are 4, 8, 12, 16, 32 and 64. The default, expanded, near and tight steps
     * are the ones the String spacing names in the component section match.
     */
    val oasys_spacing_default = 16
    val oasys_spacing_expanded = 32
    val oasys_spacing_near = 12
    val oasys_spacing_section = 64
    val oasys_spacing_tight = 8
    val oasys_spacing_tiny = 4

    // --- Typography ---
    val oasys_typography_body_body_font_family = "Unica 77 LL TT"
    /**
     * Each text style is spread over nine flat properties that share a prefix: family, size,
     * weight, letter spacing, line height, paragraph indent, paragraph spacing, text case and
     * decoration. Nothing groups them, so a style is assembled by reading all nine with the same
     * prefix, and a new style needs all nine to be complete.
     */
    val oasys_typography_body_body_font_size = 16
    val oasys_typography_body_body_font_weight = "Regular"
    /**
     * Letter spacing and paragraph indent are Int 0 in every style in this object.
     */
    val oasys_typography_body_body_letter_spacing = 0
    val oasys_typography_body_body_line_height = 24
    val oasys_typography_body_body_paragraph_indent = 0
    val oasys_typography_body_body_paragraph_spacing = 12
    val oasys_typography_body_body_text_case = "none"
    val oasys_typography_body_body_text_decoration = "none"
    /**
     * The emphasis styles match their plain counterparts in font size but use "Medium" in place of
     * "Regular". The hero pair also differs in line height, 32 against 28.
     */
    val oasys_typography_body_emphasis_body_font_family = "Unica 77 LL TT"
    val oasys_typography_body_emphasis_body_font_size = 16
    val oasys_typography_body_emphasis_body_font_weight = "Medium"
    val oasys_typography_body_emphasis_body_letter_spacing = 0
    val oasys_typography_body_emphasis_body_line_height = 24
    val oasys_typography_body_emphasis_body_paragraph_indent = 0
    val oasys_typography_body_emphasis_body_paragraph_spacing = 12
    val oasys_typography_body_emphasis_body_text_case = "none"
    val oasys_typography_body_emphasis_body_text_decoration = "none"
    val oasys_typography_body_emphasis_hero_font_family = "Unica 77 LL TT"
    val oasys_typography_body_emphasis_hero_font_size = 20
    val oasys_typography_body_emphasis_hero_font_weight = "Medium"
    val oasys_typography_body_emphasis_hero_letter_spacing = 0
    val oasys_typography_body_emphasis_hero_line_height = 32
    val oasys_typography_body_emphasis_hero_paragraph_indent = 0
    val oasys_typography_body_emphasis_hero_paragraph_spacing = 12
    val oasys_typography_body_emphasis_hero_text_case = "none"
    val oasys_typography_body_emphasis_hero_text_decoration = "none"
    val oasys_typography_body_emphasis_line_through_body_font_family = "Unica 77 LL TT"
    val oasys_typography_body_emphasis_line_through_body_font_size = 16
    val oasys_typography_body_emphasis_line_through_body_font_weight = "Medium"
    val oasys_typography_body_emphasis_line_through_body_letter_spacing = 0
    val oasys_typography_body_emphasis_line_through_body_line_height = 24
    val oasys_typography_body_emphasis_line_through_body_paragraph_indent = 0
    val oasys_typography_body_emphasis_line_through_body_paragraph_spacing = 12
    val oasys_typography_body_emphasis_line_through_body_text_case = "none"
    /**
     * Line-through styles set this decoration, but they are not always otherwise identical to the
     * plain ones: emphasis_line_through_hero uses a paragraph spacing of 16 where emphasis_hero
     * uses 12.
     */
    val oasys_typography_body_emphasis_line_through_body_text_decoration = "line-through"
    val oasys_typography_body_emphasis_line_through_hero_font_family = "Unica 77 LL TT"
    val oasys_typography_body_emphasis_line_through_hero_font_size = 20
    val oasys_typography_body_emphasis_line_through_hero_font_weight = "Medium"
    val oasys_typography_body_emphasis_line_through_hero_letter_spacing = 0
    val oasys_typography_body_emphasis_line_through_hero_line_height = 32
    val oasys_typography_body_emphasis_line_through_hero_paragraph_indent = 0
    val oasys_typography_body_emphasis_line_through_hero_paragraph_spacing = 16
    val oasys_typography_body_emphasis_line_through_hero_text_case = "none"
    val oasys_typography_body_emphasis_line_through_hero_text_decoration = "line-through"
    val oasys_typography_body_emphasis_line_through_supporting_font_family = "Unica 77 LL TT"
    val oasys_typography_body_emphasis_line_through_supporting_font_size = 14
    val oasys_typography_body_emphasis_line_through_supporting_font_weight = "Medium"
    val oasys_typography_body_emphasis_line_through_supporting_letter_spacing = 0
    val oasys_typography_body_emphasis_line_through_supporting_line_height = 20
    val oasys_typography_body_emphasis_line_through_supporting_paragraph_indent = 0
    val oasys_typography_body_emphasis_line_through_supporting_paragraph_spacing = 12
    val oasys_typography_body_emphasis_line_through_supporting_text_case = "none"
    val oasys_typography_body_emphasis_line_through_supporting_text_decoration = "line-through"
    val oasys_typography_body_emphasis_supporting_font_family = "Unica 77 LL TT"
    val oasys_typography_body_emphasis_supporting_font_size = 14
    val oasys_typography_body_emphasis_supporting_font_weight = "Medium"
    val oasys_typography_body_emphasis_supporting_letter_spacing = 0
    val oasys_typography_body_emphasis_supporting_line_height = 20
    val oasys_typography_body_emphasis_supporting_paragraph_indent = 0
    val oasys_typography_body_emphasis_supporting_paragraph_spacing = 12
    val oasys_typography_body_emphasis_supporting_text_case = "none"
    val oasys_typography_body_emphasis_supporting_text_decoration = "none"
    /**
     * The expressive style is the one body style that uses the second family string, paired with
     * "Bold" at size 24.
     */
    val oasys_typography_body_expressive_font_family = "Tiempos Headline"
    val oasys_typography_body_expressive_font_size = 24
    val oasys_typography_body_expressive_font_weight = "Bold"
    val oasys_typography_body_expressive_letter_spacing = 0
    val oasys_typography_body_expressive_line_height = 32
    val oasys_typography_body_expressive_paragraph_indent = 0
    val oasys_typography_body_expressive_paragraph_spacing = 16
    val oasys_typography_body_expressive_text_case = "none"
    val oasys_typography_body_expressive_text_decoration = "none"
    val oasys_typography_body_hero_font_family = "Unica 77 LL TT"
    val oasys_typography_body_hero_font_size = 20
    val oasys_typography_body_hero_font_weight = "Regular"
    val oasys_typography_body_hero_letter_spacing = 0
    val oasys_typography_body_hero_line_height = 28
    val oasys_typography_body_hero_paragraph_indent = 0
    val oasys_typography_body_hero_paragraph_spacing = 16
    val oasys_typography_body_hero_text_case = "none"
    val oasys_typography_body_hero_text_decoration = "none"
    val oasys_typography_body_line_through_body_font_family = "Unica 77 LL TT"
    val oasys_typography_body_line_through_body_font_size = 16
    val oasys_typography_body_line_through_body_font_weight = "Regular"
    val oasys_typography_body_line_through_body_letter_spacing = 0
    val oasys_typography_body_line_through_body_line_height = 24
    val oasys_typography_body_line_through_body_paragraph_indent = 0
    val oasys_typography_body_line_through_body_paragraph_spacing = 12
    val oasys_typography_body_line_through_body_text_case = "none"
    val oasys_typography_body_line_through_body_text_decoration = "line-through"
    val oasys_typography_body_line_through_hero_font_family = "Unica 77 LL TT"
    val oasys_typography_body_line_through_hero_font_size = 20
    val oasys_typography_body_line_through_hero_font_weight = "Regular"
    val oasys_typography_body_line_through_hero_letter_spacing = 0
    /**
     * body_line_through_hero uses a line height of 32, while body_hero uses 28 at the same font
     * size.
     */
    val oasys_typography_body_line_through_hero_line_height = 32
    val oasys_typography_body_line_through_hero_paragraph_indent = 0
    val oasys_typography_body_line_through_hero_paragraph_spacing = 16
    val oasys_typography_body_line_through_hero_text_case = "none"
    val oasys_typography_body_line_through_hero_text_decoration = "line-through"
    val oasys_typography_body_line_through_supporting_font_family = "Unica 77 LL TT"
    val oasys_typography_body_line_through_supporting_font_size = 14
    val oasys_typography_body_line_through_supporting_font_weight = "Regular"
    val oasys_typography_body_line_through_supporting_letter_spacing = 0
    val oasys_typography_body_line_through_supporting_line_height = 20
    val oasys_typography_body_line_through_supporting_paragraph_indent = 0
    val oasys_typography_body_line_through_supporting_paragraph_spacing = 12
    val oasys_typography_body_line_through_supporting_text_case = "none"
    val oasys_typography_body_line_through_supporting_text_decoration = "line-through"
    /**
     * Micro is the smallest body style, size 12 with a line height of 14. These are the values of
     * font_size_9 and line_heights_8.
     */
    val oasys_typography_body_micro_font_family = "Unica 77 LL TT"
    val oasys_typography_body_micro_font_size = 12
    val oasys_typography_body_micro_font_weight = "Regular"
    val oasys_typography_body_micro_letter_spacing = 0
    val oasys_typography_body_micro_line_height = 14
    val oasys_typography_body_micro_paragraph_indent = 0
    val oasys_typography_body_micro_paragraph_spacing = 12
    val oasys_typography_body_micro_text_case = "none"
    val oasys_typography_body_micro_text_decoration = "none"
    val oasys_typography_body_supporting_font_family = "Unica 77 LL TT"
    val oasys_typography_body_supporting_font_size = 14
    val oasys_typography_body_supporting_font_weight = "Regular"
    val oasys_typography_body_supporting_letter_spacing = 0
    val oasys_typography_body_supporting_line_height = 20
    val oasys_typography_body_supporting_paragraph_indent = 0
    val oasys_typography_body_supporting_paragraph_spacing = 12
    val oasys_typography_body_supporting_text_case = "none"
    val oasys_typography_body_supporting_text_decoration = "none"
    /**
     * Family names are repeated as String literals in every style rather than pointing here, so
     * renaming a family means editing each _font_family property too. No style in this object uses
     * the patron family.
     */
    val oasys_typography_font_families_patron = "Patron"
    val oasys_typography_font_families_tiempos_headline = "Tiempos Headline"
    val oasys_typography_font_families_unica_77_ll_tt = "Unica 77 LL TT"
    /**
     * Index numbers do not follow size: font_size_9 is 12, the smallest, and font_size_0 is 14, so
     * code cannot assume that a larger index means a larger size.
     */
    val oasys_typography_font_size_0 = 14
    val oasys_typography_font_size_1 = 16
    val oasys_typography_font_size_2 = 18
    val oasys_typography_font_size_3 = 20
    val oasys_typography_font_size_4 = 24
    val oasys_typography_font_size_5 = 32
    val oasys_typography_font_size_6 = 36
    val oasys_typography_font_size_7 = 44
    val oasys_typography_font_size_8 = 52
    val oasys_typography_font_size_9 = 12
    /**
     * Weights are keyed by family plus an index, and only the indices listed exist: patron 3 and
     * 4, the second family 1, and the third family 0 and 2.
     */
    val oasys_typography_font_weights_patron_3 = "Thin"
    val oasys_typography_font_weights_patron_4 = "Regular"
    val oasys_typography_font_weights_tiempos_headline_1 = "Bold"
    val oasys_typography_font_weights_unica_77_ll_tt_0 = "Regular"
    val oasys_typography_font_weights_unica_77_ll_tt_2 = "Medium"
    /**
     * Functional headings step down from desktop to mobile, from 32/40 to 24/32 for primary and
     * from 24/32 to 20/24 for secondary.
     */
    val oasys_typography_heading_func_primary_desktop_font_family = "Unica 77 LL TT"
    val oasys_typography_heading_func_primary_desktop_font_size = 32
    val oasys_typography_heading_func_primary_desktop_font_weight = "Medium"
    val oasys_typography_heading_func_primary_desktop_letter_spacing = 0
    val oasys_typography_heading_func_primary_desktop_line_height = 40
    val oasys_typography_heading_func_primary_desktop_paragraph_indent = 0
    val oasys_typography_heading_func_primary_desktop_paragraph_spacing = 24
    val oasys_typography_heading_func_primary_desktop_text_case = "none"
    val oasys_typography_heading_func_primary_desktop_text_decoration = "none"
    val oasys_typography_heading_func_primary_mobile_font_family = "Unica 77 LL TT"
    val oasys_typography_heading_func_primary_mobile_font_size = 24
    val oasys_typography_heading_func_primary_mobile_font_weight = "Medium"
    val oasys_typography_heading_func_primary_mobile_letter_spacing = 0
    val oasys_typography_heading_func_primary_mobile_line_height = 32
    val oasys_typography_heading_func_primary_mobile_paragraph_indent = 0
    val oasys_typography_heading_func_primary_mobile_paragraph_spacing = 16
    val oasys_typography_heading_func_primary_mobile_text_case = "none"
    val oasys_typography_heading_func_primary_mobile_text_decoration = "none"
    val oasys_typography_heading_func_secondary_desktop_font_family = "Unica 77 LL TT"
    val oasys_typography_heading_func_secondary_desktop_font_size = 24
    val oasys_typography_heading_func_secondary_desktop_font_weight = "Medium"
    val oasys_typography_heading_func_secondary_desktop_letter_spacing = 0
    val oasys_typography_heading_func_secondary_desktop_line_height = 32
    val oasys_typography_heading_func_secondary_desktop_paragraph_indent = 0
    val oasys_typography_heading_func_secondary_desktop_paragraph_spacing = 16
    val oasys_typography_heading_func_secondary_desktop_text_case = "none"
    val oasys_typography_heading_func_secondary_desktop_text_decoration = "none"
    val oasys_typography_heading_func_secondary_mobile_font_family = "Unica 77 LL TT"
    val oasys_typography_heading_func_secondary_mobile_font_size = 20
    val oasys_typography_heading_func_secondary_mobile_font_weight = "Medium"
    val oasys_typography_heading_func_secondary_mobile_letter_spacing = 0
    val oasys_typography_heading_func_secondary_mobile_line_height = 24
    val oasys_typography_heading_func_secondary_mobile_paragraph_indent = 0
    val oasys_typography_heading_func_secondary_mobile_paragraph_spacing = 12
    val oasys_typography_heading_func_secondary_mobile_text_case = "none"
    val oasys_typography_heading_func_secondary_mobile_text_decoration = "none"
    val oasys_typography_heading_hero_desktop_font_family = "Tiempos Headline"
    /**
     * The hero desktop size of 52 equals font_size_8, the largest size token, with a line height
     * of 64, equal to line_heights_3.
     */
    val oasys_typography_heading_hero_desktop_font_size = 52
    val oasys_typography_heading_hero_desktop_font_weight = "Bold"
    val oasys_typography_heading_hero_desktop_letter_spacing = 0
    val oasys_typography_heading_hero_desktop_line_height = 64
    val oasys_typography_heading_hero_desktop_paragraph_indent = 0
    val oasys_typography_heading_hero_desktop_paragraph_spacing = 32
    val oasys_typography_heading_hero_desktop_text_case = "none"
    val oasys_typography_heading_hero_desktop_text_decoration = "none"
    val oasys_typography_heading_hero_mobile_font_family = "Tiempos Headline"
    val oasys_typography_heading_hero_mobile_font_size = 36
    val oasys_typography_heading_hero_mobile_font_weight = "Bold"
    val oasys_typography_heading_hero_mobile_letter_spacing = 0
    val oasys_typography_heading_hero_mobile_line_height = 40
    val oasys_typography_heading_hero_mobile_paragraph_indent = 0
    val oasys_typography_heading_hero_mobile_paragraph_spacing = 16
    val oasys_typography_heading_hero_mobile_text_case = "none"
    val oasys_typography_heading_hero_mobile_text_decoration = "none"
    val oasys_typography_heading_label_primary_font_family = "Unica 77 LL TT"
    val oasys_typography_heading_label_primary_font_size = 18
    val oasys_typography_heading_label_primary_font_weight = "Medium"
    val oasys_typography_heading_label_primary_letter_spacing = 0
    val oasys_typography_heading_label_primary_line_height = 24
    val oasys_typography_heading_label_primary_paragraph_indent = 0
    val oasys_typography_heading_label_primary_paragraph_spacing = 12
    val oasys_typography_heading_label_primary_text_case = "none"
    val oasys_typography_heading_label_primary_text_decoration = "none"
    val oasys_typography_heading_label_secondary_font_family = "Unica 77 LL TT"
    val oasys_typography_heading_label_secondary_font_size = 14
    val oasys_typography_heading_label_secondary_font_weight = "Medium"
    val oasys_typography_heading_label_secondary_letter_spacing = 0
    val oasys_typography_heading_label_secondary_line_height = 20
    val oasys_typography_heading_label_secondary_paragraph_indent = 0
    val oasys_typography_heading_label_secondary_paragraph_spacing = 12
    val oasys_typography_heading_label_secondary_text_case = "none"
    val oasys_typography_heading_label_secondary_text_decoration = "none"
    val oasys_typography_heading_primary_desktop_font_family = "Tiempos Headline"
    /**
     * Primary headings move from 44/56 on desktop to 32/40 on mobile. The 32/40 pair is also what
     * the single secondary heading uses.
     */
    val oasys_typography_heading_primary_desktop_font_size = 44
    val oasys_typography_heading_primary_desktop_font_weight = "Bold"
    val oasys_typography_heading_primary_desktop_letter_spacing = 0
    val oasys_typography_heading_primary_desktop_line_height = 56
    val oasys_typography_heading_primary_desktop_paragraph_indent = 0
    val oasys_typography_heading_primary_desktop_paragraph_spacing = 32
    val oasys_typography_heading_primary_desktop_text_case = "none"
    val oasys_typography_heading_primary_desktop_text_decoration = "none"
    val oasys_typography_heading_primary_mobile_font_family = "Tiempos Headline"
    val oasys_typography_heading_primary_mobile_font_size = 32
    val oasys_typography_heading_primary_mobile_font_weight = "Bold"
    val oasys_typography_heading_primary_mobile_letter_spacing = 0
    val oasys_typography_heading_primary_mobile_line_height = 40
    val oasys_typography_heading_primary_mobile_paragraph_indent = 0
    val oasys_typography_heading_primary_mobile_paragraph_spacing = 24
    val oasys_typography_heading_primary_mobile_text_case = "none"
    val oasys_typography_heading_primary_mobile_text_decoration = "none"
    val oasys_typography_heading_secondary_font_family = "Tiempos Headline"
    val oasys_typography_heading_secondary_font_size = 32
    val oasys_typography_heading_secondary_font_weight = "Bold"
    val oasys_typography_heading_secondary_letter_spacing = 0
    val oasys_typography_heading_secondary_line_height = 40
    val oasys_typography_heading_secondary_paragraph_indent = 0
    val oasys_typography_heading_secondary_paragraph_spacing = 24
    val oasys_typography_heading_secondary_text_case = "none"
    val oasys_typography_heading_secondary_text_decoration = "none"
    val oasys_typography_letter_spacing_0 = 0
    /**
     * letter_spacing_1 is 2, yet every style above uses 0.
     */
    val oasys_typography_letter_spacing_1 = 2
    /**
     * The line-height indices are unordered as well: index 0 is 24, index 6 is 16 and index 8 is
     * 14.
     */
    val oasys_typography_line_heights_0 = 24
    val oasys_typography_line_heights_1 = 20
    val oasys_typography_line_heights_2 = 32
    val oasys_typography_line_heights_3 = 64
    val oasys_typography_line_heights_4 = 40
    val oasys_typography_line_heights_5 = 56
    val oasys_typography_line_heights_6 = 16
    val oasys_typography_line_heights_7 = 28
    val oasys_typography_line_heights_8 = 14
    val oasys_typography_paragraph_indent_0 = 0
    /**
     * The paragraph spacing steps 12, 16, 24 and 32 cover the values the styles use; spacing_0,
     * like indent_0, is 0.
     */
    val oasys_typography_paragraph_spacing_0 = 0
    val oasys_typography_paragraph_spacing_1 = 12
    val oasys_typography_paragraph_spacing_2 = 16
    val oasys_typography_paragraph_spacing_3 = 24
    val oasys_typography_paragraph_spacing_4 = 32
    val oasys_typography_text_case_none = "none"
    /**
     * No style in this object uses "uppercase"; every _text_case property holds "none".
     */
    val oasys_typography_text_case_uppercase = "uppercase"
    val oasys_typography_text_decoration_line_through = "line-through"
    val oasys_typography_text_decoration_none = "none"

    // --- Oasys ---
    val oasys_utility_brand = "F&G"
    /**
     * The slug is lowercase and holds no spaces or ampersand, unlike the display String above.
     */
    val oasys_utility_brand_slug = "fernandgrove"
}
