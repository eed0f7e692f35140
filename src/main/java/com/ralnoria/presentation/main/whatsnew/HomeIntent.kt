/*
 * Defines the closed set of events the home screen can send, each carrying only the data its
 * handler needs. Because the interface is sealed, a `when` over HomeIntent can be exhaustive, so
 * adding a case makes every such `when` handle it. Cases with no payload are data objects, and the
 * rest are data classes compared by value.
 */
package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign

sealed interface HomeIntent {

    data object OpenSettings : HomeIntent

    data class OnCampaignProductCardClicked(
        val productCard: ViewGenericCampaign.ViewCampaignProductCard
    ) : HomeIntent

    data class OnCampaignProductCTAClicked(
        val productCard: ViewGenericCampaign.ViewCampaignProductCard
    ) : HomeIntent

    /**
     * The index gives the block's position, and isPrimaryCta is true when the primary call to
     * action was tapped.
     */
    data class OnContentBlockClicked(
        val index: Int,
        val contentBlock: ViewContentBlock,
        val isPrimaryCta: Boolean
    ) : HomeIntent

    data class OnContentBlockViewed(
        val index: Int,
        val contentBlock: ViewContentBlock
    ) : HomeIntent

    data class OnTargetedCampaignCTAClicked(
        val campaign: ViewTargetedCampaign
    ) : HomeIntent

    data object DismissCampaignView : HomeIntent

    /**
     * The name is nullable, so a deep link with no campaign name is still delivered.
     */
    data class OnDeepLinkReceived(val campaignName: String?) : HomeIntent
    data class OnForYouStackScrolled(val index: Int) : HomeIntent

    data class OnPushOptInChangeTriggered(val isOptedIn: Boolean) : HomeIntent
    data object OnPushOptInGranted : HomeIntent
    /**
     * The nullable Boolean lets the rationale flag be unknown as well as true or false.
     */
    data class OnPushOptInDenied(val shouldShowRationale: Boolean?) : HomeIntent

    data object OnSignInClicked : HomeIntent
    data object OnRegisterClicked : HomeIntent
    data object OnNavigateBackClicked : HomeIntent
    data object OnAuthenticationStateChanged : HomeIntent
}
