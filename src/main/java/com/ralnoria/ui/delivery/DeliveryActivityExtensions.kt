/*
 * Connects the view-based delivery screen to Compose and to recipient text listeners.
 * setGiftCardPickerContent builds a ComposeView that observes viewModel.viewState and feeds the
 * gift card URL and message into GiftCardPicker. It wraps the click callbacks so each first calls
 * a tracking method on the view model and then the caller's callback. The recipient helpers attach
 * an after-text watcher to the TextInputLayout's EditText and return it, and the caller passes
 * that same watcher to removeRecipientTextListener to detach it.
 */
package com.ralnoria.ui.delivery

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralnoria.presentation.orders.giftcards.components.GiftCardPicker
import com.google.android.material.textfield.TextInputLayout

/**
 * Child index where the picker is inserted, so the container must already hold at least two
 * children.
 */
private const val VIEW_INDEX = 2

@JvmName("setGiftCardPickerContent")
internal fun setGiftCardPickerContent(
    container: LinearLayout,
    onGiftCardImageClicked: () -> Unit,
    onGiftCardMessageClicked: () -> Unit,
    viewModel: DeliveryViewModel
) {
    val composableView = ComposeView(container.context).apply {
        // Ties disposal of the composition to the view tree's lifecycle being destroyed rather
        // than to the view being detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state = viewModel.viewState.observeAsState()
            GiftCardPicker(
                onGiftCardImageClicked = remember(state, viewModel, onGiftCardImageClicked) {
                    {
                        // The state is read at click time, so an existing URL counts as an edit
                        // and a missing one as an add.
                        if (state.value?.giftCardUrl != null) {
                            viewModel.trackGiftImageEdit()
                        } else {
                            viewModel.trackGiftImageAdd()
                        }

                        onGiftCardImageClicked()
                    }
                },
                onAddGiftCardClicked = remember(viewModel) { viewModel::trackGiftCardAdd },
                onEditGiftCardClicked = remember(viewModel) { viewModel::trackGiftCardEdit },
                onGiftCardMessageClicked = remember(viewModel, onGiftCardMessageClicked) {
                    {
                        viewModel.trackGiftNoteTapped()

                        onGiftCardMessageClicked()
                    }
                },
                imageUrl = state.value?.giftCardUrl,
                message = state.value?.giftCardMessage
            )
        }
    }

    // Inserts the picker at VIEW_INDEX, which shifts any existing child at that position and those
    // after it down by one.
    container.addView(composableView, VIEW_INDEX)
}

@JvmName("onRecipientTextChanged")
internal fun DeliverActivity2.onRecipientTextChanged(
    recipientView: View,
    onTextChanged: (String) -> Unit
): TextWatcher? {
    // Stays null when recipientView is not a TextInputLayout or has no EditText, and then null is
    // returned.
    var textWatcher: TextWatcher? = null
    (recipientView as? TextInputLayout)?.editText?.let {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(query: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(query: Editable?) {
                // A null Editable becomes an empty string, so the callback always receives a
                // non-null value.
                onTextChanged(query?.toString().orEmpty())
            }
        }
        it.addTextChangedListener(textWatcher)
    }

    return textWatcher
}

@JvmName("removeRecipientTextListener")
internal fun DeliverActivity2.removeRecipientTextListener(recipientView: View, textWatcher: TextWatcher?) {
    (recipientView as? TextInputLayout)?.editText?.removeTextChangedListener(textWatcher)
}
