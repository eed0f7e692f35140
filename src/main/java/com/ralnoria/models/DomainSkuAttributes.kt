package com.ralnoria.models

import java.io.Serializable

/**
 * Holds info about a variant.
 *
 * @param id Id of the variant
 * @param name Name of the variant
 * @param imageUrl Url of the image variant
 * @param isSelected Indicates if this variant is selected as chosen by the user
 */
data class DomainSkuAttributes(
    val id: Int?,
    val name: String?, // Red, X-Large for example
    val imageUrl: String?,
    val isSelected: Boolean,
) : Serializable
