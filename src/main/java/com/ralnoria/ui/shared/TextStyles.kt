/*
 * Defines the app's Compose text styles as top-level values, plus helpers meant for Java callers.
 * Each style fixes family, weight, size and line height. emphasize copies any style at medium
 * weight, and the getters expose some body styles under explicit JVM names.
 */
package com.ralnoria.ui.shared

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's own text scale, in primaryFontFamily. Headlines are bold, body styles regular and the
 * button styles medium; callers copy a style to set colour or adjust it.
 */
val headline2 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Bold, fontSize = 32.sp, lineHeight = 40.sp)
/**
 * The first three headlines set their line height 8 sp above the size, for example 28 sp text on
 * 36 sp lines. headline5 uses 6 sp.
 */
val headline3 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Bold, fontSize = 28.sp, lineHeight = 36.sp)
val headline4 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 32.sp)
val headline5 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 24.sp)

/**
 * Sizes step down by 2 sp from 20 to 10. Line height is 8 sp above the size at 20, 6 sp above it
 * from 18 to 14, and 4 sp above it at 12 and 10.
 */
val body1 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Normal, fontSize = 20.sp, lineHeight = 28.sp)
val body2 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 24.sp)
val body3 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
val body4 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)
val body5 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp)
val body6 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Normal, fontSize = 10.sp, lineHeight = 14.sp)

/**
 * Button styles add 1 sp letter spacing. The link variants match them in size, weight and line
 * height but keep the default spacing.
 */
val buttonText1 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 20.sp, letterSpacing = 1.sp)
val buttonText2 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 18.sp, letterSpacing = 1.sp)
val buttonTextLink1 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 20.sp)
val buttonTextLink2 = TextStyle(fontFamily = primaryFontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 18.sp)

/**
 * The same style in medium weight; called as emphasize(style) or style.emphasize().
 */
fun emphasize(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

/**
 * Without this name the extension and the top-level emphasize(TextStyle) would both compile to the
 * same static method in the file class.
 */
@JvmName("emphasizeStyle")
fun TextStyle.emphasize(): TextStyle = emphasize(this)

// Getter forms used by the account, What's New and bottom bar styles.
@JvmName("body1Style") fun getBody1(): TextStyle = body1
/**
 * Each JVM name is required: without it, a function called getBody2 would clash with the getter
 * the body2 property already compiles to.
 */
@JvmName("body2Style") fun getBody2(): TextStyle = body2
@JvmName("body3Style") fun getBody3(): TextStyle = body3
@JvmName("body4Style") fun getBody4(): TextStyle = body4
@JvmName("body6Style") fun getBody6(): TextStyle = body6
