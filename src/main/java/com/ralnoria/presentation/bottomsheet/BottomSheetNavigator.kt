/*
 * Shows navigation destinations as modal bottom sheets over a normal NavHost. BottomSheetNavigator
 * keeps the sheet entries on the NavController's back stack. BottomSheetHost watches that stack,
 * composes only the top entry, and pops it once its sheet goes from visible to hidden. The single
 * SheetState built in rememberBottomSheetNavigator is shared by every sheet through
 * LocalBottomSheetNavigator, and its confirmValueChange decides whether hiding is allowed.
 */
package com.ralnoria.presentation.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

/**
 * Navigator for destinations shown as modal bottom sheets. The sheet on top of its back stack is
 * drawn by BottomSheetNavHost with the one shared sheet state; a sheet the user hides (swipe, scrim
 * tap or back) is popped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(internal val sheetState: SheetState) : Navigator<BottomSheetNavigator.Destination>() {

    /**
     * Until the NavController attaches this navigator there is no navigator state, so a new empty
     * flow is returned and BottomSheetHost draws nothing.
     */
    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (isAttached) state.backStack else MutableStateFlow(emptyList())

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        // Entries are pushed in order, so when several are given, the last one becomes the top
        // sheet.
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Pops popUpTo together with every entry above it.
        state.pop(popUpTo, savedState)
    }

    internal val sheet = BottomSheetNavigatorSheet(sheetState)

    internal fun onSheetHidden(entry: NavBackStackEntry) {
        // Pops only while the entry is still on top; a hide reported after the stack has moved on,
        // for example after another sheet was pushed, leaves the stack alone.
        if (backStack.value.lastOrNull() == entry) state.pop(entry, false)
    }

    /**
     * FloatingWindow lets NavHost keep showing the screen beneath while this destination is on
     * top; content receives the entry it is drawn for.
     */
    @NavDestination.ClassType(Composable::class)
    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable (NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}

/**
 * What sheets read from LocalBottomSheetNavigator: the state of the sheet the navigator shows,
 * which they take as their sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetNavigatorSheet internal constructor(val state: SheetState)

val LocalBottomSheetNavigator = staticCompositionLocalOf<BottomSheetNavigatorSheet> {
    error("No BottomSheetNavigator: sheets are shown inside BottomSheetNavHost")
}

/**
 * sheetHandlesBackButton is asked each time the sheet would be hidden (back, swipe or scrim tap);
 * while it answers false the sheet stays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberBottomSheetNavigator(sheetHandlesBackButton: () -> Boolean = { true }): BottomSheetNavigator {
    // rememberUpdatedState lets the confirmValueChange lambda, which is handed to the sheet state
    // once, always call the latest sheetHandlesBackButton.
    val canHide by rememberUpdatedState(sheetHandlesBackButton)
    // With skipPartiallyExpanded the sheet moves only between hidden and expanded; a change to any
    // value other than Hidden is always allowed, and Hidden only when canHide() returns true.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden || canHide() },
    )
    // A new navigator is made only when a new sheet state is returned.
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}

/**
 * A NavHost whose graph may also hold bottomSheet destinations, drawn over the current screen.
 */
@Composable
fun BottomSheetNavHost(
    bottomSheetNavigator: BottomSheetNavigator,
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) {
    // Both the screens and the sheets can read the shared sheet; BottomSheetHost is composed after
    // NavHost, so the sheet is drawn above the current screen.
    CompositionLocalProvider(LocalBottomSheetNavigator provides bottomSheetNavigator.sheet) {
        NavHost(navController = navController, startDestination = startDestination, modifier = modifier, builder = builder)
        BottomSheetHost(bottomSheetNavigator)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetHost(navigator: BottomSheetNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val backStack by navigator.backStack.collectAsState()
    // An empty sheet back stack draws no sheet and starts no hide watcher.
    val entry = backStack.lastOrNull() ?: return
    val destination = entry.destination as BottomSheetNavigator.Destination
    // The entry's owners give the sheet content its own lifecycle, view models and saved state,
    // with the saved state kept in saveableStateHolder.
    entry.LocalOwnersProvider(saveableStateHolder) {
        destination.content(entry)
    }
    // Once this entry's sheet has been shown, its being hidden pops it.
    LaunchedEffect(entry) {
        // For visibility values false, true, false, dropWhile discards the first false and first
        // returns at the second, and only then does onSheetHidden run; the effect is cancelled and
        // restarted whenever the top entry changes.
        snapshotFlow { navigator.sheetState.isVisible }.dropWhile { !it }.first { !it }
        navigator.onSheetHidden(entry)
    }
}

fun NavGraphBuilder.bottomSheet(route: String, content: @Composable (NavBackStackEntry) -> Unit) {
    addDestination(
        BottomSheetNavigator.Destination(provider[BottomSheetNavigator::class], content).apply {
            this.route = route
        }
    )
}
