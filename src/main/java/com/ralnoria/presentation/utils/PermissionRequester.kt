package com.ralnoria.presentation.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoria.util.extension.getSettingsIntent
import kotlinx.coroutines.launch

/**
 * Encapsulates permission request logic for Android 13+ using activity result APIs.
 *
 * For devices running Android 12 (S) and below, no dialog is shown; the current permission state
 * is reported through the callback instead.
 *
 * @param context The Fragment providing the Android context and lifecycle.
 * @param permission The permission to be requested (e.g., [Manifest.permission.POST_NOTIFICATIONS]).
 * @param callback Callback interface to notify permission result outcomes.
 */
class PermissionRequester(
    private val context: Fragment,
    private val permission: String,
    private val callback: PermissionRequesterCallback,
) : PermissionRequesterOperations {

    /**
     * Launcher used to request the permission directly.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Launcher used to open app settings for manual permission granting.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Launchers are assigned from this coroutine, so they stay null until the fragment's lifecycle
     * reaches CREATED. Until then, request() on Android 13+ and openSettings() quietly do nothing.
     */
    init {
        context.lifecycleScope.launch {
            context.repeatOnLifecycle(Lifecycle.State.CREATED) {
                settingsLauncher =
                    context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        // The settings screen's result code is ignored and the permission is
                        // re-read instead. A detached fragment (null activity) is reported as
                        // denied.
                        if (context.activity?.hasPermission(permission) == true) {
                            callback.onPermissionGrantedAfterSettings(this@PermissionRequester)
                        } else {
                            callback.onPermissionDeniedAfterSettings(this@PermissionRequester)
                        }
                    }

                permissionLauncher =
                    context.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                        if (isGranted) {
                            callback.onPermissionGranted(this@PermissionRequester)
                        } else if (context.activity?.shouldShowPermissionRationale(permission) == true) {
                            callback.onPermissionDenied(this@PermissionRequester)
                        } else {
                            callback.onPermissionDeniedFallback(this@PermissionRequester)
                        }
                    }
            }

            context.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                settingsLauncher = null
                permissionLauncher = null
            }
        }
    }

    /**
     * Requests the permission from the user.
     *
     * On Android 13+, this will trigger the permission dialog. On Android 12 and below,
     * this will call [PermissionRequesterCallback.onPermissionGranted] if permission is already granted,
     * or [PermissionRequesterCallback.onPermissionDeniedFallback] otherwise.
     *
     * @return `true` if, on Android 12 and below, the grant callback was triggered directly; `false` otherwise,
     * including when the request was launched on Android 13+.
     */
    override fun request(): Boolean = if (isAtLeastAndroid13()) {
        // The outcome arrives later through permissionLauncher's callback, so false is returned
        // here. A null launcher means no dialog and no callback.
        permissionLauncher?.launch(permission); false
    } else if (context.activity?.hasPermission(permission) == false) {
        callback.onPermissionDeniedFallback(this); false
    } else {
        // This is the only path that returns true, because the grant callback has already run
        // synchronously.
        callback.onPermissionGranted(this); true
    }

    /**
     * Opens the system settings page so the user can manually enable the permission.
     *
     * Does nothing if no valid settings [Intent] can be resolved.
     */
    override fun openSettings() {
        // No intent or no registered launcher means nothing opens and no callback fires.
        context.getSettingsIntent()?.let { settingsLauncher?.launch(it) }
    }

    /**
     * Callback interface for handling the result of the permission request.
     */
    interface PermissionRequesterCallback {

        /**
         * Called when the permission has been granted.
         *
         * @param permissionRequester The [PermissionRequesterOperations] used to request the permission.
         */
        fun onPermissionGranted(permissionRequester: PermissionRequesterOperations)

        /**
         * Called when the permission was granted through the settings screen.
         *
         * @param permissionRequester The [PermissionRequesterOperations] used to request the permission.
         */
        fun onPermissionGrantedAfterSettings(permissionRequester: PermissionRequesterOperations)

        /**
         * Called when the permission is denied but a rationale should be shown to the user.
         *
         * @param permissionRequester The [PermissionRequesterOperations] used to request the permission.
         */
        fun onPermissionDenied(permissionRequester: PermissionRequesterOperations)

        /**
         * Called when the permission is denied and rationale should not be shown.
         *
         * This is typically after the user has denied the permission multiple times and selected "Don't ask again".
         *
         * @param permissionRequester The [PermissionRequesterOperations] used to request the permission.
         */
        fun onPermissionDeniedFallback(permissionRequester: PermissionRequesterOperations)

        /**
         * Called when the permission is still denied after returning from settings.
         *
         * @param permissionRequester The [PermissionRequesterOperations] used to request the permission.
         */
        fun onPermissionDeniedAfterSettings(permissionRequester: PermissionRequesterOperations)
    }
}
