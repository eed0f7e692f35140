/*
 * Declares a suspending contract for recording that a named screen was shown.
 */
package com.ralnoria.data.repository.tracking.interfaces

interface ScreenTracker {
    suspend fun trackScreen(screenName: String)
}
