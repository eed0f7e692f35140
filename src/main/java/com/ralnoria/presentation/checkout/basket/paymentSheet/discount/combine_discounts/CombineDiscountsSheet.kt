/*
 * Shows a bottom sheet where the shopper picks one of two options, a credit or a discount, and
 * sees the resulting price in the footer. Selection is hoisted: the caller passes the chosen
 * option in and gets a callback on a tap, so the sheet keeps no selection of its own. A loading
 * state from the caller blocks the option list while a discount update is in flight. Three
 * previews render the discount-selected, credit-selected and credit-being-applied states.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ralnoria.presentation.bottomsheet.LocalBottomSheetNavigator
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.BasketFooter
import com.ralnoria.presentation.checkout.basket.paymentSheet.SheetRadioRow
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.LoadingState
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysSnackbar
import com.alnovo.ui.components.LoadingHost
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState
import com.alnovo.ui.components.rememberSnackbarState

/**
 * Several optional parameters come before required ones, so callers must name the later arguments.
 * The default sheet state is read from LocalBottomSheetNavigator, so callers that pass no state
 * need that provider above them. Both the back press and the footer button call onBack, and there
 * is no separate apply callback. A row shows as selected only when optionSelected equals that
 * row's option by ==. If optionSelected matches neither credit nor discount, neither row is
 * selected.
 */
@Composable
internal fun CombineDiscountsSheet(
    state: SheetState = LocalBottomSheetNavigator.current.state,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    optionSelected: ViewDiscount,
    onOptionSelected: (ViewDiscount) -> Unit = {},
    formattedPrice: String? = null,
    formattedPreDiscountPrice: String? = null,
    credit: ViewDiscount,
    discount: ViewDiscount,
    loadingState: LoadingState = LoadingState.Idle,
    snackbarHostState: SnackbarHostState = rememberSnackbarState(),
) = OasysBottomSheet(
    sheetState = state,
    title = stringResource(id = R.string.checkout_combine_discounts_sheet_title),
    snackbarHostState = snackbarHostState,
    snackbar = { snackbarData -> OasysSnackbar(snackbarData) },
    onBackPressed = onBack,
    actions = {
        OasysIcon(
            onClick = onClose,
            painter = painterResource(id = R.drawable.checkout_close),
            contentDescription = stringResource(id = R.string.close_content_description),
            tint = OasysTheme.colors.textColors.primary,
        )
    },
    footer = {
        BasketFooter(
            label = stringResource(id = R.string.checkout_combine_discounts_sheet_apply_saving),
            onClick = onBack,
            priceLabel = formattedPrice,
            priceValue = formattedPreDiscountPrice,
        )
    },
) { _ ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = OasysTheme.spacings.default,
            ),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        horizontalAlignment = Alignment.Start,
    ) {
        // The two description texts sit above the options and share the Column's default spacing.
        OasysText(
            text = stringResource(id = R.string.checkout_combine_discounts_sheet_combine_credit_description_1),
            color = OasysTheme.colors.textColors.primary,
            style = OasysTheme.typography.bodyBody,
        )
        OasysText(
            text = stringResource(id = R.string.checkout_combine_discounts_sheet_combine_credit_description_2),
            color = OasysTheme.colors.textColors.primary,
            style = OasysTheme.typography.bodyBody,
        )

        // Blocking covers both rows whenever loadingState is UpdatingDiscount, whichever discount
        // it carries. The per-row disabled flag checks only optionSelected. For example,
        // UpdatingDiscount(credit) with credit selected disables the credit row and leaves the
        // discount row enabled, though the host still blocks it.
        LoadingHost(
            isBlockingLoading = loadingState is LoadingState.UpdatingDiscount,
            content = {
                CombineCreditOption(
                    discount = credit,
                    selected = optionSelected == credit,
                    disabled = loadingState is LoadingState.UpdatingDiscount && optionSelected == credit,
                    onOptionSelected = onOptionSelected
                )
                CombineCreditOption(
                    discount = discount,
                    selected = optionSelected == discount,
                    disabled = loadingState is LoadingState.UpdatingDiscount && optionSelected == discount,
                    onOptionSelected = onOptionSelected,
                )
            }
        )
    }
}

/**
 * The title is chosen by subtype: a ViewDiscount.Credit gets the credit label, and every other
 * subtype, such as Coded.DiscountCode, gets the discount label. The subtitle is the option's own
 * description. The click lambda is remembered, keyed on the option and the callback, so the same
 * instance reaches SheetRadioRow across recompositions until either key changes.
 */
@Composable
internal fun CombineCreditOption(
    discount: ViewDiscount,
    disabled: Boolean = false,
    selected: Boolean,
    onOptionSelected: (ViewDiscount) -> Unit
) = SheetRadioRow(
    selected = selected,
    title = when (discount) {
        is ViewDiscount.Credit -> stringResource(id = R.string.checkout_combine_discounts_sheet_apply_credit)
        else -> stringResource(id = R.string.checkout_combine_discounts_sheet_apply_discount)
    },
    subtitle = discount.description,
    onOptionSelected = remember(discount, onOptionSelected) {
        { onOptionSelected(discount) }
    },
    disabled = disabled
)

/**
 * With the discount code selected and no loading, the discount row is checked and the footer shows
 * £90 against £100.
 */
@Preview
@Composable
internal fun DiscountSelectedPreview() {
    val credit = ViewDiscount.Credit("£5", description = "£5 credit")
    val discount = ViewDiscount.Coded.DiscountCode("CC23F", "10% off")
    OasysTheme {
        CombineDiscountsSheet(
            state = generateOasysBottomSheetPreviewState(),
            optionSelected = discount,
            formattedPrice = "£90",
            formattedPreDiscountPrice = "£100",
            credit = credit,
            discount =
                discount,
        )
    }
}

/**
 * With the credit selected, the credit row is checked and the footer shows £95 against £100.
 */
@Preview
@Composable
internal fun CreditSelectedPreview() {
    val credit = ViewDiscount.Credit("£5", description = "£5 credit")
    val discount = ViewDiscount.Coded.DiscountCode("CC23F", "10% off")
    OasysTheme {
        CombineDiscountsSheet(
            state = generateOasysBottomSheetPreviewState(),
            optionSelected = credit,
            formattedPrice = "£95",
            formattedPreDiscountPrice = "£100",
            credit = credit,
            discount =
                discount,
        )
    }
}

/**
 * UpdatingDiscount(credit) with credit selected makes the host block the list and disables the
 * credit row, the state seen while the credit is being applied.
 */
@Preview
@Composable
internal fun CreditBeingSelectedPreview() {
    val credit = ViewDiscount.Credit("£5", description = "£5 credit")
    val discount = ViewDiscount.Coded.DiscountCode("CC23F", "10% off")
    OasysTheme {
        CombineDiscountsSheet(
            state = generateOasysBottomSheetPreviewState(),
            optionSelected = credit,
            formattedPrice = "£95",
            formattedPreDiscountPrice = "£100",
            credit = credit,
            discount = discount,
            loadingState = LoadingState.UpdatingDiscount(credit),
        )
    }
}
