/*
 * Addon kinds: default, vase, pot, and standard or premium gift cards.
 */
package com.ralnoria.models

enum class DomainAddonType {
    DEFAULT,
    VASE,
    POT,
    STANDARD_GIFT_CARD,
    PREMIUM_GIFT_CARD
}
