/*
 * Describes a gift-card image by an optional id, its url and its tags.
 */
package com.ralnoria.models

data class DomainGiftCardImage(val id: String? = null, val url: String = "", val tags: List<String> = emptyList())
