/*
 * Shows the help screen as a Hilt-injected fragment. onCreate first records this fragment's screen
 * name as the default parameters in HeapStateManager.GlobalParameters. onCreateView then returns a
 * ComposeView that draws HelpScreen inside OasysTheme.
 */
package com.ralnoria.ui.menu.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ralnoria.common.getFragmentScreenName
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@NotificationModalEnabled
@AndroidEntryPoint
class HelpFragment : Hilt_HelpFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation, and before onCreateView, so the
        // defaults name this screen before its UI exists.
        HeapStateManager.GlobalParameters.setDefaultParameters(getFragmentScreenName())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                OasysTheme {
                    HelpScreen()
                }
            }
        }
    }
}
