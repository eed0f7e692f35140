/*
 * Compose content for the overlays that EnvironmentAwareActivity attaches. The banner spans the
 * full width below the status bar and right-aligns a "STAGING" label in the theme's primary
 * colour. The console overlay stacks two DebugConsole views, in the secondary colour above the
 * primary one. Both use OasysTheme, so MaterialTheme.colors resolves against that theme. JvmName
 * fixes the generated class name for Java callers.
 */
@file:JvmName("EnvironmentAwareActivityKt")

package com.ralnoria.presentation.common.environment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.debugging.DebugConsole
import com.alnovo.ui.OasysTheme

@Composable
internal fun EnvironmentBanner() {
    OasysTheme {
        // statusBarsPadding pushes the label below the status bar inset so it stays visible.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = "STAGING",
                color = MaterialTheme.colors.primary,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
    }
}

@Composable
fun DebugConsoleOverlay() {
    OasysTheme {
        Column {
            DebugConsole(color = MaterialTheme.colors.secondary)
            DebugConsole(color = MaterialTheme.colors.primary)
        }
    }
}

@Preview
@Composable
private fun EnvironmentBannerPreview() {
    OasysTheme { EnvironmentBanner() }
}
