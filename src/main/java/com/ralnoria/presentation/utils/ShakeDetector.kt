/*
 * Turns accelerometer readings into debounced shake callbacks, registering with a SensorManager
 * between start() and stop().
 */
package com.ralnoria.presentation.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Calls onShake when the accelerometer reads more than SHAKE_THRESHOLD_GRAVITY times gravity, at
 * most once every SHAKE_INTERVAL_MS.
 */
class ShakeDetector(private val onShake: () -> Unit) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var lastShakeTime = 0L

    /**
     * Does nothing on a device without an accelerometer.
     */
    fun start(sensorManager: SensorManager, samplingPeriodUs: Int = SensorManager.SENSOR_DELAY_UI) {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        this.sensorManager = sensorManager
        sensorManager.registerListener(this, accelerometer, samplingPeriodUs)
    }

    fun stop() {
        // Calling stop() without a prior start() does nothing, since sensorManager is still null.
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // A device at rest reads about 1 g. A reading of (20, 15, 10) m/s² gives about 26.9 / 9.81
        // ≈ 2.75 g, just past the 2.7 threshold.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < SHAKE_THRESHOLD_GRAVITY) return
        val now = System.currentTimeMillis()
        // A strong reading within 500 ms of the last shake is dropped without moving
        // lastShakeTime, so continuous shaking fires about twice a second.
        if (now - lastShakeTime < SHAKE_INTERVAL_MS) return
        lastShakeTime = now
        onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        const val SHAKE_INTERVAL_MS = 500L
    }
}
