/*
 * Builds the help screen in Compose and ties it to HelpViewModel: the view state is collected and
 * drawn, and taps become HelpIntent values sent back through model.intent. One-shot HelpAction
 * events come back from the ViewModel and are turned into platform work here: opening the dialer,
 * opening a web page, showing a support library's messaging screen, or launching the chat that
 * DGChatHost provides. HelpContent draws the screen from state alone and reports taps through a
 * callback, so the previews can render it without a ViewModel. The two dialogs are driven by flags
 * in the state, and each one stays open until its dismiss intent makes the ViewModel clear that
 * flag.
 */
package com.ralnoria.ui.menu.help

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.presentation.chat.DGChatHost
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysDialog

@Composable
fun HelpScreen(model: HelpViewModel = viewModel(), showTopBar: Boolean = true) {
    // collectAsStateWithLifecycle stops collecting when the lifecycle drops below STARTED, so the
    // screen stops taking state updates while it is in the background.
    val state by model.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    DGChatHost {
        // A null chat handle counts as a closed chat, which leaves the back handler below
        // disabled.
        val isChatOpen = it?.isOpen() ?: false
        // The handler is enabled only while the chat is open, so Back minimizes the chat instead
        // of leaving the screen; when the chat is closed, Back falls through to normal navigation.
        BackHandler(isChatOpen) {
            it?.minimizeChat()
        }
        // Events are collected inside the chat host so the IxvoTec action can reach its
        // handle; if that handle is null, the launch call does nothing.
        model.viewAction.collectSingleEvent { action ->
            when (action) {
                is HelpViewModel.HelpAction.LaunchCall -> {
                    // ACTION_DIAL opens the dialer with callUri filled in but does not place the
                    // call, so the app needs no call permission.
                    val intent = Intent(
                        Intent.ACTION_DIAL, action.callUri
                    )
                    context.startActivity(intent)
                }
                is HelpViewModel.HelpAction.LaunchHelpWebPage -> {
                    // The URL is opened inside the app's own WebActivity, not handed to an outside
                    // browser.
                    context.startActivity(WebActivity.createIntent(context, action.readButtonUrl))
                }

                is HelpViewModel.HelpAction.LaunchZendeskChat -> {
                    // The action carries its own support library object, so this screen only
                    // supplies the context and holds no reference to that library.
                    action.supportLibrary.displayMessaging(context)
                }

                // LaunchIxvoTecChat is matched without "is", which means it is a single object
                // rather than a class with data.
                HelpViewModel.HelpAction.LaunchIxvoTecChat -> {
                    it?.launchChat()
                }
            }

        }
        // Passing model::intent keeps HelpContent free of the ViewModel, so it can be reused and
        // previewed with a plain lambda.
        HelpContent(state, model::intent, showTopBar)
    }
    // The dialogs sit outside DGChatHost and are drawn on top of the content; if both flags were
    // true, both dialogs would be composed, with the error dialog composed last.
    if (state.showChatNotAvailableDialog) {
        // Dismissing the dialog from outside and tapping Close send the same intent, so both paths
        // clear the flag in the same way.
        OasysDialog(
            onDismissRequest = { model.intent(HelpViewModel.HelpIntent.OnChatNotAvailableDialogDismissed) },
            title = stringResource(R.string.help_chat_unavailable),
            subTitle = stringResource(R.string.help_chat_unavailable_desc, "${state.email}"),
            buttons = listOf {
                OasysPrimaryButton(
                    fillMaxWidth = true, onClick = {
                        model.intent(HelpViewModel.HelpIntent.OnChatNotAvailableDialogDismissed)
                    }) {
                    OasysText(text = stringResource(R.string.button_close))
                }
            }
        )
    }
    // Works like the chat-unavailable dialog, but with an error title and an apology text that
    // also includes the email.
    if (state.showErrorDialog) {
        OasysDialog(
            onDismissRequest = { model.intent(HelpViewModel.HelpIntent.OnErrorDialogDismissed) },
            title = stringResource(R.string.dialog_error),
            subTitle = stringResource(R.string.dialog_apologies, "${state.email}"),
            buttons = listOf {
                OasysPrimaryButton(
                    fillMaxWidth = true,
                    onClick = { model.intent(HelpViewModel.HelpIntent.OnErrorDialogDismissed) }) {
                    OasysText(text = stringResource(R.string.button_close))
                }
            }
        )
    }


}

/**
 * Draws the screen from state alone; every tap is sent out through intent.
 */
@Composable
private fun HelpContent(
    state: HelpViewModel.HelpViewState,
    intent: (HelpViewModel.HelpIntent) -> Unit,
    showTopBar: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(OasysTheme.colors.backgroundColors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller can turn the top bar off, for example when the screen is shown inside
        // something that already has its own bar.
        if (showTopBar) {
            OasysNavigationTopBar(title = stringResource(R.string.help_help))
        }
        // Only this inner column scrolls, so the version label after it stays outside the
        // scrolling area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(OasysTheme.spacings.default),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
                horizontalAlignment = Alignment.Start
            ) {
                OasysText(
                    text = stringResource(R.string.help_here_to_help),
                    style = OasysTheme.typography.headingLabelPrimary
                )
                OasysText(
                    text = stringResource(R.string.help_desc),
                    style = OasysTheme.typography.bodyBody,
                    textAlign = TextAlign.Justify
                )
            }

            // The targetState is a Boolean, so the cross-fade runs only when isLoading flips;
            // while it is true, the spinner takes the place of all the action buttons.
            AnimatedContent(
                targetState = state.isLoading,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { isLoading ->
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(OasysTheme.spacings.default),
                        contentAlignment = Alignment.Center
                    ) {
                        ProgressSpinner()
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Button emphasis depends on canShowChat. When it is true, "chat to us" is
                        // the primary button and "help fast" is secondary. When it is false, the
                        // chat button is hidden and "help fast" becomes the primary button.
                        if (state.canShowChat) {
                            OasysPrimaryButton(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { intent(HelpViewModel.HelpIntent.OnChatToUsClicked) }
                            ) {
                                OasysText(text = stringResource(R.string.help_chat_to_us))
                            }
                        }
                        // This is the negation of the check above, so exactly one of the two "help
                        // fast" buttons is drawn.
                        if (!state.canShowChat) {
                            OasysPrimaryButton(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { intent(HelpViewModel.HelpIntent.OnHelpFastClicked) }
                            ) {
                                OasysText(text = stringResource(R.string.help_help_fast))
                            }
                        } else {
                            OasysSecondaryButton(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { intent(HelpViewModel.HelpIntent.OnHelpFastClicked) }
                            ) {
                                OasysText(text = stringResource(R.string.help_help_fast))
                            }
                        }

                        // The call button appears in both cases, whenever loading is finished.
                        OasysSecondaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { intent(HelpViewModel.HelpIntent.OnCallUsClicked) }
                        ) {
                            OasysText(text = stringResource(R.string.help_call_us))
                        }
                    }
                }
            }

        }
        // weight(1f) makes this box fill the height left over in the outer column, and
        // BottomCenter pins the version to the bottom. When appVersion is null, nothing is drawn
        // here.
        state.appVersion?.let { version ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(bottom = OasysTheme.spacings.expanded),
                contentAlignment = Alignment.BottomCenter
            ) {
                OasysText(
                    text = version,
                    style = OasysTheme.typography.bodySupporting,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}

/**
 * Renders the content with default state and a no-op callback, so taps go nowhere and no ViewModel
 * is involved.
 */
@Composable
private fun PreviewWithTopBar() {
    OasysTheme(
    ) {
        HelpContent(state = HelpViewModel.HelpViewState(), intent = {}, showTopBar = true)
    }
}

/**
 * Same as the preview above, but without the top bar, to show the layout used when the caller
 * provides its own bar.
 */
@Composable
private fun PreviewWithoutTopBar() {
    OasysTheme(
    ) {
        HelpContent(state = HelpViewModel.HelpViewState(), intent = {}, showTopBar = false)
    }
}
