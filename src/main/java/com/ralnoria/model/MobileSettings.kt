/*
 * Holds mobile settings, and every field is nullable, so any of them may be absent.
 */
package com.ralnoria.model

data class MobileSettings(val mentionMeId: String?, val showChat: Boolean?, val welcomeDiscount: String?, val occasionsDiscount: String?, val ixvoTecWidgetId: String?)
