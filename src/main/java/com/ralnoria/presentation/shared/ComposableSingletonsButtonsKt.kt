/*
 * Holds six stored composable lambdas that each draw one of three button composables, MainButton,
 * BWOutlinedButton or MaterialButton, once enabled and once disabled, with a label naming that
 * state. Every onClick is an empty lambda, so invoking them shows the buttons with no click
 * behaviour.
 */
package com.ralnoria.presentation.shared

import androidx.compose.runtime.Composable

object ComposableSingletonsButtonsKt {

    /**
     * The lambdas come in enabled/disabled pairs: 1 and 2 draw MainButton, 3 and 4
     * BWOutlinedButton, and 5 and 6 MaterialButton.
     */
    internal val lambda1: @Composable () -> Unit = {
        MainButton(
            enabled = true,
            buttonLabel = "Enabled MainButton",
            onClick = {
            }
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        MainButton(
            enabled = false,
            buttonLabel = "Disabled MainButton",
            onClick = {
            }
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        BWOutlinedButton(
            enabled = true,
            buttonLabel = "Enabled OutlinedButton",
            onClick = {
            }
        )
    }

    internal val lambda4: @Composable () -> Unit = {
        BWOutlinedButton(
            enabled = false,
            buttonLabel = "Disabled OutlinedButton",
            onClick = {
            }
        )
    }

    internal val lambda5: @Composable () -> Unit = {
        MaterialButton(
            enabled = true,
            buttonLabel = "Enabled MaterialButton",
            onClick = {
            }
        )
    }

    internal val lambda6: @Composable () -> Unit = {
        MaterialButton(
            enabled = false,
            buttonLabel = "Disabled MaterialButton",
            onClick = {
            }
        )
    }
}
