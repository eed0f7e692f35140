/*
 * Lays out the gift message editor as a scaffold holding a top bar, one text field and the shared
 * price footer. The field always shows state.message, and each keystroke goes to onTextChange. So
 * the text only changes once the caller feeds the new message back in state; without that loop,
 * typing would seem to do nothing. Back on the top bar calls onClose and the footer button calls
 * onSaveClick, and nothing is saved here.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.orders.giftcards.GiftMessageScreenState
import com.ralnoria.presentation.orders.giftcards.components.GiftCardsFooterWithPrice
import com.ralnoria.presentation.orders.giftcards.giftCardsMessageUnderlineColor
import com.ralnoria.ui.shared.body3
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysScaffold

/**
 * Stateless screen for the message written in the greeting card: the text and the total come from
 * state, and every change and action goes back through the callbacks.
 */
@Composable
fun GiftMessageScreen(
    onClose: () -> Unit,
    onSaveClick: () -> Unit,
    onTextChange: (String) -> Unit,
    state: GiftMessageScreenState,
) {
    // The footer sits in bottomBar, so the scaffold reserves room for it. The paddingValues handed
    // to the content keep the text field from sliding under the top bar or the footer.
    OasysScaffold(
        topBar = {
            OasysTheme {
                // Only the top bar is wrapped in OasysTheme here; the text field and footer take
                // whatever theme surrounds the screen.
                OasysNavigationTopBar(
                    title = stringResource(R.string.edit_order_details_gift_message),
                    onBackPressed = onClose,
                )
            }
        },
        bottomBar = {
            GiftCardsFooterWithPrice(
                onClick = onSaveClick,
                text = stringResource(R.string.save_and_close_button),
                price = state.totalPrice,
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The message may run over several lines; the placeholder shows while it is empty.
            TextField(
                value = state.message,
                onValueChange = onTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                textStyle = body3,
                placeholder = GiftMessageScreenLambda,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = colorResource(giftCardsMessageUnderlineColor),
                    unfocusedIndicatorColor = colorResource(giftCardsMessageUnderlineColor),
                ),
            )
        }
    }
}
