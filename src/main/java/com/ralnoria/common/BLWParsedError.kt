/*
 * Holds an error's title and message, plus an optional error code.
 */
package com.ralnoria.common

data class BLWParsedError(
    val title: String,
    val message: String,
    val errorCode: String = ""
)
