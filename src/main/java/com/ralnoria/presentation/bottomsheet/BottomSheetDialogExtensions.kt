/*
 * Extension helpers that set how a material BottomSheetDialog looks and moves: its background, the
 * dim behind it, how far it opens and whether it can be dragged.
 */
package com.ralnoria.presentation.bottomsheet

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Clears the white background material puts behind the sheet once the dialog shows, so the sheet's
 * own (rounded) background is what is seen.
 */
internal fun BottomSheetDialog.removeNativeWhiteBackground() {
    // This uses the dialog's single show listener, so a later setOnShowListener call replaces it
    // and the background stays white; if the sheet view is not found, nothing changes.
    setOnShowListener {
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }
}

/**
 * The screen behind the sheet is left as it is, not dimmed.
 */
internal fun BottomSheetDialog.removeDim() {
    window?.setDimAmount(0f)
}

/**
 * Opens the sheet fully expanded and skips the collapsed state when it is dragged down.
 */
internal fun BottomSheetDialog.forceFullExpansionWithoutCollapseState() {
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

internal fun BottomSheetDialog.setDraggable(isDraggable: Boolean) {
    behavior.isDraggable = isDraggable
}
