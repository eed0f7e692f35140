/*
 * Builds the basket's sign-up prompt in Compose. An extension on LazyListScope adds it as a single
 * list item styled as a card, and the card shows a title, a description, one benefit row per entry
 * of a string array resource, and a full-width button that calls the supplied onSignup lambda.
 * Spacing, typography and colours all come from OasysTheme. Previews render the card and a single
 * benefit row, and a preview parameter provider supplies two basket states.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Adds exactly one item to the list and passes onSignup through unchanged to the button's click.
 */
fun LazyListScope.signup(onSignup: () -> Unit) {
    item {
        // Modifier order matters here: the outer padding comes first so the shadow sits inside
        // that gap, the shadow comes before the clip so it is not cut off, and the clip comes
        // before the background so the fill gets rounded corners.
        BasketSignUp(
            onSignup = onSignup,
            modifier = Modifier
                .padding(OasysTheme.spacings.default)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(4.dp),
                )
                .clip(RoundedCornerShape(4.dp))
                .background(OasysTheme.colors.backgroundColors.secondary),
        )
    }
}

@Composable
internal fun BasketSignUp(
    modifier: Modifier = Modifier,
    onSignup: () -> Unit = {},
) {
    // Inner padding follows the caller's modifier, so the content sits inset from the card edge.
    Column(
        modifier = modifier
            .padding(OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
    ) {
        OasysText(
            text = stringResource(R.string.checkout_basket_signup_title),
            style = OasysTheme.typography.headingFuncSecondary,
        )
        OasysText(
            text = stringResource(R.string.checkout_basket_signup_description),
            style = OasysTheme.typography.bodyBody,
        )
        // Benefit rows use the tighter near spacing rather than the default spacing between
        // sections.
        Column(verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near)) {
            // Each array entry becomes one row, and an empty array renders no rows.
            stringArrayResource(id = R.array.checkout_basket_signup_benefits).forEach { benefit ->
                AccountBenefit(benefit = benefit)
            }
        }
        OasysSecondaryButton(
            onClick = onSignup,
            modifier = Modifier.fillMaxWidth(),
            content = { Text(text = "Create account") },
        )
    }
}

@Composable
private fun AccountBenefit(
    modifier: Modifier = Modifier,
    benefit: String,
) {
    // Top alignment keeps the check icon level with the first line when a benefit wraps.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
    ) {
        // The benefit text doubles as the icon's content description.
        Icon(painter = painterResource(id = R.drawable.ic_basket_signup_check), contentDescription = benefit)
        OasysText(
            text = benefit,
            style = OasysTheme.typography.bodySupporting,
        )
    }
}

@Preview
@Composable
private fun AccountBenefitPreviewPrev() {
    AccountBenefit(benefit = "Some info")
}

@Preview
@Composable
private fun BasketSignUpPrev() {
    // BasketSignUp paints no background of its own, so the preview supplies one.
    BasketSignUp(modifier = Modifier.background(OasysTheme.colors.backgroundColors.secondary))
}

/**
 * Gives two preview states: the defaults, and one with a discount code taking £10.00 off.
 */
class BasketPreviewParams : PreviewParameterProvider<BasketViewModel.BasketState> {
    /**
     * As a getter, this builds a fresh sequence on each read, and its first state uses only
     * constructor defaults.
     */
    override val values: Sequence<BasketViewModel.BasketState>
        get() =
            sequenceOf(
                BasketViewModel.BasketState(),
                BasketViewModel.BasketState(
                    formattedPrice = "£40.00", formattedPreDiscountPrice = "£50.00",
                ),
            )
}
