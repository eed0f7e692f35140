/*
 * Pairs content blocks with any errors; errors default to an empty list.
 */
package com.ralnoria.content.model

data class ContentBlocksResult(
    val blocks: List<ContentBlock>,
    val errors: List<Throwable> = emptyList()
)
