/*
 * Holds one media item's aspect ratio, per-platform tag lists, URL and type. combination is null
 * when it is not given.
 */
package com.ralnoria.basket.model

data class DomainPendingOrderSkuMedia(
    val ratioWidth: Int,
    val ratioHeight: Int,
    val tagsAndroid: List<String>,
    val tagsIos: List<String>,
    val tagsWeb: List<String>,
    val url: String,
    val mediaType: String,
    val combination: Boolean? = null,
)
