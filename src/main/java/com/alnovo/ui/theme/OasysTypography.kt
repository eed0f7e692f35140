/*
 * Gathers the Compose text styles of the Oasys theme into one value, so screens pick text by role
 * instead of setting sizes by hand. Each style's defaults come from OasysTokens: font sizes, line
 * heights and letter spacing become sp units, and weights go through mapOasysFontWeight. The
 * heading and editorial roles use tiemposFontFamily, and the functional, label, body, button and
 * emphasis roles use fontFamily. The hero, primary and functional headings read the mobile
 * variants of their tokens. The button and smallButton styles share line height, letter spacing
 * and weight, differ only in font size, and are centered, as emphasisHero is.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.unit.sp
import com.alnovo.tokens.OasysTokens

/**
 * Each style is a constructor parameter with a default, so a theme can build OasysTypography() as
 * is or replace single roles by name or through the data-class copy. The three price styles are
 * defaults that read the body parameters declared above them, and they change only the weight.
 * Because of this, the body parameters must stay above the price ones, since a default can only
 * refer to parameters that come before it. Passing bodyBody = custom also gives priceBody =
 * custom.copy(fontWeight = …), which keeps custom's size and line height unless priceBody is
 * passed too. Data-class equality compares all the styles, so two instances built from the same
 * tokens are equal.
 */
data class OasysTypography(
    // Expressive typography (Tiempos heading)
    val headingHero: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = tiemposFontFamily, fontSize = OasysTokens.oasys_typography_heading_hero_mobile_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_hero_mobile_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_hero_mobile_font_weight)),
    val headingPrimary: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = tiemposFontFamily, fontSize = OasysTokens.oasys_typography_heading_primary_mobile_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_primary_mobile_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_primary_mobile_font_weight)),
    val headingSecondary: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = tiemposFontFamily, fontSize = OasysTokens.oasys_typography_heading_secondary_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_secondary_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_secondary_font_weight)),
    // Functional typography
    val headingFuncPrimary: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_heading_func_primary_mobile_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_func_primary_mobile_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_func_primary_mobile_font_weight)),
    val headingFuncSecondary: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_heading_func_secondary_mobile_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_func_secondary_mobile_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_func_secondary_mobile_font_weight)),
    // Labels
    val headingLabelPrimary: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_heading_label_primary_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_label_primary_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_label_primary_font_weight)),
    val headingLabelSecondary: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_heading_label_secondary_font_size.sp, lineHeight = OasysTokens.oasys_typography_heading_label_secondary_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_heading_label_secondary_font_weight)),
    
    // Editorial body (Tiempos)
    val bodyExpressive: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = tiemposFontFamily, fontSize = OasysTokens.oasys_typography_body_expressive_font_size.sp, lineHeight = OasysTokens.oasys_typography_body_expressive_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_body_expressive_font_weight)),
    // Body
    val bodyHero: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_body_hero_font_size.sp, lineHeight = OasysTokens.oasys_typography_body_hero_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_body_hero_font_weight)),
    val bodyBody: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_body_body_font_size.sp, lineHeight = OasysTokens.oasys_typography_body_body_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_body_body_font_weight)),
    val bodySupporting: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_body_supporting_font_size.sp, lineHeight = OasysTokens.oasys_typography_body_supporting_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_body_supporting_font_weight)),
    
    // Button (component.button.* tokens)
    val button: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_component_button_size_large_font_size.sp, lineHeight = OasysTokens.oasys_component_button_line_height.sp, letterSpacing = OasysTokens.oasys_component_button_letter_spacing.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center, fontWeight = mapOasysFontWeight(OasysTokens.oasys_component_button_font_weight)),
    val smallButton: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_component_button_size_small_font_size.sp, lineHeight = OasysTokens.oasys_component_button_line_height.sp, letterSpacing = OasysTokens.oasys_component_button_letter_spacing.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center, fontWeight = mapOasysFontWeight(OasysTokens.oasys_component_button_font_weight)),
    
    // Price (component) — derived from body styles with weight overrides
    val priceHero: androidx.compose.ui.text.TextStyle = bodyHero.copy(fontWeight = mapOasysFontWeight(OasysTokens.oasys_component_price_weight_hero)),
    val priceBody: androidx.compose.ui.text.TextStyle = bodyBody.copy(fontWeight = mapOasysFontWeight(OasysTokens.oasys_component_price_weight_primary)),
    val priceSupporting: androidx.compose.ui.text.TextStyle = bodySupporting.copy(fontWeight = mapOasysFontWeight(OasysTokens.oasys_component_price_weight_supporting)),
    
    // Emphasis hero
    val emphasisHero: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontSize = OasysTokens.oasys_typography_body_emphasis_hero_font_size.sp, lineHeight = OasysTokens.oasys_typography_body_emphasis_hero_line_height.sp, fontWeight = mapOasysFontWeight(OasysTokens.oasys_typography_body_emphasis_hero_font_weight), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
)
