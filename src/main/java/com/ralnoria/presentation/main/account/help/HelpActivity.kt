/*
 * Shows the help screen inside a Compose activity. onCreate sets the content once, nesting
 * HelpScreen inside the app theme, a HeapTrackedScreen wrapper given a fixed name, a full-size
 * surface in the account background color, and a non-scrolling account container. That container's
 * top bar shows the help title and sends back presses to the activity's own onBackPressed. After
 * the content is set, window insets are applied to the top and bottom sides only.
 */
package com.ralnoria.presentation.main.account.help

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.accountScreensBackgroundColor
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.ui.menu.help.HelpScreen
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@NotificationModalEnabled
@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {

    /**
     * Passed to HeapTrackedScreen as the screen's name. It is a fixed string rather than one taken
     * from the class name, so renaming the activity leaves it unchanged.
     */
    private val ScreenName = "HelpAndFaqsScreen"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OasysTheme {
                HeapTrackedScreen(ScreenName) {
                    Surface(
                        modifier = Modifier
                            .fillMaxSize(),
                        color = accountScreensBackgroundColor
                    ) {
                        // With scrollable set to false, this container adds no scrolling of its
                        // own around HelpScreen.
                        AccountSectionsContainer(
                            scrollable = false,
                            topBar = {
                                AccountTopBar(
                                    title = stringResource(R.string.help_help),
                                    onBackPressed = ::onBackPressed
                                )
                            },
                            content = {
                                HelpScreen()
                            }
                        )
                    }
                }
            }
        }

        // Apply window insets
        applyWindowInsets(
            ViewWindowInsetSide.TOP,
            ViewWindowInsetSide.BOTTOM
        )
    }
}
