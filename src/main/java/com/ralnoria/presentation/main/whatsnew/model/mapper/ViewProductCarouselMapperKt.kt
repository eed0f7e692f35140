/*
 * Builds title and subtitle ids from a carousel tag, so "new" gives "product-carousel-new-title".
 */
@file:JvmName("ViewProductCarouselMapperKt")

package com.ralnoria.presentation.main.whatsnew.model.mapper

fun getTitleSharedAnimationId(tag: String) = "product-carousel-${tag}-title"
fun getSubtitleSharedAnimationId(tag: String) = "product-carousel-${tag}-subtitle"
