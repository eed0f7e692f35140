/*
 * Renders the gift card picker. A scaffold holds a top bar with back navigation, a footer that
 * shows the state's total price with a save-and-continue action, and a body with a two-column grid
 * of cards. All selection and price state is hoisted: the screen only reads selectedGiftCardId and
 * totalPrice from GiftCardsScreenState and reports taps through callbacks. The list creates one
 * LazyGridState and passes it to every card, so each card can check whether it is visible and
 * report an impression. Selection is a single id compared by equality, so at most one card shows
 * as selected when ids are unique.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.ralnoria.R
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.presentation.orders.giftcards.GiftCardsItemContentPadding
import com.ralnoria.presentation.orders.giftcards.GiftCardsListHorizontalArrangement
import com.ralnoria.presentation.orders.giftcards.GiftCardsListHorizontalPadding
import com.ralnoria.presentation.orders.giftcards.components.GiftCardsFooterWithPrice
import com.ralnoria.presentation.orders.giftcards.models.GiftCardsScreenState
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.emphasize
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysScaffold

/**
 * Nothing here stores the selection. After onGiftCardSelected the caller must feed a new
 * selectedGiftCardId back through the state, or a tap changes nothing on screen.
 */
@Composable
@Suppress("LongMethod")
fun GiftCardsScreen(
    onBackPressed: () -> Unit,
    onSaveAndContinueClicked: () -> Unit,
    onGiftCardSelected: (ViewGiftCardItem) -> Unit,
    onGiftCardViewed: (Number) -> Unit,
    giftCardsScreenState: GiftCardsScreenState,
    giftCards: List<ViewGiftCardItem>
) {
    // The footer reads totalPrice on every recomposition, so the total shown follows whatever the
    // caller puts in the state.
    OasysScaffold(
        modifier = Modifier.testTag("GiftCardsScreen"),
        topBar = {
            OasysTheme {
                OasysNavigationTopBar(
                    title = stringResource(R.string.gift_cards_title),
                    onBackPressed = onBackPressed
                )
            }
        },
        bottomBar = {
            val price = giftCardsScreenState.totalPrice
            GiftCardsFooterWithPrice(
                modifier = Modifier.testTag("GiftCardsFooter"),
                onClick = onSaveAndContinueClicked,
                text = stringResource(R.string.gift_cards_save_and_continue),
                price = price
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Only the selected id is passed down, and each cell compares it with its own id to
            // get its selected flag.
            GiftCardsList(
                modifier = Modifier.testTag("GiftCardsList"),
                list = giftCards,
                selectedGiftCardId = giftCardsScreenState.selectedGiftCardId,
                onGiftCardSelected = { onGiftCardSelected(it) },
                onGiftCardViewed = onGiftCardViewed
            )
        }
    }
}

@Composable
private fun GiftCardsList(
    modifier: Modifier = Modifier,
    list: List<ViewGiftCardItem>,
    selectedGiftCardId: Number?,
    onGiftCardSelected: (ViewGiftCardItem) -> Unit,
    onGiftCardViewed: (Number) -> Unit,
) {
    // The state is created here and handed to every cell because impression tracking reads this
    // grid's visible items from it.
    val listState = rememberLazyGridState()

    // Fixed(2) splits the width into two equal columns on any screen size, so six cards lay out as
    // three rows.
    LazyVerticalGrid(
        modifier = modifier,
        state = listState,
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(GiftCardsListHorizontalArrangement),
        contentPadding = PaddingValues(
            horizontal = GiftCardsListHorizontalPadding,
            vertical = 16.dp
        ),
        content = {
            items(
                count = list.size,
                key = {
                    list[it].id
                }
            ) { index ->
                val giftCard = list[index]
                // Both values are Number and compared with equals, so their types must match: an
                // Int 1 does not equal a Long 1. A null selection matches no card.
                val isSelected = giftCard.id == selectedGiftCardId
                // The item key is the card id, and GiftCardImpression looks for that same key in
                // visibleItemsInfo. Ids must be unique, because duplicate keys make the lazy grid
                // throw.
                GiftCard(
                    giftCard = giftCard,
                    state = listState,
                    isSelected = isSelected,
                    onGiftCardViewed = onGiftCardViewed,
                    onToggle = {
                        onGiftCardSelected(giftCard)
                    }
                )
            }
        }
    )
}

/**
 * Lays out one cell: the image on top, then a padded column with the name, prices and select
 * button. Tapping the cell or its button calls the same onToggle.
 */
@Composable
@Suppress("LongMethod")
private fun GiftCard(
    modifier: Modifier = Modifier,
    giftCard: ViewGiftCardItem,
    state: LazyGridState,
    onGiftCardViewed: (Number) -> Unit,
    isSelected: Boolean,
    onToggle: () -> Unit,
) {
    // This call emits no layout; it only watches grid visibility for this card's id.
    GiftCardImpression(
        state = state,
        number = giftCard.id,
        onGiftCardViewed = onGiftCardViewed
    )
    // The width is the same in both states, so selecting a card never changes its size.
    val borderWidth = 1.dp
    val borderColor = if (isSelected) {
        colorResource(id = android.R.color.transparent)
    } else {
        Color.Transparent
    }
    val modifierWithBorder = modifier.border(width = borderWidth, color = borderColor)
    Column(
        modifier = modifierWithBorder.clickable { onToggle() }
    ) {
        GiftCardImage(giftCard.upsellImageUrl)
        Column(
            modifier = Modifier.padding(GiftCardsItemContentPadding)
        ) {
            // The price is passed only to choose between the card's own name and the standard
            // name.
            GiftCardName(
                isSelected = isSelected,
                name = giftCard.name,
                formattedPrice = giftCard.price.formattedPrice
            )
            // BodyPrice receives both the pre-discount and the current formatted price, while
            // GiftCardName above only checks the current one.
            OasysTheme {
                BodyPrice(
                    formattedPricePreDiscount = giftCard.price.formattedPricePreDiscount,
                    formattedPrice = giftCard.price.formattedPrice
                )
            }
            // Adds an 8dp gap between the prices and the button.
            Spacer(
                modifier = Modifier.size(8.dp)
            )
            // The button reuses the cell's onToggle, so it reports the same item as a tap on the
            // card body.
            GiftCardSelectAction(
                isSelected = isSelected,
                onToggle = { onToggle() }
            )
        }
    }
}

@Composable
private fun GiftCardSelectAction(isSelected: Boolean, onToggle: () -> Unit) {
    OasysTheme {
        // Animates the button between its two looks whenever isSelected changes.
        AnimatedContent(
            targetState = isSelected,
            label = "GiftCardSelectionAnimation"
        ) { selected ->
            OasysSecondaryButton(
                onClick = onToggle,
                selected = selected,
                containerColor = colorResource(id = R.color.brand_linen_10),
                fillMaxWidth = true
            ) {
                // This uses the lambda's selected, not isSelected, so the outgoing content keeps
                // its old label while the animation runs.
                OasysText(
                    text = if (selected) {
                        stringResource(R.string.addon_selected)
                    } else {
                        stringResource(R.string.addon_select)
                    }
                )
            }
        }
    }
}

@Composable
private fun GiftCardImage(url: String) {
    val context = LocalContext.current
    val imageUrl = ImageRequest.Builder(context)
        .data(url)
        .build()
    // The loading and error slots render the same cropped placeholder, so a failed url looks like
    // an image that is still loading and the slot is never empty.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = url,
        loading = {
            Image(
                painter = (painterResource(id = R.drawable.placeholder)),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        },
        error = {
            Image(
                painter = (painterResource(id = R.drawable.placeholder)),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        },
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun GiftCardName(
    isSelected: Boolean,
    name: String,
    formattedPrice: String?
) {
    // Without a formatted price the card shows the standard gift card name
    val text =
        if (formattedPrice != null) {
            name
        } else {
            stringResource(id = R.string.gift_cards_standard_name)
        }
    // A selected card gets the emphasized body3 style, so its name stands out next to the Selected
    // button.
    val style = if (isSelected) body3.emphasize() else body3
    OasysText(
        text = text,
        style = style
    )
}

/**
 * Reports the card id through onGiftCardViewed only once the card is actually on screen. Cells
 * that are composed but not visible do not count.
 */
@Composable
private fun GiftCardImpression(
    state: LazyGridState,
    number: Number,
    onGiftCardViewed: (Number) -> Unit
) {
    // The card counts as viewed once its key is among the grid's visible items
    val hasImpression by remember {
        // derivedStateOf reads layoutInfo on every scroll frame but only invalidates when the
        // boolean flips, so scrolling does not recompose each cell. The remember has no keys,
        // which holds because the grid keys the cell by the same id.
        derivedStateOf {
            state.layoutInfo.visibleItemsInfo.any { itemInfo ->
                itemInfo.key == number
            }
        }
    }
    if (hasImpression) {
        // LaunchedEffect(Unit) fires each time it enters composition. Card 3 scrolled in reports
        // 3, scrolled out cancels the effect, and scrolled back reports 3 again, so receivers can
        // see repeats.
        LaunchedEffect(Unit) {
            onGiftCardViewed(number)
        }
    }
}

/**
 * Previews the screen with no selection, so all three sample cards show the unselected label.
 */
@Preview
@Composable
fun GiftCardsScreenPreview() {
    Surface {
        GiftCardsScreen(
            onBackPressed = { },
            onSaveAndContinueClicked = { },
            onGiftCardSelected = { },
            onGiftCardViewed = { },
            giftCardsScreenState = GiftCardsScreenState(
                isLoading = false,
                selectedGiftCardId = null,
                totalPrice = GiftCardsPreviewData.Price
            ),
            giftCards = listOf(
                GiftCardsPreviewData.createViewGiftCardItem(id = 1),
                GiftCardsPreviewData.createViewGiftCardItem(id = 2),
                GiftCardsPreviewData.createViewGiftCardItem(id = 3)
            )
        )
    }
}

/**
 * Previews the same data with selectedGiftCardId = 1, showing the selected look on the card whose
 * id equals it.
 */
@Preview
@Composable
fun GiftCardsScreenWithSelectedItemPreview() {
    Surface {
        GiftCardsScreen(
            onBackPressed = { },
            onSaveAndContinueClicked = { },
            onGiftCardSelected = { },
            onGiftCardViewed = { },
            giftCardsScreenState = GiftCardsScreenState(
                isLoading = false,
                selectedGiftCardId = 1,
                totalPrice = GiftCardsPreviewData.Price
            ),
            giftCards = listOf(
                GiftCardsPreviewData.createViewGiftCardItem(id = 1),
                GiftCardsPreviewData.createViewGiftCardItem(id = 2),
                GiftCardsPreviewData.createViewGiftCardItem(id = 3)
            )
        )
    }
}
