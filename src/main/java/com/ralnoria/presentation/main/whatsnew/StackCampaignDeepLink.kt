/*
 * On each invocation, sends a non-null, non-empty stack campaign to the view model as a deep-link
 * intent.
 */
package com.ralnoria.presentation.main.whatsnew

class StackCampaignDeepLink(private val fragment: HomeFragment, private val stackCampaign: String?) {
    operator fun invoke() {
        stackCampaign
            ?.takeIf { it.isNotEmpty() }
            ?.also { fragment.viewModel.intent(HomeIntent.OnDeepLinkReceived(it)) }
    }
}
