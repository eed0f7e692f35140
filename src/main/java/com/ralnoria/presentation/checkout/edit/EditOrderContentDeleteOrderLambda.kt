/*
 * Draws the delete-order button in a row slot and wires it to the held click callback, giving it a
 * tag for UI tests. When the composer reports no change, it skips its group instead.
 */
package com.ralnoria.presentation.checkout.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.alnovo.ui.invokeComposable

internal class EditOrderContentDeleteOrderLambda(
    private val onDeleteOrderClick: () -> Unit
) : (RowScope, Composer, Int) -> Unit {
    /**
     * The mask 0x11 keeps bits 0 and 4 of changed, so a result of 16 means bit 4 is set and bit 0
     * is clear.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1016463136,
                    changed,
                    -1,
                    "com.ralnoria.presentation.checkout.edit.EditOrderContent.<anonymous>.<anonymous> (EditOrderScreen.kt:208)"
                )
            }
            invokeComposable(composer, 6) {
                // This literal equals EditOrderScreenTestTags.DeleteOrderActionButtonTag but is
                // not linked to it, so renaming one needs the same change in the other.
                DeleteOrderButton(
                    Modifier.testTag("DeleteOrderActionButtonTag"),
                    onDeleteOrderClick,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
