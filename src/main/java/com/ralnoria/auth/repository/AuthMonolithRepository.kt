/*
 * Declares a suspending token lookup for a destination that may yield null.
 */
package com.ralnoria.auth.repository

interface AuthMonolithRepository {
    suspend fun getPasetoToken(destination: String): String?
}
