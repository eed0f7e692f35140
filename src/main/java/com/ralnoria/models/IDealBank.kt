package com.ralnoria.models

/**
 * This class holds info about an iDEAL Bank.
 */
data class IDealBank (
    val code: String,
    val displayName: String
)
