/*
 * Holds the home screen's state as one immutable value; the defaults describe a screen that is
 * still loading and has no content.
 */
package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.common.User
import com.ralnoria.presentation.main.whatsnew.model.ViewCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock

data class HomeViewState(
    val isLoading: Boolean = true,
    val isLoggedIn: Boolean = User.isLoggedIn(),
    val contentBlocks: List<ViewContentBlock> = emptyList(),
    val campaign: ViewCampaign? = null,
    val isPushOptedIn: Boolean = false,
    val persistedLastForYouStackViewedIndex: Int? = null,
    val deeplinkCampaign: String? = null,
)
