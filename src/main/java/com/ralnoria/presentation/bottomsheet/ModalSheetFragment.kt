/*
 * Base for bottom-sheet dialogs whose body is Compose content that subclasses supply through
 * ComposableContent, wrapped in OasysTheme. Four constructor flags set the sheet up: dialog
 * creation applies cancelability and optional dim removal, and once the view exists the sheet may
 * be expanded and has its dragging set. Showing falls back to a state-loss commit if the normal
 * show throws.
 */
package com.ralnoria.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnovo.ui.OasysTheme
import timber.log.Timber

abstract class ModalSheetFragment(
    private val startFullyExpanded: Boolean,
    private val isDraggable: Boolean,
    private val removeDim: Boolean,
    private val isDialogCancelable: Boolean
) : BottomSheetDialogFragment() {
    @Composable
    abstract fun ComposableContent()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.removeNativeWhiteBackground()
        if (removeDim) {
            dialog.removeDim()
        }
        // Set on the fragment, which passes it on to the dialog; when false, back presses and
        // outside taps do not dismiss the sheet.
        isCancelable = isDialogCancelable
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                OasysTheme {
                    ComposableContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is read through a safe cast, so neither call runs if it is null or not a
        // BottomSheetDialog.
        if (startFullyExpanded) {
            (dialog as? BottomSheetDialog)?.forceFullExpansionWithoutCollapseState()
        }
        (dialog as? BottomSheetDialog)?.setDraggable(isDraggable)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show can throw, for example after the host saved its state; any Throwable is
        // logged and the add retried with a state-loss commit, whose own failure is only logged.
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            Timber.e(e, "Error showing fragment: javaClass")
            // Fall back to adding the fragment with a state-loss commit
            try {
                manager.beginTransaction().also {
                    it.add(this, tag)
                    it.commitAllowingStateLoss()
                }
            } catch (e: Throwable) {
                Timber.e(e, "Error showing fragment: javaClass")
            }
        }
    }
}
