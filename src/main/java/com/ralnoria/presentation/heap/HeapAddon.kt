/*
 * Holds addon details in which every field is nullable, so partially known addons can still be
 * recorded.
 */
package com.ralnoria.presentation.heap

data class HeapAddon(
    val addonId: Number?,
    val addonName: String?,
    val addonPrice: Number?,
    val addonCurrency: String?,
    val addonPlacement: String?,
    val addonKind: String?,
) {
    /**
     * Maps each addon placement to its string value.
     */
    enum class HeapAddonPlacement(val value: String) {
        ConfigModal("configModal"),
        DetailsModal("detailsModal")
    }
}
