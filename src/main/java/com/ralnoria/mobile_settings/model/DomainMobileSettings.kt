/*
 * Holds mobile settings values; every field is nullable and defaults to null when not supplied.
 */
package com.ralnoria.mobile_settings.model

data class DomainMobileSettings(
    val mentionMeId: String? = null,
    val showChat: Boolean? = null,
    val welcomeDiscount: String? = null,
    val occasionsDiscount: String? = null,
    val ixvoTecWidgetId: String? = null
)
