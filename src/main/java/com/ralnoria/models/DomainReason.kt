/*
 * Pairs a numeric id and a name with a visibility flag.
 */
package com.ralnoria.models

data class DomainReason(
    val id: Int,
    val name: String,
    val visible: Boolean
)
