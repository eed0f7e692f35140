/*
 * Shows delivery countries as a column of selectable rows and reloads the main activity after the
 * view model reports a country change. The screen collects view state from the model, hands the
 * selected country and the list to a stateless content composable, and turns each row tap into an
 * OnCountrySelected intent sent through the model's intent function. The model answers with a
 * CountryChanged action, which the screen handles by calling dismiss and then reloading. Vertical
 * scrolling is added only when the caller does not disable it.
 */
package com.ralnoria.ui.menu.deliverycountry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.menu.deliverycountry.models.ViewCountry
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysRadioButton
import com.alnovo.ui.theme.emphasis

@Composable
fun DeliveryCountryPickerScreen(
    model: DeliveryCountryPickerViewModel = viewModel(),
    scrollDisabled: Boolean = false,
    dismiss: () -> Unit = {}
) {
    val state by model.viewState.collectAsStateWithLifecycle()
    val action = model.action
    val context = LocalContext.current
    // Each action from the model is handled here. For CountryChanged, dismiss is called before the
    // activity reload.
    action.collectSingleEvent { event ->
        val action = event
        when (action) {
            DeliveryCountryPickerAction.CountryChanged -> {
                dismiss()
                MainActivity.reloadMainActivity(context = context)
            }
        }
    }

    // State flows down and intents flow up through a method reference, so the content can be
    // previewed with a no-op intent lambda.
    DeliveryCountryPickerContent(
        scrollDisabled = scrollDisabled,
        country = state.selectedCountry,
        countries = state.countries,
        intent = model::intent
    )
}

@Composable
fun DeliveryCountryPickerContent(
    scrollDisabled: Boolean = false,
    country: ViewCountry?,
    countries: List<ViewCountry>,
    intent: (DeliveryCountryPickerIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .conditional(scrollDisabled.not()) {
                verticalScroll(rememberScrollState())
            }
            .padding(horizontal = OasysTheme.spacings.default),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny)
    ) {
        // Rows keep list order. A row is selected when it equals country, so a null country leaves
        // every row unselected, and equal entries would all show as selected.
        countries.forEach { viewCountry ->
            DeliveryCountryRow(
                emoji = viewCountry.emoji,
                name = viewCountry.name.orEmpty(),
                currency = viewCountry.currency,
                selected = viewCountry == country,
                onClick = { intent(DeliveryCountryPickerIntent.OnCountrySelected(viewCountry)) }
            )
        }
    }
}

/**
 * This modifier with block applied when condition holds, unchanged otherwise.
 */
@Composable
private fun Modifier.conditional(condition: Boolean, block: @Composable Modifier.() -> Modifier): Modifier =
    if (condition) block() else this

@Composable
internal fun DeliveryCountryRow(
    modifier: Modifier = Modifier,
    emoji : String?,
    name : String,
    currency : String?,
    selected: Boolean,
    onClick: () -> Unit = {}
) {
    // Selection changes the border and the background together, keeping both in step with the
    // radio button.
    val borderColor = if (selected) {
        OasysTheme.colors.borderColors.primary
    } else {
        OasysTheme.colors.borderColors.secondary
    }

    val backgroundColor = if (selected) {
        OasysTheme.colors.interactionColors.backgroundSelected
    } else {
        OasysTheme.colors.backgroundColors.primary
    }

    // Modifier order matters: clip comes before clickable, so the touch ripple stays inside the
    // button shape. Padding comes after clickable, so the padded area also takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = OasysTheme.borderWidths.primary,
                color = borderColor,
                shape = OasysTheme.shapes.buttons
            )
            .background(color = backgroundColor, shape = OasysTheme.shapes.buttons)
            .clip(OasysTheme.shapes.buttons)
            .clickable { onClick() }
            .padding(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            space = OasysTheme.spacings.default
        )
    ) {
        // The radio button calls the same onClick as the row, so tapping either one sends a single
        // selection intent.
        OasysRadioButton(
            selected = selected,
            onClick = { onClick() },
        )
        OasysText(
            text = buildString {
                if(emoji != null) {
                    append(emoji)
                    append(" ")
                }
                append(name)
                if(currency != null) {
                    append(" / ")
                    append(currency)
                }
            },
            style = if (selected) {
                // Selected rows use an emphasised body style, while other rows use the plain body
                // style.
                OasysTheme.typography.bodyBody.emphasis()
            } else {
                OasysTheme.typography.bodyBody
            }
        )
    }
}

@Composable
private fun Selected(){
    OasysTheme  {
        // Renders one row in the selected state inside the theme.
        DeliveryCountryRow(selected = true, name = "United Kingdom", currency = "GBP", emoji = "ðŸ‡¬ðŸ‡§")
    }
}

@Composable
private fun NonSelected(){
    OasysTheme  {
        // Renders the same row unselected, for comparison with the selected one.
        DeliveryCountryRow(selected = false, name = "United Kingdom", currency = "GBP",emoji = "ðŸ‡¬ðŸ‡§")
    }
}

@Composable
@PreviewLightDark
private fun ScreenPreview(){
    OasysTheme  {
        // Scrolling is disabled here, and the first of the two countries is passed as selected, so
        // the preview shows both row states.
        DeliveryCountryPickerContent(
            scrollDisabled = true,
            country = ViewCountry(id = 1, name = "United Kingdom", emoji = "ðŸ‡¬ðŸ‡§", currency = "GBP", code = "GB"),
            countries = listOf(
                ViewCountry(id = 1, name = "United Kingdom", emoji = "ðŸ‡¬ðŸ‡§", currency = "GBP", code = "GB"),
                ViewCountry(id = 2, name = "United States", emoji = "ðŸ‡ºðŸ‡¸", currency = "USD", code = "US")
            ),
            intent = {}
        )
    }
}
