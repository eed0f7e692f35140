/*
 * Builds the deviceScaleSettings event from the font scale and display density, sending both as
 * strings.
 */
package com.ralnoria.presentation.heap.event

class HeapDeviceScaleSettingsEvent(
    private val fontScale: Float,
    private val dpiScale: Int
) : HeapEvent() {
    override val eventName: String
        get() = "deviceScaleSettings"

    override val params: Map<String, String?>
        get() = mapOf(
            "fontScale" to fontScaleToPercentage(fontScale),
            "displayScale" to dpiScale.toString()
        )

    /**
     * The product is truncated, not rounded, so 1.25f becomes "125%" and any fraction of a percent
     * is dropped.
     */
    private fun fontScaleToPercentage(scale: Float) = "${(scale * 100).toInt()}%"
}
