/*
 * Immutable basket state pairing a list of orders with one settings object; every property has a
 * default, so DomainBasket() is an empty basket.
 */
package com.ralnoria.basket.model

data class DomainBasket(
    val orders: List<DomainBasketOrder> = emptyList(),
    val basketConfigs: DomainBasketConfigs = DomainBasketConfigs(),
)
