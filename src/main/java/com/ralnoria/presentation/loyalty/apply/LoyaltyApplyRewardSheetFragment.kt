/*
 * Presents the loyalty rewards that can be applied and returns the chosen discount code to the
 * caller. show() creates the fragment, stores the already applied codes as one comma-joined
 * argument and the callback as a field, then shows it. onCreateView splits that argument and asks
 * the view model to load rewards before the Compose content is built. ComposableContent renders
 * the view model's rewards, and the fragment dismisses itself on the dismiss action, after an
 * apply, or on any view event.
 */
package com.ralnoria.presentation.loyalty.apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoyaltyApplyRewardSheetFragment : Hilt_LoyaltyApplyRewardSheetFragment(true, true, false, true) {

    private val viewModel: LoyaltyApplyRewardViewModel by viewModels()
    var onRewardApplyCallback: ((discountCode: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val appliedDiscounts = arguments?.getString(KEY_APPLIED_DISCOUNTS)?.split(",") ?: emptyList()
        viewModel.loadRewards(appliedDiscounts)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun ComposableContent() {
        OasysTheme {
            EventHandling(onCompleted = { dismiss() })

            val viewState = viewModel.viewState
            // Apply passes the code to the callback before dismissing; with no callback set it
            // only dismisses.
            LoyaltyApplyRewardSheet(
                onDismissClicked = { dismiss() },
                onApplyClicked = {
                    onRewardApplyCallback?.invoke(it)
                    dismiss()
                },
                availableRewards = viewState.availableRewards
            )
        }
    }

    @Composable
    private fun EventHandling(
        onCompleted: () -> Unit = {}
    ) {
        // Any view event closes the sheet
        viewModel.viewEvent.collectSingleEvent {
            onCompleted()
        }
    }

    companion object {
        private const val TAG = "LoyaltyApplyRewardSheetFragment"

        // Applied discount codes, passed as one comma-separated string
        private const val KEY_APPLIED_DISCOUNTS = "KEY_APPLIED_DISCOUNTS"

        fun show(
            fragmentManager: FragmentManager,
            appliedDiscounts: List<String>,
            onRewardApply: (discountCode: String) -> Unit,
        ): LoyaltyApplyRewardSheetFragment = LoyaltyApplyRewardSheetFragment().apply {
                // Codes must not contain commas, since onCreateView splits on them to rebuild the
                // list.
                arguments = bundleOf(
                    KEY_APPLIED_DISCOUNTS to appliedDiscounts.joinToString(","),
                )
                onRewardApplyCallback = onRewardApply
            }
                .also { fragment ->
                    fragment.show(fragmentManager, TAG)
                }
    }
}
