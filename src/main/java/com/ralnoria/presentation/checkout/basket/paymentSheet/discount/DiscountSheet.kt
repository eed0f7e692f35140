/*
 * Builds the checkout bottom sheet where users enter discount codes, see and remove applied codes
 * and vouchers, and reach rewards, credit and referral options. DiscountSheet lays out a lazy list
 * and passes each callback and the shared loading state down to the row composables; it keeps no
 * discount state of its own, so every change arrives as new parameters from the caller.
 * AddDiscountSection holds the only local state, the typed text and whether the collapsed "add
 * another" button shows, and resets both whenever the applied list changes. DiscountErrorSection
 * turns a not-found error into text with a tappable suggested code that feeds back into the apply
 * callback. The previews render the sheet in light and dark themes across empty, applied, updating
 * and error cases.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.bottomsheet.LocalBottomSheetNavigator
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.common.SvgIcon
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.LoadingHost
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysSnackbar
import com.alnovo.ui.components.rememberSnackbarState

/**
 * Takes all data and callbacks as parameters and forwards them to the row composables, so a caller
 * changes what is shown only by passing new values. loadingState goes to every row, which lets a
 * row show as updating while a change is in flight. Most parameters default to empty or no-op
 * values, which is how the previews build the sheet from only a few arguments.
 */
@Composable
fun DiscountSheet(
    state: SheetState = LocalBottomSheetNavigator.current.state,
    onDismiss: () -> Unit = {},
    onClose: () -> Unit = {},
    appliedDiscounts: List<ViewDiscount.Coded> = emptyList(),
    areRewardsAvailable: Boolean = false,
    availableRewardsClicked: () -> Unit = {},
    onReferredClicked: () -> Unit = {},
    isFriendReferralEnabled: Boolean = true,
    onApplyDiscount: (String) -> Unit = {},
    onRemoveDiscount: (ViewDiscount) -> Unit = {},
    onUseCreditChange: (Boolean) -> Unit = {},
    credit: ViewDiscount.Credit? = null,
    discountError: ViewDiscountError? = null,
    clearErrors: () -> Unit = {},
    initialValue: String = "",
    loadingState: LoadingState = LoadingState.Idle,
    snackbarHostState: SnackbarHostState = rememberSnackbarState(),
    onAppliedAttemptEvent: (String) -> Unit = {},
) {
    // scrollable is false and the LazyColumn below scrolls the content itself; the close icon in
    // actions calls onClose, which is kept separate from onDismiss, the sheet's dismiss request.
    OasysBottomSheet(
        sheetState = state,
        onDismissRequest = onDismiss,
        title = stringResource(id = R.string.checkout_discount_sheet_title),
        scrollable = false,
        snackbarHostState = snackbarHostState,
        snackbar = { OasysSnackbar(it) },
        actions = {
            OasysIcon(
                onClick = onClose,
                painter = painterResource(R.drawable.checkout_close),
                contentDescription = stringResource(id = R.string.close_content_description),
                tint = OasysTheme.colors.textColors.primary
            )
        },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are keyed by discount code, and Compose requires lazy keys to be unique, so the
            // list must not hold two discounts with the same code. DiscountItemContent returns a
            // value that is then invoked with this item scope and the row index.
            itemsIndexed(
                appliedDiscounts, key = { index, discount -> discount.code }) { index, discount ->
                DiscountItemContent(appliedDiscounts, loadingState, onRemoveDiscount)(this, index)
            }
            // The entry section always follows the applied rows, so with an empty list it is the
            // first item.
            item {
                AddDiscountSectionItem(
                    appliedDiscounts,
                    loadingState,
                    onApplyDiscount,
                    discountError,
                    clearErrors,
                    initialValue,
                    onAppliedAttemptEvent
                )
            }
            item {
                DiscountSheetAlternativeText()
            }
            // The optional rows come in a fixed order, rewards, then credit, then referral, each
            // gated by its own flag or by credit being non-null; with all three off the list ends
            // at the alternative text.
            if (areRewardsAvailable) {
                item {
                    AvailableRewardsItem(loadingState, availableRewardsClicked)
                }
            }
            if (credit != null) {
                item {
                    CreditItem(credit, loadingState, onUseCreditChange)
                }
            }
            if (isFriendReferralEnabled) {
                item {
                    ReferredItem(loadingState, onReferredClicked)
                }
            }
        }
    }
}

/**
 * The line between the code entry and the other ways to save below it.
 */
@Composable
private fun DiscountSheetAlternativeText() {
    OasysText(
        text = stringResource(R.string.checkout_discount_sheet_alternative),
        modifier = Modifier.padding(OasysTheme.spacings.default),
        style = OasysTheme.typography.bodySupporting,
        color = OasysTheme.colors.textColors.supporting,
    )
}

/**
 * Shows one applied code or voucher as a bordered row with an icon, a label and a bin button that
 * passes the same discount back to onRemoveDiscount. When isLoading is true the border, fill,
 * label and bin use the disabled colours, and LoadingHost wraps the row.
 */
@Composable
fun DiscountApplied(
    modifier: Modifier = Modifier,
    appliedDiscount: ViewDiscount.Coded,
    onRemoveDiscount: ((ViewDiscount) -> Unit)?,
    isLoading: Boolean = false,
) {
    LoadingHost(isLoading, modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = if (isLoading) OasysTheme.colors.interactionColors.backgroundDisabled else OasysTheme.colors.stateColors.selectedBorder,
                    shape = OasysTheme.shapes.featureShapes.rewards.primary
                )
                .background(if (isLoading) OasysTheme.colors.interactionColors.backgroundDisabled else OasysTheme.colors.stateColors.selectedFill)
                .padding(OasysTheme.spacings.near),
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DiscountIcon(appliedDiscount, isLoading)
            // Vouchers are labelled through a string resource that takes the description; discount
            // codes show the lowercased code and the description, so DiscountCode("CC23F", "£10
            // off") reads "cc23f - £10 off". The weight gives the label the space left after the
            // icon and bin.
            OasysText(
                text = when (appliedDiscount) {
                    is ViewDiscount.Coded.Voucher -> stringResource(
                        R.string.rewards_applied_voucher_state,
                        appliedDiscount.description
                    )

                    is ViewDiscount.Coded.DiscountCode -> "${appliedDiscount.code.lowercase()} - ${appliedDiscount.description}"
                },
                modifier = Modifier.weight(1f),
                textStyle = OasysTheme.typography.headingLabelPrimary,
                color = if (isLoading) OasysTheme.colors.interactionColors.foregroundDisabled else Color.Unspecified
            )
            Box(
                modifier = Modifier
                    .clickable {
                        // A null onRemoveDiscount leaves the bin clickable but makes the tap do
                        // nothing.
                        onRemoveDiscount?.invoke(
                            appliedDiscount
                        )
                    }
                    .padding(
                        horizontal = OasysTheme.spacings.near,
                        vertical = OasysTheme.spacings.tight
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.loyalty_bin),
                    contentDescription = "Remove discount",
                    tint = if (isLoading) OasysTheme.colors.interactionColors.foregroundDisabled else Color.Unspecified
                )
            }
        }
    }
}

/**
 * Switches between a small "add another" button and the code entry field. The entry field shows
 * whenever the applied list is empty; once discounts exist it collapses to the button until the
 * button is tapped, and it collapses again each time the applied list changes.
 */
@Composable
fun AddDiscountSection(
    modifier: Modifier = Modifier,
    appliedDiscounts: List<ViewDiscount.Coded>,
    onApplyDiscount: ((String) -> Unit)?,
    discountError: ViewDiscountError? = null,
    clearErrors: () -> Unit = {},
    initialValue: String = "",
    isLoading: Boolean = false,
    onAppliedAttemptEvent: (String) -> Unit,
) {
    // Keyed on appliedDiscounts so that a new list instance rebuilds the derived value; it is read
    // in targetState below.
    val hasDiscounts = remember(appliedDiscounts) { derivedStateOf { appliedDiscounts.isNotEmpty() } }
    // Starts as whether discounts existed on first composition, but the effect below sets it to
    // true straight away, so what matters is that the button sets it false and each list change
    // sets it true.
    val displayAddAnother = remember { mutableStateOf(hasDiscounts.value) }
    // Survives recompositions; later changes to initialValue reach it only through
    // clearAddDiscount when the applied list changes.
    val inputValue = remember { mutableStateOf(initialValue) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Used by the reset effect: returns to the button state, replaces the typed text with value
    // and asks the caller to clear errors.
    fun clearAddDiscount(value: String = "") {
        displayAddAnother.value = true
        inputValue.value = value
        clearErrors()
    }

    // Reset the input whenever the applied discounts change
    LaunchedEffect(appliedDiscounts) {
        // Also runs on first composition, so clearErrors is called and the input is set to
        // initialValue each time this section enters composition.
        clearAddDiscount(initialValue)
    }
    // Both flags must be true to show the button: with appliedDiscounts empty the target is false
    // and the entry field shows even though displayAddAnother is true. Example: applying a first
    // code turns the list from empty to one item, the effect sets displayAddAnother true, and the
    // content fades from the field to the button.
    AnimatedContent(
        modifier = modifier,
        targetState = displayAddAnother.value && hasDiscounts.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Add discount animation"
    ) { showAddAnother ->
        if (showAddAnother) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Setting the flag to false is the only way from the button to the field; the next
                // change to appliedDiscounts returns to the button.
                OasysTertiaryButton(
                    onClick = {
                        displayAddAnother.value = false
                    },
                    isSmall = true
                ) {
                    OasysText(
                        text = stringResource(R.string.add_discount_section_add_another),
                        style = OasysTheme.typography.headingLabelSecondary
                    )
                }
            }
        } else {
            LoadingHost(isLoading) {
                // displayAddAnother and inputValue are passed as the MutableState objects
                // themselves, so AddDiscountSectionLambda can read and write the same state this
                // section keys its animation on.
                AddDiscountSectionLambda(
                    onApplyDiscount,
                    keyboardController,
                    discountError,
                    isLoading,
                    clearErrors,
                    inputValue,
                    onAppliedAttemptEvent,
                    displayAddAnother
                )
            }
        }
    }
}

/**
 * Sends the trimmed text to onApplyDiscount, so "  cc23f " is sent as "cc23f"; the raw text in
 * inputValue is left as typed.
 */
internal fun applyAddDiscount(
    onApplyDiscount: ((String) -> Unit)?,
    keyboardController: SoftwareKeyboardController?,
    inputValue: MutableState<String>,
) {
    // With a safe call the argument is evaluated only when onApplyDiscount is non-null, so a null
    // callback sends nothing and leaves the keyboard open; otherwise the keyboard is hidden after
    // trimming and before the callback runs.
    onApplyDiscount?.invoke(
        inputValue.value.trim().also {
            keyboardController?.hide()
        }
    )
}

/**
 * Shows a discount error in the danger colour, falling back to the generic apologies string
 * resource when errorMessage is null.
 */
@Composable
fun DiscountErrorSection(
    discountError: ViewDiscountError,
    onApplyDiscount: ((String) -> Unit)? = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = OasysTheme.spacings.near)
            .padding(top = OasysTheme.spacings.tight)
            .padding(bottom = OasysTheme.spacings.near),
        contentAlignment = Alignment.CenterStart
    ) {
        val errorString =
            discountError.errorMessage ?: stringResource(R.string.dialog_apologies)
        val annotatedString = buildAnnotatedString {
            append(errorString)

            // Only a not-found error that carries a newDiscountCode gets a link; every other error
            // renders as plain text.
            if (discountError is ViewDiscountError.DiscountNotFoundError) {
                discountError.newDiscountCode?.let { discountCode ->
                    val discountCodeStartIndex = errorString.indexOf(discountCode)
                    // indexOf is case-sensitive and finds the first occurrence. In the not-found
                    // preview the code Q38EF starts at index 26 of its message, giving the range
                    // 26 to 31 with the end exclusive.
                    val discountCodeEndIndex = discountCodeStartIndex + discountCode.length
                    // A code absent from the message yields -1, and the text then stays without a
                    // link instead of using an invalid range.
                    if (discountCodeStartIndex >= 0) {
                        // Tapping the underlined code applies it through the same onApplyDiscount
                        // callback, which here defaults to a no-op lambda rather than null.
                        addLink(
                            LinkAnnotation.Clickable(
                                tag = "New Discount Code",
                                styles = TextLinkStyles(
                                    style = SpanStyle(
                                        textDecoration = TextDecoration.Underline
                                    )
                                ),
                                linkInteractionListener = {
                                    onApplyDiscount?.invoke(discountCode)
                                }
                            ),
                            start = discountCodeStartIndex,
                            end = discountCodeEndIndex
                        )
                    }
                }
            }
        }

        OasysAnnotatedText(
            text = annotatedString,
            color = OasysTheme.colors.interactionColors.backgroundDanger,
            style = OasysTheme.typography.bodyBody
        )
    }
}

/**
 * Draws a 28dp circle holding a 16dp discount glyph, coloured by discount type.
 */
@Composable
fun DiscountIcon(discount: ViewDiscount.Coded, isLoading: Boolean = false) {
    // Loading is checked first, so it overrides the type colours: the fill turns transparent and
    // the glyph below takes the disabled foreground.
    val background = when {
        isLoading -> Color.Transparent
        discount is ViewDiscount.Coded.Voucher -> OasysTheme.colors.featureColors.rewards.backgroundPrimary
        discount is ViewDiscount.Coded.DiscountCode -> OasysTheme.colors.tintColors.highlight
        else -> Color.Unspecified
    }
    Box(
        modifier = Modifier
            .size(28.dp)
            .background(
                color = background,
                shape = CircleShape
            )
            .border(
                width = OasysTheme.borderWidths.primary,
                color = Color.Unspecified,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        SvgIcon(
            id = R.drawable.checkout_discount_icon,
            contentDescription = "Discount applied",
            size = 16.dp,
            tint = when {
                isLoading -> OasysTheme.colors.interactionColors.foregroundDisabled
                discount is ViewDiscount.Coded.Voucher -> OasysTheme.colors.featureColors.rewards.backgroundIconOnDark
                discount is ViewDiscount.Coded.DiscountCode -> OasysTheme.colors.textColors.primary
                else -> Color.Unspecified
            }
        )
    }
}

/**
 * The previews below render the sheet in light and dark themes; each sets only the parameters its
 * case needs and leaves the rest at DiscountSheet's defaults.
 */
@Composable
@PreviewLightDark
fun DiscountSheetPreview() {
    OasysTheme {
        DiscountSheet(appliedDiscounts = listOf())
    }
}

/**
 * Shows the credit row together with the rewards row while no discounts are applied.
 */
@Composable
@PreviewLightDark
fun DiscountSheetApplyingCreditPreview() {
    OasysTheme {
        DiscountSheet(
            areRewardsAvailable = true,
            appliedDiscounts = listOf(),
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSheetNoCreditPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(),
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSheetNoGiftVoucherApplyPreview() {
    OasysTheme {
        DiscountSheet(
            areRewardsAvailable = true,
            appliedDiscounts = listOf(),
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSheetNoGiftVoucherApplyingPreview() {
    OasysTheme {
        DiscountSheet(
            areRewardsAvailable = true,
            appliedDiscounts = listOf(),
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

/**
 * Shared fixtures for the applied-discount previews; previewCredit relies on the Credit
 * constructor's default for its second argument.
 */
val previewCredit = ViewDiscount.Credit("£5", description = "£5 credit")
val previewDiscount = ViewDiscount.Coded.DiscountCode("CC23F", "£10 off")
val previewVoucher =
    ViewDiscount.Coded.Voucher("reward94223e7da8", "£10", "2024-09-03")

/**
 * One applied discount code, so the entry section starts collapsed to the add-another button.
 */
@Composable
@PreviewLightDark
fun DiscountSheetDiscountAppliedPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSheetVoucherAppliedPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewVoucher),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

/**
 * A code and a voucher applied together, showing both label formats and both icon colour sets in
 * adjacent rows.
 */
@Composable
@PreviewLightDark
fun DiscountSheetBothAppliedPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount, previewVoucher),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSheetBothAppliedRemovingDiscountPreview() {
    OasysTheme {
        // Passes the discount being removed, the row that shows as updating.
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount, previewVoucher),
            loadingState = LoadingState.UpdatingDiscount(previewDiscount),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

/**
 * Marks the voucher row as updating while the code row stays normal.
 */
@Composable
@PreviewLightDark
fun DiscountSheetBothAppliedRemovingVoucherPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount, previewVoucher),
            loadingState = LoadingState.UpdatingDiscount(previewVoucher),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

/**
 * Marks credit as the item being updated while both coded discounts stay listed.
 */
@Composable
@PreviewLightDark
fun DiscountSheetBothAppliedRemovingCreditPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount, previewVoucher),
            loadingState = LoadingState.UpdatingDiscount(ViewDiscount.Credit("£5", true, "£5 credit")),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit")
        )
    }
}

/**
 * A plain DiscountError, whose message shows without any link.
 */
@Composable
@PreviewLightDark
fun DiscountSheetGenericErrorPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit"),
            discountError = ViewDiscountError.DiscountError("Hi this is the error")
        )
    }
}

/**
 * The suggested code appears inside the message, so DiscountErrorSection can find it and underline
 * it as a link.
 */
@Composable
@PreviewLightDark
fun DiscountSheetNotFoundErrorPreview() {
    OasysTheme {
        DiscountSheet(
            appliedDiscounts = listOf(previewDiscount),
            areRewardsAvailable = true,
            credit = ViewDiscount.Credit("£5", true, "£5 credit"),
            discountError = ViewDiscountError.DiscountNotFoundError(
                "Hi this is the error text Q38EF, it should be a clickable link",
                "Q38EF"
            )
        )
    }
}
