/*
 * Shows the delivery country picker as a bottom sheet fragment whose Compose content wraps
 * DeliveryCountryPickerScreen in a titled sheet with a close icon. Callers open it through show,
 * which stores the callback and then shows the fragment under a fixed tag. The sheet's dismiss
 * request, the close icon and the screen's dismiss lambda all call dismiss, and onDismiss then
 * tells the stored callback.
 */
package com.ralnoria.ui.menu.deliverycountry

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.fragment.app.FragmentManager
import com.ralnoria.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveryCountryPickerSheet : Hilt_DeliveryCountryPickerSheet(true, true, true, true) {

    /**
     * Set only by show, so if the sheet is created any other way it stays null and no callback
     * runs on dismissal.
     */
    private var deliveryCountryCallbacks: DeliveryCountryCallbacks? = null

    interface DeliveryCountryCallbacks {
        fun onDismissing()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        deliveryCountryCallbacks?.onDismissing()
    }

    @SuppressLint("ComposableNaming")
    @Composable
    override fun ComposableContent() {
        OasysBottomSheet(
            title = stringResource(R.string.delivery_country_title),
            onDismissRequest = { dismiss() },
            actions = {
                OasysIcon(
                    painter = painterResource(R.drawable.ic_close),
                    tint = OasysTheme.colors.textColors.primary,
                    contentDescription = stringResource(R.string.close_content_description),
                    onClick = { dismiss() }
                )
            }
        ) {
            // The screen gets the sheet's dismiss, so it can close the sheet itself; its scrolling
            // is turned off while it is inside the sheet.
            DeliveryCountryPickerScreen(
                scrollDisabled = true,
                dismiss = { dismiss() }
            )
        }
    }

    @Composable
    @PreviewLightDark
    private fun Preview() {
        ComposableContent()
    }

    companion object {
        private const val TAG = "DeliveryCountryPickerSheet"

        fun show(
            fragmentManager: FragmentManager,
            deliveryCountryCallbacks: DeliveryCountryCallbacks
        ): DeliveryCountryPickerSheet {
            val sheet = DeliveryCountryPickerSheet()
            // Assigned before show, so the callback is already in place when any dismissal
            // happens.
            sheet.deliveryCountryCallbacks = deliveryCountryCallbacks
            sheet.show(fragmentManager, TAG)

            return sheet
        }
    }
}
