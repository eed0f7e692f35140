/*
 * Defines a closed set of home events, so a when over HomeEvent can be exhaustive without an else
 * branch.
 */
package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.HomeTabDestination

sealed interface HomeEvent {
    data class ExecuteDeeplink(val deeplink: String) : HomeEvent
    data class ExecuteDeeplinkWithTag(val tag: String) : HomeEvent
    data class OpenProductDetails(val id: Int) : HomeEvent
    data class OpenTitledGrid(val params: HomeTabDestination.TitledGrid) : HomeEvent
    /**
     * Data objects carry no payload, and their generated toString prints the bare name.
     */
    data object ShowJoinRewardsError : HomeEvent
    data object OpenSettings : HomeEvent
    data object OpenRegisterScreen : HomeEvent
    data object OpenSignInScreen : HomeEvent
    data object GenericError : HomeEvent
    data object RequestPushPermission : HomeEvent
    data object NavigateBack : HomeEvent
}
