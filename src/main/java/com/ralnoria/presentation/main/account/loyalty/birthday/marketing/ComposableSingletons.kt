package com.ralnoria.presentation.main.account.loyalty.birthday.marketing

import androidx.compose.runtime.Composable

/**
 * Cached composable lambdas used by the BirthdayMarketingSettingsScreen previews.
 */
internal object ComposableSingletonsBirthdayMarketingSettingsScreenKt {
    /**
     * Same label as lambda_2, so only the checked state differs.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        OptInToggle(
            label = "Email",
            checked = false,
            onCheckedChange = {}
        )
    }

    internal val lambda_2: @Composable () -> Unit = @Composable {
        OptInToggle(
            label = "Email",
            checked = true,
            onCheckedChange = {}
        )
    }

    /**
     * Long label exercises how the toggle row lays out when its text does not fit on one line.
     */
    internal val lambda_3: @Composable () -> Unit = @Composable {
        OptInToggle(
            label = "This is just a long text to test the responsiveness of this component.",
            checked = false,
            onCheckedChange = {}
        )
    }

    /**
     * Uses only the screen's default arguments; the next two set a single flag each.
     */
    internal val lambda_4: @Composable () -> Unit = @Composable {
        BirthdayMarketingSettingsScreen()
    }

    internal val lambda_5: @Composable () -> Unit = @Composable {
        BirthdayMarketingSettingsScreen(
            showNotifications = true
        )
    }

    internal val lambda_6: @Composable () -> Unit = @Composable {
        BirthdayMarketingSettingsScreen(
            showEmails = true
        )
    }
}
