/*
 * Runs the home "what's new" tab as a Compose screen driven by HomeViewModel. The screen collects
 * the model's view state and hands its one-off events to a HomeEventHandler bound to the screen's
 * NavController. User actions go back to the model as HomeIntent values through viewModel.intent.
 * Three result launchers cover sign-in, the notification permission and the system settings
 * screen, and each reports its outcome as another intent. Analytics parameters are set on
 * creation, and an optional campaign name from the arguments opens a stack campaign once loading
 * finishes.
 */
package com.ralnoria.presentation.main.whatsnew

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralnoria.R
import com.ralnoria.common.getFragmentScreenName
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.heap.HeapProductFindingMethod
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.main.navbar.BottomBarHeight
import com.ralnoria.presentation.main.whatsnew.model.HomeTabDestination
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.utils.isAtLeastAndroid13
import com.ralnoria.presentation.utils.isNotificationsSettingEnabled
import com.ralnoria.presentation.utils.shouldShowPushNotificationsPermissionRationale
import com.ralnoria.ui.MainActivity
import com.ralnoria.util.extension.getSettingsIntent
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@NotificationModalEnabled
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so the analytics screen name and the
        // product-finding method are reset to this tab each time.
        HeapStateManager.GlobalParameters.setDefaultParameters(getFragmentScreenName())
        HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.WhatsNew)
    }

    companion object {

        /**
         * The name is stored even when null, and getString then returns null for it when it is
         * read back in onCreateView.
         */
        fun newInstance(campaignName: String?): HomeFragment {

            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CAMPAIGN_NAME, campaignName)
                }
            }
        }

        private const val ARG_CAMPAIGN_NAME = "campaign_name"
    }

    /**
     * Assigned only in onCreateView, so calling handlePermissionRequest or openSettings before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    internal val viewModel: HomeViewModel by viewModels()
    /**
     * Registered in a property initializer, so it exists before the fragment is created; only
     * RESULT_OK refreshes the auth state, and a cancelled sign-in is ignored.
     */
    internal val authenticationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.intent(HomeIntent.OnAuthenticationStateChanged)
            }
        }

    @OptIn(ExperimentalSharedTransitionApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The settings screen returns no useful result code, so the callback reads the
        // notification setting again; only a true reading counts as granted.
        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (isNotificationsSettingEnabled() == true) {
                    viewModel.intent(HomeIntent.OnPushOptInGranted)
                }
            }

        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    viewModel.intent(HomeIntent.OnPushOptInGranted)
                } else {
                    // A denial also reports whether the platform would show a rationale now, read
                    // at the moment the permission result arrives.
                    viewModel.intent(HomeIntent.OnPushOptInDenied(shouldShowPushNotificationsPermissionRationale()))
                }
            }

        return ComposeView(requireContext()).apply {
            setContent {
                OasysTheme {
                    // Collection runs only while the fragment's lifecycle is at least STARTED.
                    val state = viewModel.viewState.collectAsStateWithLifecycle()
                    val navController = rememberNavController()
                    // Keyed on the controller, so the handler is rebuilt only if a new
                    // NavController is created.
                    val eventHandler = remember(navController) { HomeEventHandler(this@HomeFragment, navController) }
                    viewModel.events.collectSingleEvent { eventHandler.handle(it) }
                    // A stack campaign from the arguments opens once the blocks it is looked up in
                    // have loaded.
                    LaunchedEffect(state.value.isLoading) {
                        // The effect reruns each time isLoading changes but acts only on false.
                        // For example, true→false opens the campaign, false→true does nothing, and
                        // a later true→false opens it again, because the argument is never
                        // cleared.
                        if (!state.value.isLoading) StackCampaignDeepLink(this@HomeFragment, arguments?.getString(ARG_CAMPAIGN_NAME))()
                    }
                    // The home list and the titled grid share one transition scope, so product
                    // images animate between them.
                    SharedTransitionLayout {
                        // Routes are typed destination objects; Home is shown first, and
                        // TitledGrid is reached through the NavController.
                        NavHost(navController = navController, startDestination = HomeTabDestination.Home) {
                            composable<HomeTabDestination.Home> {
                                // Only the home destination receives the collected state; the grid
                                // destination is built without it.
                                with(HomeScreenDestination(this@HomeFragment, this@SharedTransitionLayout, state)) { Content(it) }
                            }
                            composable<HomeTabDestination.TitledGrid> {
                                with(HomeTitledGridDestination(this@HomeFragment, this@SharedTransitionLayout)) { Content(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    fun HomeScreen(
        state: HomeViewState,
        intent: (HomeIntent) -> Unit,
        sharedTransitionScope: SharedTransitionScope,
        animatedContentScope: AnimatedContentScope,
    ) {
        // Wraps the content so analytics records it under the given screen name.
        HeapTrackedScreen(screenName = "WhatsNewScreen") {
            HomeScreenContent(
                state,
                this@HomeFragment,
                sharedTransitionScope,
                animatedContentScope,
                intent
            )
        }
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    internal fun HomeContentBlocks(
        state: HomeViewState,
        values: PaddingValues,
        sharedTransitionScope: SharedTransitionScope,
        animatedContentScope: AnimatedContentScope,
        intent: (HomeIntent) -> Unit
    ) {

        // A single list state is shared with every item, so each item's impression check can read
        // the same visible-items layout info.
        val listState = rememberLazyListState()
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .padding(top = values.calculateTopPadding())
                .fillMaxSize()
                .background(color = colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.linen20))
            )
            // The choice between placeholder and list comes from a view-model call rather than
            // from state, so it is re-evaluated only when this function recomposes. "View all"
            // starts the products activity directly instead of sending an intent.
            if (viewModel.shouldDisplayEmptyPlaceholder()) {
                EmptyPlaceholder(
                    modifier = Modifier.padding(bottom = values.calculateBottomPadding()),
                    onSignInClicked = {
                        intent(HomeIntent.OnSignInClicked)
                    }, onRegisterClicked = {
                        intent(HomeIntent.OnRegisterClicked)
                    }, onViewAllClicked = {
                        startActivity(MainActivity.intentProducts(context))
                    }, hideAuthPrompt = state.isLoggedIn
                )
            } else {
                // Bottom padding adds BottomBarHeight to the scaffold inset so the last block can
                // scroll clear of the navigation bar.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = OasysTheme.spacings.default,
                        end = 0.dp,
                        bottom = values.calculateBottomPadding() + BottomBarHeight
                    ),
                    verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.expanded)
                ) {
                    // Keys tie each item's composition to its block id across reorders; two blocks
                    // with the same id make LazyColumn throw IllegalArgumentException.
                    itemsIndexed(
                        items = state.contentBlocks,
                        key = { _, block -> block.id },
                    ) { index: Int, block: ViewContentBlock ->
                        HomeContentBlockItem(
                            state.contentBlocks, listState,
                            intent, state, sharedTransitionScope, animatedContentScope, index, block
                        )
                    }
                }
            }
        }
    }

    // Reports the block as viewed while it is among the visible list items.
    @Composable
    internal fun ContentCardImpression(
        listState: LazyListState,
        index: Int,
        block: ViewContentBlock,
        intent: (HomeIntent) -> Unit
    ) {
        // derivedStateOf recomputes on every layout pass but triggers recomposition only when the
        // boolean flips.
        val isVisible by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.any { it.key == block.id } }
        }

        // The intent is sent from composition, so it is sent again whenever this function
        // recomposes while the block stays visible.
        if (isVisible) {
            intent(HomeIntent.OnContentBlockViewed(index = index, contentBlock = block))
        }
    }

    /**
     * From Android 13 the runtime permission is requested. Below that, the system notification
     * setting is checked: only a false reading sends OpenSettings, and any other reading is
     * treated as granted.
     */
    internal fun handlePermissionRequest() {
        if (isAtLeastAndroid13()) {
            requestPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            if (isNotificationsSettingEnabled() == false) {
                viewModel.intent(HomeIntent.OpenSettings)
            } else {
                viewModel.intent(HomeIntent.OnPushOptInGranted)
            }
        }
    }

    internal fun openSettings() {
        // With no attached context nothing is launched and no intent is sent.
        context?.let {
            settingsLauncher.launch(it.getSettingsIntent())
        }
    }
}
