/*
 * Shows a modal sheet where the user picks a reason for pausing a subscription and confirms it.
 * The composable holds no state of its own. The caller supplies the loading flag, the reasons and
 * the selected id, and gets selection, submit and close events back through callbacks. A tapped
 * option therefore looks selected only once the caller passes that id back in as selectedReasonId.
 */
package com.ralnoria.presentation.orders.subscription.pause

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.models.DomainReason
import com.ralnoria.presentation.bottomsheet.Modal
import com.ralnoria.presentation.bottomsheet.ModalHeader
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.common.RadioOption
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold

/**
 * Passed as the fraction argument of Modal.
 */
private const val ScreenPercentage = 0.95f

@Composable
fun PauseSubscriptionSheet(
    isLoading: Boolean,
    reasons: List<DomainReason>,
    selectedReasonId: Int?,
    onReasonSelected: (Int) -> Unit,
    onSubmit: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    Modal(fraction = ScreenPercentage) {
        // The footer button calls onSubmit directly, with no check here that a reason is selected.
        // Any such rule belongs to the caller.
        OasysScaffold(
            topBar = {
                ModalHeader(
                    modifier = Modifier.background(colorResource(R.color.white)),
                    onCloseClick = onCloseClicked,
                    title = stringResource(R.string.pause_subscription_title),
                    titleStyle = pauseSubscriptionTitleTextStyle,
                    horizontalAlignment = pauseSubscriptionTitleHorizontalAlignment
                )
            },
            bottomBar = {
                PrimaryModalFooter(
                    modifier = Modifier
                        .background(colorResource(R.color.white))
                        .padding(pauseSubscriptionConfirmPaddingValues),
                    onClick = onSubmit,
                    buttonLabel = stringResource(R.string.pause_subscription_confirm_pause)
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(
                        start = 16.dp,
                        top = pauseSubscriptionTitleDescriptionSpacing,
                        end = 16.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(pauseSubscriptionReasonsTitleReasonsListSpacing)
            ) {
                // Groups the description and the reasons title with their own spacing and
                // horizontal inset. The outer column's larger spacing then separates this block
                // from the list.
                Column(
                    modifier = Modifier.padding(horizontal = pauseSubscriptionDescriptionReasonsTitleHorizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(pauseSubscriptionDescriptionReasonsTitleSpacing)
                ) {
                    OasysText(
                        text = stringResource(R.string.pause_subscription_description),
                        style = pauseSubscriptionDescriptionTextStyle
                    )

                    OasysText(
                        text = stringResource(R.string.pause_subscription_reasons_title),
                        style = pauseSubscriptionReasonsTitleTextStyle
                    )
                }

                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The spinner is added as the first list item, not instead of the reasons. Any
                    // reasons already given still render below it while loading.
                    if (isLoading) {
                        item { LoadingSpinner() }
                    }

                    // An option is selected when its id equals selectedReasonId. A null id selects
                    // none, and duplicate ids would mark several options selected. Tapping an
                    // option reports only that reason's id.
                    items(reasons) { reason ->
                        RadioOption(
                            onOptionSelected = {
                                onReasonSelected(reason.id)
                            },
                            isSelected = selectedReasonId == reason.id,
                            text = reason.name
                        )
                    }
                }
            }
        }
    }
}
