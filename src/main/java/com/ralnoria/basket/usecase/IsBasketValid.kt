package com.ralnoria.basket.usecase

import com.ralnoria.models.DomainProduct

/**
 * One id per product, in iteration order, with duplicates kept.
 */
private fun Collection<DomainProduct>.toIds() = map { it.id }
