/*
 * Renders the discount block of a payment screen: a header with an optional info icon and a linked
 * subtitle, one bordered row per applied discount with a bin button, and a code entry area below
 * them. `DiscountSection` holds no discount list of its own. It draws whatever `discounts` it is
 * given and reports apply and remove actions upward through callbacks, so the list changes only
 * when the caller updates it and recomposes. `AddDiscountSection` keeps two small pieces of
 * remembered UI state: whether the "add another" button is shown and the text typed so far.
 * Several previews wire these callbacks to a local list, so the add and remove flow can be tried
 * interactively.
 */
package com.ralnoria.presentation.pay.discount

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.presentation.pay.discount.model.DiscountType
import com.ralnoria.presentation.pay.discount.model.ViewDiscount
import com.ralnoria.presentation.shared.SvgIcon
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysOutlinedTextField
import com.alnovo.ui.OasysPreviews
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Puts the header, a `near` spacer, and then a column of applied-discount rows followed by the
 * entry area; that column spaces its children by the same `near` gap. `canAddDiscount` here only
 * selects the header subtitle. `onLinkClick` is fired by links inside that subtitle.
 */
@Composable
fun DiscountSection(
    discounts: List<ViewDiscount> = emptyList(),
    onDiscountInfoClick: (() -> Unit)?,
    canAddDiscount: Boolean,
    onLinkClick: () -> Unit = {},
    onApplyDiscount: (String) -> Unit,
    onRemoveDiscount: (ViewDiscount) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        DiscountSectionHeader(
            canAddDiscount = canAddDiscount,
            onDiscountInfoClick = onDiscountInfoClick,
            onLinkClick = onLinkClick,
        )
        Spacer(
            modifier = Modifier.height(OasysTheme.spacings.near),
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            discounts.forEach { discount ->
                DiscountApplied(
                    appliedDiscount = discount,
                    onRemoveDiscount = onRemoveDiscount,
                )
            }

            // The entry area's flag comes from whether any discount is listed, not from this
            // function's `canAddDiscount`. With an empty list the text field shows directly. Once
            // at least one discount exists, a button that reveals the field is shown instead.
            AddDiscountSection(
                canAddDiscount = discounts.isNotEmpty(),
                onApplyDiscount = onApplyDiscount,
            )
        }
    }
}

/**
 * Builds the title row, with the info icon pushed to the far end by `SpaceBetween`, and a
 * full-width supporting text beneath it.
 */
@Composable
private fun DiscountSectionHeader(
    onDiscountInfoClick: (() -> Unit)?,
    canAddDiscount: Boolean,
    onLinkClick: () -> Unit,
) {
    // A false `canAddDiscount` picks the referral-disabled subtitle. Otherwise the standard
    // subtitle is formatted with one argument.
    val description =
        when (canAddDiscount) {
            false -> stringResource(R.string.discount_section_discounts_subtitle_referral_disabled)
            true -> stringResource(R.string.discount_section_discounts_subtitle, "")
        }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OasysText(
                text = stringResource(R.string.discount_section_discounts),
                modifier = Modifier.padding(vertical = OasysTheme.spacings.tiny),
                style = OasysTheme.typography.headingLabelPrimary,
            )
            // When `onDiscountInfoClick` is null, no icon is composed at all, so the title sits
            // alone in the row. When it is not null, tapping the icon invokes it.
            onDiscountInfoClick?.let {
                SvgIcon(
                    modifier = Modifier.clickable(onClick = it),
                    resId = R.drawable.rewards_with_red_dot,
                    size = 32.dp,
                    contentDescription = "Discount applied",
                )
            }
        }

        // The subtitle string is turned into annotated text whose link spans all call
        // `onLinkClick`. Every link in the text therefore triggers the same callback.
        OasysAnnotatedText(
            text = description.toAnnotatedStringWithLinks(onLinkClicked = {
                onLinkClick()
            }),
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = OasysTheme.spacings.tiny),
            style = OasysTheme.typography.bodySupporting,
        )
    }
}

/**
 * Draws one applied discount as a highlighted row. The icon and text depend on the discount type,
 * and a bin button hands this exact `ViewDiscount` back through `onRemoveDiscount`.
 */
@Composable
fun DiscountApplied(
    appliedDiscount: ViewDiscount,
    onRemoveDiscount: (ViewDiscount) -> Unit,
) {
    // Padding comes after border and background in the chain, so the `near` inset sits inside the
    // bordered, filled area rather than outside it.
    Row(
        modifier = Modifier.fillMaxWidth()
            .border(
                width = 1.dp,
                color = OasysTheme.colors.stateColors.selectedBorder,
                shape = OasysTheme.shapes.featureShapes.rewards.primary,
            ).background(
                color = OasysTheme.colors.stateColors.selectedFill,
            ).padding(OasysTheme.spacings.near),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The `when` covers both `DiscountType` values with no `else`. Adding a new type will
        // therefore fail to compile here until an icon is chosen for it.
        SvgIcon(
            resId = when (appliedDiscount.type) {
                DiscountType.CODE -> R.drawable.ic_discount_desc
                DiscountType.GIFT_VOUCHER -> R.drawable.rewards_without_red_dot
            },
            size = 20.dp,
            contentDescription = "Discount applied",
        )

        // For a code, the row shows the lowercased code and the amount, e.g. code "BLOOM23" and
        // amount "£5.00" give "bloom23 - £5.00". A gift voucher instead uses a formatted string
        // resource that takes only the amount.
        val description =
            when (appliedDiscount.type) {
                DiscountType.CODE -> "${appliedDiscount.code.lowercase()} - ${appliedDiscount.amount}"
                DiscountType.GIFT_VOUCHER ->
                    stringResource(R.string.rewards_applied_voucher_state, appliedDiscount.amount)
            }

        // `weight(1f)` lets the text take all width left after the icon and the bin box, which
        // keeps the bin at the right edge.
        OasysText(
            text = description,
            modifier = Modifier.weight(1f),
            style = OasysTheme.typography.headingLabelPrimary,
        )

        // The clickable area is the padded box, not just the icon, which gives the bin a larger
        // touch target.
        Box(
            modifier = Modifier.clickable { onRemoveDiscount(appliedDiscount) }
                .padding(horizontal = OasysTheme.spacings.near, vertical = OasysTheme.spacings.tight),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(R.drawable.loyalty_bin),
                "Remove discount",
            )
        }
    }
}

/**
 * Switches between a small "add another" button and a code text field with Cancel and Apply
 * buttons. The button appears only while both the remembered `addNewDiscount` and the current
 * `canAddDiscount` are true; in every other case the field is shown.
 */
@Composable
fun AddDiscountSection(
    canAddDiscount: Boolean,
    onApplyDiscount: (String) -> Unit,
) {
    // Once a discount is applied, an "add another" button replaces the code entry field until tapped.
    var addNewDiscount by remember { mutableStateOf(canAddDiscount) }
    // Typed text survives recomposition but is cleared after every apply or cancel.
    var discount by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Trace: the list starts empty, so `addNewDiscount` is remembered as false and the field
        // shows. Applying sets it true. If the caller then adds a discount, `canAddDiscount`
        // becomes true and the button replaces the field. Tapping the button sets the flag false
        // and brings the field back. If the caller leaves the list empty, `canAddDiscount` stays
        // false and the field remains visible even though the flag is true.
        if (addNewDiscount && canAddDiscount) {
            OasysTertiaryButton(
                onClick = {
                    addNewDiscount = false
                },
                contentPadding = { it.copy(0.dp) },
                isSmall = true,
                content = addAnotherCodeButtonContent,
            )
        } else {
            // Pressing the keyboard's Done action applies whatever has been typed, trimmed, even
            // when it is empty or blank. After that it resets both the flag and the text, exactly
            // like the Apply button.
            OasysOutlinedTextField(
                value = discount,
                onValueChange = { discount = it },
                modifier = Modifier.fillMaxWidth()
                    .padding(top = OasysTheme.spacings.near),
                label = specialCodeLabel,
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            onApplyDiscount(discount.trim())
                            addNewDiscount = true
                            discount = ""
                        },
                    ),
            )

            // The Cancel and Apply row appears as soon as any character is typed. The check is on
            // the untrimmed text, so spaces alone show it, and Apply would then pass an empty
            // string to `onApplyDiscount`.
            if (discount.isNotEmpty()) {
                Spacer(modifier = Modifier.size(OasysTheme.spacings.near))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel discards the typed text and sets the flag. That swaps back to the
                    // "add another" button only if `canAddDiscount` is true.
                    OasysTertiaryButton(
                        onClick = {
                            addNewDiscount = true
                            discount = ""
                        },
                        contentPadding = { it.copy(0.dp) },
                        isSmall = true,
                        content = cancelButtonContent,
                    )

                    // Apply passes the trimmed text upward, then resets local state. Whether a
                    // discount row appears is left entirely to the caller.
                    OasysSecondaryButton(
                        onClick = {
                            onApplyDiscount(discount.trim())
                            addNewDiscount = true
                            discount = ""
                        },
                        isSmall = true,
                        content = applyButtonContent,
                    )
                }
            }
        }
    }
}

/**
 * Interactive preview starting from an empty list. Each apply appends a fixed "BLOOM23" code
 * discount, and each remove drops it, so the full add and remove flow can be tried.
 */
@OasysPreviews
@Composable
fun DiscountSectionPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp)
            .padding(OasysTheme.spacings.near),
        content = {
            var discounts by remember {
                mutableStateOf(listOf<ViewDiscount>())
            }

            DiscountSection(
                onDiscountInfoClick = {},
                discounts = discounts,
                canAddDiscount = true,
                onLinkClick = {},
                onApplyDiscount = {
                    val discount = ViewDiscount(
                        type = DiscountType.CODE,
                        amount = "£5.00",
                        code = "BLOOM23",
                    )
                    discounts = discounts + listOf(discount)
                },
                onRemoveDiscount = {
                    discounts = discounts - it
                },
            )
        },
    )
}

/**
 * Same interactive setup as the first preview, but with `canAddDiscount` false, so the header
 * shows the referral-disabled subtitle.
 */
@OasysPreviews
@Composable
fun DiscountSectionReferralDisabledPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp)
            .padding(OasysTheme.spacings.near),
        content = {
            var discounts by remember {
                mutableStateOf(listOf<ViewDiscount>())
            }

            DiscountSection(
                onDiscountInfoClick = {},
                discounts = discounts,
                canAddDiscount = false,
                onLinkClick = {},
                onApplyDiscount = {
                    val discount = ViewDiscount(
                        type = DiscountType.CODE,
                        amount = "£5.00",
                        code = "BLOOM23",
                    )
                    discounts = discounts + listOf(discount)
                },
                onRemoveDiscount = {
                    discounts = discounts - it
                },
            )
        },
    )
}

/**
 * Passing null for `onDiscountInfoClick` renders the header without its info icon.
 */
@OasysPreviews
@Composable
fun DiscountSectionNoGiftVoucherApplyPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp)
            .padding(OasysTheme.spacings.near),
        content = {
            var discounts by remember {
                mutableStateOf(listOf<ViewDiscount>())
            }

            DiscountSection(
                onDiscountInfoClick = null,
                discounts = discounts,
                canAddDiscount = true,
                onLinkClick = {},
                onApplyDiscount = {
                    val discount = ViewDiscount(
                        type = DiscountType.CODE,
                        amount = "£5.00",
                        code = "BLOOM23",
                    )
                    discounts = discounts + listOf(discount)
                },
                onRemoveDiscount = {
                    discounts = discounts - it
                },
            )
        },
    )
}

/**
 * Starts with one code discount already listed, so the "add another" button shows first. Each
 * apply here appends a gift voucher rather than a code.
 */
@OasysPreviews
@Composable
fun DiscountSectionDiscountAppliedPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp)
            .padding(OasysTheme.spacings.near),
        content = {
            var discounts by remember {
                mutableStateOf(
                    listOf(
                        ViewDiscount(
                            type = DiscountType.CODE,
                            amount = "£5.00",
                            code = "BLOOM23",
                        ),
                    ),
                )
            }

            DiscountSection(
                onDiscountInfoClick = {},
                discounts = discounts,
                canAddDiscount = true,
                onLinkClick = {},
                onApplyDiscount = {
                    val discount = ViewDiscount(
                        type = DiscountType.GIFT_VOUCHER,
                        amount = "£5.00",
                        code = "BLOOM23",
                    )
                    discounts = discounts + listOf(discount)
                },
                onRemoveDiscount = {
                    discounts = discounts - it
                },
            )
        },
    )
}

/**
 * Starts with a gift voucher row, showing the voucher icon and the formatted voucher text.
 */
@OasysPreviews
@Composable
fun DiscountSectionVoucherAppliedPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp)
            .padding(OasysTheme.spacings.near),
        content = {
            var discounts by remember {
                mutableStateOf(
                    listOf(
                        ViewDiscount(
                            type = DiscountType.GIFT_VOUCHER,
                            amount = "£5.00",
                            code = "BLOOM23",
                        ),
                    )
                )
            }

            DiscountSection(
                onDiscountInfoClick = {},
                discounts = discounts,
                canAddDiscount = true,
                onLinkClick = {},
                onApplyDiscount = {
                    val discount = ViewDiscount(
                        type = DiscountType.CODE,
                        amount = "£5.00",
                        code = "BLOOM23",
                    )
                    discounts = discounts + listOf(discount)
                },
                onRemoveDiscount = {
                    discounts = discounts - it
                },
            )
        },
    )
}

/**
 * Shows both row styles together. The removal lambda uses Kotlin's `List.minus(element)`, which
 * drops only the first element equal to the one passed.
 */
@OasysPreviews
@Composable
fun DiscountSectionBothAppliedPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .width(360.dp)
            .padding(OasysTheme.spacings.near),
        content = {
            var discounts by remember {
                mutableStateOf(
                    listOf(
                        ViewDiscount(
                            type = DiscountType.CODE,
                            amount = "£5.00",
                            code = "BLOOM23",
                        ),
                        ViewDiscount(
                            type = DiscountType.GIFT_VOUCHER,
                            amount = "£5.00",
                            code = "BLOOM23",
                        ),

                    ),
                )
            }

            DiscountSection(
                onDiscountInfoClick = {},
                discounts = discounts,
                canAddDiscount = true,
                onLinkClick = {},
                onApplyDiscount = {
                    val discount = ViewDiscount(
                        type = DiscountType.CODE,
                        amount = "£5.00",
                        code = "BLOOM23",
                    )
                    discounts = discounts + discount
                },
                onRemoveDiscount = {
                    discounts = discounts - it
                },
            )
        },
    )
}
