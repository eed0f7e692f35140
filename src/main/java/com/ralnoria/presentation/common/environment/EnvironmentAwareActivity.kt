/*
 * Base activity that adds Compose overlays on top of its content, but only in debug builds. The
 * view model supplies both flags: a banner is pinned to the top when the environment is not
 * production, and the debug console overlay always goes bottom-start.
 */
package com.ralnoria.presentation.common.environment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class EnvironmentAwareActivity : Hilt_EnvironmentAwareActivity() {
    private val viewModel: EnvironmentAwareViewModel by viewModels()

    /**
     * onPostCreate runs after the subclass's onCreate has set its content, so overlays added here
     * draw above it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Non-debug builds return before adding any overlay.
        if (!viewModel.isDebug) return

        if (viewModel.isStaging) {
            addOverlayView(
                ComposeView(this).apply { setContent { EnvironmentBanner() } },
                Gravity.TOP,
            )
        }

        addOverlayView(
            ComposeView(this).apply { setContent { DebugConsoleOverlay() } },
            Gravity.BOTTOM or Gravity.START,
        )
    }

    private fun addOverlayView(view: View, gravityAxis: Int) {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = gravityAxis
        }
        // addContentView adds beside the existing content instead of replacing it.
        addContentView(view, params)
    }
}
