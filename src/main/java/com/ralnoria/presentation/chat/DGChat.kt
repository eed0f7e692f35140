/*
 * Shows caller content with an optional chat widget layered over it, depending on view-model
 * state. When chat is enabled, one ChatController is kept for the composition, initialized once
 * from the state's widget and user fields, and cleared when the host leaves composition. Content
 * receives that controller, or null when chat is disabled.
 */
package com.ralnoria.presentation.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixvotec.chatwidgetsdk.ui.compose.DGChatView

@Composable
fun DGChatHost(
    modifier: Modifier = Modifier,
    model: DGChatViewModel = viewModel(),
    content: @Composable (manager : ChatManager?) -> Unit
) {
    val state by model.viewState.collectAsStateWithLifecycle()
    when {
        state.isEnabled -> {
            // remember keeps one controller across recompositions, so init, setController and
            // clear all act on the same instance.
            val controller = remember {
                ChatController()
            }

            // Keyed on Unit, this runs once per entry into composition, so later state changes do
            // not re-init the controller.
            LaunchedEffect(Unit){
                controller.init(widgetId = state.widgetId, brand =  state.brand, locale = state.locale, name = state.name, email = state.email)
            }

            DisposableEffect(Unit){
                onDispose {
                    controller.clear()
                }
            }
            Box(
                modifier = modifier
                    .fillMaxSize(),
               contentAlignment = Alignment.TopStart
            ) {
                // In a Box, later children draw on top, so the chat view overlays this content.
                content.invoke(controller)

                // The chat view hands its controller back once it is created
                DGChatView(
                    modifier = Modifier.fillMaxSize(), false){
                    controller.setController(it)
                }
            }
        }
        else -> {
            content.invoke(null)
        }
    }
}
