package com.ralnoria.presentation.utils

/**
 * Operations supported by the permission requester.
 */
interface PermissionRequesterOperations {

    /**
     * Initiates the permission request flow.
     *
     * Behavior differs based on Android version:
     * - On Android 13+, this will show the system permission dialog.
     * - On Android 12 and below, it will:
     *   - Trigger the fallback callback if the permission is denied.
     *   - Trigger the grant callback if the permission is already granted.
     *
     * @return `true` if the grant callback was triggered directly on Android 12 and below, `false` otherwise.
     */
    fun request(): Boolean

    /**
     * Launches the system settings screen for the application
     *
     * This is typically called when the user opts to manually enable a permission.
     * If no settings intent can be resolved for the device, this call has no effect.
     */
    fun openSettings()
}
