/*
 * Sets Settings.Secure's android_id before each test's application is created. putString is called
 * reflectively through the context class loader so the call reaches the framework classes the test
 * runs against.
 */
package com.ralnoria.start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric plugin (META-INF/services): before each test's application is created, the device gets the
 * ANDROID_ID every real device has and Robolectric leaves unset (BWApp's start reads it for the request
 * fingerprint). Reached through the sandbox's class loader, where the shadowed framework lives.
 */
class DeviceSettingsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val loader = Thread.currentThread().contextClassLoader
        val resolver = Class.forName("android.content.ContentResolver", false, loader)
        // The first null is the receiver of the static method, the second the ContentResolver
        // argument.
        Class.forName("android.provider.Settings\$Secure", true, loader)
            .getMethod("putString", resolver, String::class.java, String::class.java)
            .invoke(null, null, "android_id", "0123456789abcdef")
    }
}
