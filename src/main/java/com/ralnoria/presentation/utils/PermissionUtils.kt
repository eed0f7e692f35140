package com.ralnoria.presentation.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

/**
 * Checks whether the device is running Android 15 (API level 35) or higher.
 *
 * @return `true` if the app is running on Android 15 or above, `false` otherwise.
 */
fun isAtLeastAndroid15() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

/**
 * Checks whether the device is running Android 13 (API level 33) or higher.
 *
 * @return `true` if the app is running on Android 13 or above, `false` otherwise.
 */
fun isAtLeastAndroid13() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * Checks whether the device is running Android 12 (API level 31) or higher.
 *
 * @return `true` if the app is running on Android 12 or above, `false` otherwise.
 */
fun isAtLeastAndroid12() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Checks whether the app has been granted a specific permission.
 *
 * @receiver Context used to check the permission status.
 * @param permission The permission string (e.g., Manifest.permission.CAMERA).
 * @return `true` if permission is granted, `false` otherwise.
 */
fun Context.hasPermission(permission: String) = ActivityCompat.checkSelfPermission(this, permission) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Determines whether a rationale for requesting the given permission should be shown.
 *
 * A rationale should be shown if the user has previously denied the permission without selecting "Don't ask again".
 * This method is only meaningful on Android 13 (Tiramisu) and above.
 *
 * @receiver Activity used for checking permission rationale.
 * @param permission The permission string to check.
 * @return `true` if the system recommends showing a rationale; `false` otherwise.
 */
fun Activity.shouldShowPermissionRationale(permission: String) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES
        .TIRAMISU) {
    // Below Android 13 this is always false, so a denial there is treated as the no-rationale
    // case.
    false
} else {
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

/**
 * Determines whether a rationale for requesting the post notifications permission should be shown.
 *
 * @receiver Activity used for checking permission rationale.
 * @return `true` if the system recommends showing a rationale; `false` otherwise; `null` without an activity.
 */
fun Activity?.shouldShowPushNotificationsPermissionRationale() = this?.let {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions report
    // false rather than querying it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        false
    } else {
        // The result is false both before the first request and after "Don't ask again", so it
        // cannot tell those two cases apart on its own.
        ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.POST_NOTIFICATIONS)
    }
}

/**
 * Determines whether a rationale for requesting the post notifications permission should be shown.
 *
 * @receiver Fragment used for checking permission rationale.
 * @return `true` if the system recommends showing a rationale; `false` otherwise; `null` without an activity.
 */
fun Fragment.shouldShowPushNotificationsPermissionRationale() =
    activity?.shouldShowPushNotificationsPermissionRationale()

/**
 * Determines whether notifications are currently enabled in the system settings.
 *
 * @receiver Context used to check the system's notification settings.
 * @return `true` if notifications are enabled; `false` otherwise.
 */
fun Context?.isNotificationsSettingEnabled() = this?.let {
    // A null receiver yields null rather than false, so callers must handle three outcomes. The
    // Fragment overload also gives null before the fragment is attached.
    NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * Determines whether notifications are currently enabled in the system settings.
 *
 * @receiver Fragment whose context is used to check the system's notification settings.
 * @return `true` if notifications are enabled; `false` otherwise.
 */
fun Fragment.isNotificationsSettingEnabled() = context?.isNotificationsSettingEnabled()
