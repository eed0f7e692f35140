/*
 * Supplies the text shown on the discount section's buttons and label, plus preview functions that
 * render DiscountSection with sample inputs. The content lambdas are top-level values, so each is
 * built once and the same instance is passed wherever it is used. Each preview wraps
 * DiscountSection in OasysTheme and passes no-op callbacks, so nothing happens on click. Only the
 * discount list and canAddDiscount change between previews, and the sample ViewDiscount items use
 * fixed amount and code strings.
 */
package com.ralnoria.presentation.pay.discount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.ralnoria.R
import com.ralnoria.presentation.pay.discount.model.DiscountType
import com.ralnoria.presentation.pay.discount.model.ViewDiscount
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

// Button and label contents used by the discount section.
internal val addAnotherCodeButtonContent: @Composable RowScope.() -> Unit = {
    OasysText(stringResource(R.string.discount_section_add_another_code))
}

/**
 * Unlike the button contents, this lambda has no RowScope receiver. It reads OasysTheme colors and
 * typography, so it must be composed under an OasysTheme.
 */
internal val specialCodeLabel: @Composable () -> Unit = {
    OasysText(
        stringResource(R.string.discount_section_special_code),
        color = OasysTheme.colors.textColors.secondary,
        style = OasysTheme.typography.bodyBody,
    )
}

/**
 * The RowScope receiver lets this lambda fill button slots that lay their content out in a row.
 * Its text comes from a string resource, so it follows the device locale.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    OasysText(stringResource(R.string.discount_section_cancel))
}

/**
 * Uses the same RowScope receiver shape as the cancel content, so either can fill the same kind of
 * slot.
 */
internal val applyButtonContent: @Composable RowScope.() -> Unit = {
    OasysText(stringResource(R.string.discount_section_apply))
}

@Composable
@PreviewLightDark
internal fun DiscountSectionEmptyPreview() {
    // The OasysTheme wrapper lets theme lookups, such as the label's secondary color, resolve.
    // @PreviewLightDark renders the preview once in light mode and once in dark mode.
    OasysTheme {
        // This preview uses an empty list with canAddDiscount set to true, so there are no
        // discounts and adding one is allowed.
        DiscountSection(
            discounts = emptyList(),
            onDiscountInfoClick = {},
            canAddDiscount = true,
            onApplyDiscount = {},
            onRemoveDiscount = {},
        )
    }
}

@Composable
@PreviewLightDark
internal fun DiscountSectionAppliedPreview() {
    // The only preview with canAddDiscount set to false and no discounts.
    OasysTheme {
        DiscountSection(
            discounts = emptyList(),
            onDiscountInfoClick = {},
            canAddDiscount = false,
            onApplyDiscount = {},
            onRemoveDiscount = {},
        )
    }
}

@Composable
@PreviewLightDark
internal fun DiscountSectionEditingPreview() {
    OasysTheme {
        DiscountSection(
            discounts = emptyList(),
            onDiscountInfoClick = {},
            canAddDiscount = true,
            onApplyDiscount = {},
            onRemoveDiscount = {},
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSectionEditWithDiscountsPreview() {
    OasysTheme {
        // One discount is shown while canAddDiscount stays true.
        DiscountSection(
            discounts = listOf(
                ViewDiscount(
                    amount = "£10",
                    code = "10OFF",
                )
            ),
            onDiscountInfoClick = {},
            canAddDiscount = true,
            onApplyDiscount = {},
            onRemoveDiscount = {},
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSectionWithDiscountsPreview() {
    OasysTheme {
        // The first item leaves out type and takes ViewDiscount's default, while the second sets
        // GIFT_VOUCHER, so both entries render side by side.
        DiscountSection(
            discounts = listOf(
                ViewDiscount(
                    amount = "£10",
                    code = "10OFF",
                ),
                ViewDiscount(
                    amount = "£10",
                    code = "10OFF",
                    type = DiscountType.GIFT_VOUCHER,
                )
            ),
            onDiscountInfoClick = {},
            canAddDiscount = true,
            onApplyDiscount = {},
            onRemoveDiscount = {},
        )
    }
}

@Composable
@PreviewLightDark
fun DiscountSectionViewWithDiscountsPreview() {
    // Shows a single gift voucher while a code can still be added.
    OasysTheme {
        // The amount and code match the single-discount preview above, and only the GIFT_VOUCHER
        // type differs.
        DiscountSection(
            discounts = listOf(
                ViewDiscount(
                    amount = "£10",
                    code = "10OFF",
                    type = DiscountType.GIFT_VOUCHER,
                )
            ),
            onDiscountInfoClick = {},
            canAddDiscount = true,
            onApplyDiscount = {},
            onRemoveDiscount = {},
        )
    }
}
