/*
 * Drives the home discovery tab: the first time its state is collected it fetches the content
 * blocks, maps them into view blocks and publishes them in one state flow, together with the push
 * opt-in, login and open campaign flags. This mapping can fetch products for For You stacks and
 * product carousels. UI actions enter through intent, which routes each one to a handler. A
 * handler records analytics or content-card logs, updates state, writes preferences, or emits
 * one-shot navigation events. Handlers for child cards find the parent block by id in the current
 * state, so they expect the blocks to be loaded already. A targeted campaign with a join-rewards
 * action enrols the user in loyalty before its deeplink is followed.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.common.User
import com.ralnoria.content.model.CategoryCarousel
import com.ralnoria.content.model.ContentBlock
import com.ralnoria.content.model.ForYouStack
import com.ralnoria.content.model.ProductCarousel
import com.ralnoria.content.model.StoryBlock
import com.ralnoria.content.model.TargetedCampaign
import com.ralnoria.content.usecases.GetHomeBlocks
import com.ralnoria.content.usecases.LogContentCardClick
import com.ralnoria.content.usecases.LogContentCardImpression
import com.ralnoria.home.GetForYouStackLastViewedIndex
import com.ralnoria.home.SetForYouStackLastViewedIndex
import com.ralnoria.loyalty.usecase.CreateLoyaltyMembership
import com.ralnoria.preferences.model.PushPreference
import com.ralnoria.preferences.usecase.GetPushPreference
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce
import com.ralnoria.preferences.usecase.UpdatePushPreference
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.ContentCardCtaPlacement
import com.ralnoria.presentation.heap.ContentCardSourceRepresentation
import com.ralnoria.presentation.heap.event.HeapCarouselEvent
import com.ralnoria.presentation.heap.event.contentcards.HeapCategoryCarouselCardImpressionEvent
import com.ralnoria.presentation.heap.event.contentcards.HeapContentCardCTATappedEvent
import com.ralnoria.presentation.heap.event.contentcards.HeapContentCardImpressionEvent
import com.ralnoria.presentation.heap.event.contentcards.HeapSpotlightCardImpressionEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.event.bottombar.HeapDiscoveryTabOpenedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.main.whatsnew.model.HomeTabDestination
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewForYouStack
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewCategoryCarouselMapper
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewForYouStackMapper
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewProductCarouselMapper
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewStoryBlockMapper
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.products.GetProducts
import com.ralnoria.utils.stateWith

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * Blocking work is sent to the injected ioDispatcher. Coroutines started with a plain launch run
 * on viewModelScope's default dispatcher.
 */
class HomeViewModel @Inject constructor(
    private val getHomeBlocks: GetHomeBlocks,
    private val getProducts: GetProducts,
    private val viewForYouStackMapper: ViewForYouStackMapper,
    private val viewCategoryCarouselMapper: ViewCategoryCarouselMapper,
    private val viewProductCarouselMapper: ViewProductCarouselMapper,
    private val viewStoryBlockMapper: ViewStoryBlockMapper,
    private val logContentCardClick: LogContentCardClick,
    private val logContentCardImpression: LogContentCardImpression,
    private val createLoyaltyMembership: CreateLoyaltyMembership,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val setForYouStackLastViewedIndex: SetForYouStackLastViewedIndex,
    private val getForYouStackLastViewedIndex: GetForYouStackLastViewedIndex,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val trackEvent: TrackEvent,
    private val heapStateHelper: HeapStateHelper,
    private val updatePushPreference: UpdatePushPreference,
    private val getPushPreference: GetPushPreference,
    private val setNotificationsPermissionDeniedOnceUseCase: SetNotificationsPermissionDeniedOnce,
    private val wasNotificationsPermissionDeniedUseCase: WasNotificationsPermissionDenied,
) : ViewModel() {
    /**
     * The onStart block below runs again each time the upstream flow is collected again, so this
     * flag limits the tab-opened event and the loading to the first collection only.
     */
    private var hasInitialized = false
    private val _viewState = MutableStateFlow(HomeViewState())
    /**
     * Nothing loads until something collects viewState, because loading starts from onStart rather
     * than from init. Handlers read viewState.value and write _viewState.
     */
    val viewState: StateFlow<HomeViewState> = _viewState.stateWith(viewModelScope) {
        it.onStart {
            if (hasInitialized) return@onStart

            hasInitialized = true
            trackHeap(heapTracker, HeapDiscoveryTabOpenedEvent())
            // The opt-in flag is set synchronously before the block fetch suspends, so the first
            // emitted state already carries it.
            loadPushOptIn()
            loadBlocks()
        }
    }
    /**
     * emit is suspending, so every emission in this class happens inside a launched coroutine or a
     * suspend handler.
     */
    val events by singleShotEvent<HomeEvent>()

    private fun loadPushOptIn() {
        _viewState.update {
            // A missing preference counts as not subscribed, because null?.isSubscribed == true is
            // false.
            it.copy(isPushOptedIn = getPushPreference()?.isSubscribed == true)
        }
    }

    private suspend fun loadBlocks() {
        // Fetching, mapping, reading the persisted index and updating state all run on
        // ioDispatcher. MutableStateFlow.update is safe to call from that thread.
        withContext(ioDispatcher) {
            val opt = getHomeBlocks()

            // Track the errors that have occurred. Only errors that are
            // exceptions get tracked, the rest are skipped.
            opt.errors.forEach { error ->
                (error as? Exception)?.let { exception ->
                    trackExceptionThrown(exception, "An error has occurred while fetching home blocks")
                }
            }

            // Blocks are still mapped and shown when some errors came back, so a partial result
            // leads to a partial page rather than an empty one.
            val mappedBlocks = mapHomeBlocks(opt.blocks)

            _viewState.update {
                // isLoading turns false even when the mapped list is empty, and
                // shouldDisplayEmptyPlaceholder depends on that to tell "loaded but empty" apart
                // from "still loading".
                it.copy(
                    isLoading = false,
                    contentBlocks = mappedBlocks,
                    persistedLastForYouStackViewedIndex = getForYouStackLastViewedIndex(),
                )
            }
        }
    }

    /**
     * The input order is kept. Block types with no branch are dropped by mapNotNull, so unknown
     * block kinds disappear from the page without raising an error.
     */
    private suspend fun mapHomeBlocks(contentBlocks: List<ContentBlock>): List<ViewContentBlock> {
        return contentBlocks.mapNotNull { contentBlock ->
            when (contentBlock) {
                is ForYouStack -> {
                    // The products are fetched anew for every For You stack in the list, with no
                    // tag, and handed to the mapper whole.
                    val campaignProductMap = getProducts.invoke()
                    viewForYouStackMapper.mapFromDomain(contentBlock, campaignProductMap)
                }

                is CategoryCarousel -> {
                    viewCategoryCarouselMapper.mapFromDomain(contentBlock)
                }

                is ProductCarousel -> {
                    // The products for the carousel's tag are capped at seven. A tag that returns
                    // twelve products shows only the first seven.
                    val categoryProducts = getProducts.invoke(
                        tag = contentBlock.tag,
                    ).take(7)
                    viewProductCarouselMapper.mapFromDomain(contentBlock, categoryProducts)
                }

                is StoryBlock -> {
                    viewStoryBlockMapper.mapFromDomain(contentBlock)
                }

                else -> null
            }
        }
    }

    /**
     * Each intent goes to exactly one handler. Most handlers return at once and do their work in a
     * coroutine, so state changes and events come after this call returns.
     */
    fun intent(intent: HomeIntent) {
        when (intent) {
            is HomeIntent.OnContentBlockViewed -> onContentBlockViewed(
                intent.index,
                intent.contentBlock
            )

            is HomeIntent.OnContentBlockClicked -> onContentBlockClicked(
                intent.index,
                intent.contentBlock,
                intent.isPrimaryCta
            )

            is HomeIntent.OnForYouStackScrolled -> onForYouStackScrolled(intent.index)
            HomeIntent.DismissCampaignView -> dismissCampaignView()
            HomeIntent.OnAuthenticationStateChanged -> onAuthenticationStateChanged()
            HomeIntent.OnRegisterClicked -> onRegisterClicked()
            HomeIntent.OnSignInClicked -> onSignInClicked()
            HomeIntent.OnNavigateBackClicked -> onNavigateBack()
            is HomeIntent.OnTargetedCampaignCTAClicked -> onTargetedCampaignCTAClicked(intent.campaign)
            is HomeIntent.OnPushOptInChangeTriggered -> onPushOptInChangeTriggered(intent.isOptedIn)
            is HomeIntent.OnPushOptInDenied -> onPushOptInDenied(intent.shouldShowRationale)
            HomeIntent.OnPushOptInGranted -> onPushOptInGranted()
            is HomeIntent.OnCampaignProductCTAClicked -> onCampaignProductCTAClicked(intent.productCard)
            is HomeIntent.OnCampaignProductCardClicked -> onCampaignProductCardClicked(intent.productCard)
            HomeIntent.OpenSettings -> onOpenSettings()
            is HomeIntent.OnDeepLinkReceived -> handleDeepLink(intent.campaignName)
        }
    }

    private fun onOpenSettings() {
        viewModelScope.launch {
            events.emit(HomeEvent.OpenSettings)
        }
    }

    /**
     * A deep link that arrives before the blocks have loaded sees an empty list and is dropped. It
     * is not kept for later.
     */
    private fun handleDeepLink(campaignName: String?) {
        // Look for campaign with matching name inside content blocks
        viewModelScope.launch {
            val contentBlocks = viewState.value.contentBlocks
            if (contentBlocks.isEmpty()) {
                return@launch
            }

            // Only campaigns nested inside For You stacks are searched. Top-level blocks are never
            // candidates.
            val forYouStacks = contentBlocks.filterIsInstance<ViewForYouStack>()
            val allCampaigns = forYouStacks.flatMap { forYouStack ->
                forYouStack.campaigns
            }

            // Find matching campaign
            val matchingCampaign = allCampaigns.find { viewCampaign ->
                if (viewCampaign is ViewTargetedCampaign) {
                    // The names are trimmed and compared without case, so " Summer " matches
                    // "summer". When both sides are null they also compare equal. find returns the
                    // first match only.
                    viewCampaign.campaignName?.trim().equals(campaignName?.trim(), ignoreCase = true)
                } else {
                    false
                }
            }

            // With no match the open campaign stays as it was. A match opens that campaign in the
            // same way a tap on it would.
            if (matchingCampaign != null) {
                _viewState.update {
                    it.copy(
                        campaign = matchingCampaign
                    )
                }
            }
        }
    }

    /**
     * The tracking calls suspend, so they run in a coroutine on ioDispatcher and don't block the
     * caller.
     */
    private fun onContentBlockViewed(index: Int, contentBlock: ViewContentBlock) {
        viewModelScope.launch(ioDispatcher) {
            when (contentBlock) {
                is ViewContentBlock.ChildViewContentBlock -> onChildBlockViewed(
                    index = index,
                    contentBlock = contentBlock,
                )

                else -> onParentBlockViewed(index, contentBlock)
            }
        }
    }

    private suspend fun onParentBlockViewed(
        index: Int,
        contentBlock: ViewContentBlock,
    ) {
        // For a top-level block, index is its position in the block list.
        heapTracker.track(
            HeapContentCardImpressionEvent(
                contentCardPosition = index,
                contentCardSource = ContentCardSourceRepresentation.DiscoveryTab,
                contentCard = contentBlock,
            )
        )
    }

    private suspend fun onChildBlockViewed(
        index: Int,
        contentBlock: ViewContentBlock.ChildViewContentBlock,
    ) {
        // This depends on the parent block being in the current list. indexOfFirst gives -1 when
        // it isn't, and the lookup on the next line would then throw.
        val parentIndex = viewState.value.contentBlocks.indexOfFirst { block ->
            block.id == contentBlock.parentId
        }
        val parentContentBlock = viewState.value.contentBlocks[parentIndex]

        // Category and product cards report an impression against their parent carousel. Targeted
        // campaigns are only logged as content-card impressions, and generic campaigns and their
        // product cards report nothing. The casts require each card's parent to be a carousel of
        // the matching type.
        when (contentBlock) {
            is ViewCategoryCarousel.ViewCategoryCard -> trackCategoryCarouselCardImpression(
                index = index,
                parentIndex = parentIndex,
                contentBlock = parentContentBlock as ViewCategoryCarousel
            )

            is ViewProductCarousel.ViewProductCard -> trackProductCarouselCardImpression(
                index = index,
                parentIndex = parentIndex,
                contentBlock = parentContentBlock as ViewProductCarousel
            )

            is ViewTargetedCampaign -> logContentCardImpression(contentBlock.id)
            is ViewGenericCampaign,
            is ViewGenericCampaign.ViewCampaignProductCard,
                -> Unit
        }
    }

    private suspend fun trackCategoryCarouselCardImpression(
        index: Int,
        parentIndex: Int,
        contentBlock: ViewCategoryCarousel,
    ) {
        // Two positions are reported. For the third card (index 2) of the carousel at block
        // position 4, contentCardPosition is 4 and carouselPosition is 2.
        val event = HeapCategoryCarouselCardImpressionEvent(
            contentCard = contentBlock,
            contentCardPosition = parentIndex,
            contentCardSource = ContentCardSourceRepresentation.DiscoveryTab,
            carouselPosition = index,
        )
        heapTracker.track(event)
    }

    private suspend fun trackProductCarouselCardImpression(
        index: Int,
        parentIndex: Int,
        contentBlock: ViewProductCarousel,
    ) {
        // Product carousel cards are reported as spotlight impressions, with the same two-position
        // layout as category cards.
        val event = HeapSpotlightCardImpressionEvent(
            contentCardPosition = parentIndex,
            contentCardSource = ContentCardSourceRepresentation.DiscoveryTab,
            contentCard = contentBlock,
            carouselPosition = index,
        )
        heapTracker.track(event)
    }

    private fun onContentBlockClicked(
        index: Int,
        contentBlock: ViewContentBlock,
        isPrimaryCTA: Boolean,
    ) {
        // As with impressions, the click is split between child cards and top-level blocks, and
        // both paths run on ioDispatcher.
        viewModelScope.launch(ioDispatcher) {
            when (contentBlock) {
                is ViewContentBlock.ChildViewContentBlock -> onChildBlockClicked(
                    index = index,
                    contentBlock = contentBlock,
                    isPrimaryCTA = isPrimaryCTA
                )

                else -> onParentBlockClicked(
                    index = index,
                    contentBlock = contentBlock,
                    isPrimaryCTA = isPrimaryCTA
                )
            }
        }
    }

    private suspend fun onParentBlockClicked(
        index: Int,
        contentBlock: ViewContentBlock,
        isPrimaryCTA: Boolean,
    ) {
        // The tap is tracked before any navigation event is emitted, for every kind of top-level
        // block, even those whose branch below does nothing.
        heapTracker.track(
            HeapContentCardCTATappedEvent(
                contentCardPosition = index,
                contentCardSource = ContentCardSourceRepresentation.DiscoveryTab,
                contentCard = contentBlock,
                contentCardCtaPlacement = if (isPrimaryCTA) ContentCardCtaPlacement.PrimaryCta
                else ContentCardCtaPlacement.SecondaryCta,
            )
        )

        // A product carousel opens a titled grid built from its tag, title and grid styling. A
        // story block follows its primary or secondary link, depending on which CTA was tapped.
        when (contentBlock) {
            is ViewCategoryCarousel -> Unit // no op
            is ViewForYouStack -> Unit // no op
            is ViewProductCarousel -> events.emit(
                HomeEvent.OpenTitledGrid(
                    params = HomeTabDestination.TitledGrid(
                        tag = contentBlock.tag,
                        title = contentBlock.title,
                        subTitle = contentBlock.gridSubtitle,
                        backgroundColour = contentBlock.titledGridBackgroundColour,
                        isFontOnDark = contentBlock.titledGridIsFontOnDark
                    )
                )
            )

            is ViewStoryBlock -> {
                (if (isPrimaryCTA) contentBlock.primaryCtaLink else contentBlock.secondaryCtaLink)?.let {
                    // A story block whose chosen link is null emits nothing. Only the tap is
                    // tracked.
                    events.emit(
                        HomeEvent.ExecuteDeeplink(it)
                    )
                }
            }

            else -> Unit
        }
    }

    private suspend fun onChildBlockClicked(
        index: Int,
        contentBlock: ViewContentBlock.ChildViewContentBlock,
        isPrimaryCTA: Boolean,
    ) {
        val parentIndex = viewState.value.contentBlocks.indexOfFirst { block ->
            block.id == contentBlock.parentId
        }
        // The parent lookup has the same precondition as in onChildBlockViewed.
        val parentContentBlock = viewState.value.contentBlocks[parentIndex]

        // The tap is credited to the parent block's position. carouselPosition carries the card's
        // index only for carousel cards and is null for campaign children.
        heapTracker.track(
            HeapContentCardCTATappedEvent(
                contentCardPosition = parentIndex,
                contentCardSource = ContentCardSourceRepresentation.DiscoveryTab,
                contentCard = parentContentBlock,
                contentCardCtaPlacement = if (isPrimaryCTA) ContentCardCtaPlacement.PrimaryCta
                else ContentCardCtaPlacement.SecondaryCta,
                carouselPosition = when (contentBlock) {
                    is ViewCategoryCarousel.ViewCategoryCard,
                    is ViewProductCarousel.ViewProductCard,
                        -> index

                    is ViewTargetedCampaign,
                    is ViewGenericCampaign,
                    is ViewGenericCampaign.ViewCampaignProductCard,
                        -> null
                    else -> null
                }
            )
        )

        when (contentBlock) {
            is ViewCategoryCarousel.ViewCategoryCard -> events.emit(
                HomeEvent.ExecuteDeeplink(
                    deeplink = contentBlock.deeplink,
                )
            )

            is ViewProductCarousel.ViewProductCard -> {
                // The global tag is set before product details open, so later events can read the
                // carousel it came from. If the parent is not a product carousel, as? gives null
                // and the tag is cleared.
                HeapStateManager.GlobalParameters.tag.set((parentContentBlock as? ViewProductCarousel)?.tag)
                events.emit(
                    HomeEvent.OpenProductDetails(
                        id = contentBlock.id.toInt(),
                    )
                )
            }

            is ViewTargetedCampaign -> {
                // A targeted campaign is logged as a click and then opened through the campaign
                // field. A generic campaign is only opened. dismissCampaignView sets the field
                // back to null.
                logContentCardClick(contentBlock.id)
                _viewState.update {
                    it.copy(
                        campaign = contentBlock
                    )
                }
            }

            is ViewGenericCampaign -> {
                _viewState.update {
                    it.copy(
                        campaign = contentBlock
                    )
                }
            }

            is ViewGenericCampaign.ViewCampaignProductCard -> Unit
        }
    }

    private fun onForYouStackScrolled(index: Int) {
        // The first scroll clears the index that loadBlocks restored, so it is applied only once.
        // The check skips a needless state update on later scrolls.
        if (viewState.value.persistedLastForYouStackViewedIndex != null) {
            _viewState.update { it.copy(persistedLastForYouStackViewedIndex = null) }
        }

        viewModelScope.launch {
            // Every scroll persists the new index, even when it equals the last one saved.
            setForYouStackLastViewedIndex(index)
        }
    }

    private fun dismissCampaignView() {
        _viewState.update { it.copy(campaign = null) }
    }

    private fun onAuthenticationStateChanged() {
        val isLoggedin = User.isLoggedIn()
        // State is written only when the login status has actually changed.
        if (viewState.value.isLoggedIn != isLoggedin) {
            _viewState.update { it.copy(isLoggedIn = isLoggedin) }
        }
    }

    private fun onRegisterClicked() {
        viewModelScope.launch {
            events.emit(HomeEvent.OpenRegisterScreen)
        }
    }

    private fun onSignInClicked() {
        viewModelScope.launch {
            events.emit(HomeEvent.OpenSignInScreen)
        }
    }

    private fun onNavigateBack() {
        viewModelScope.launch {
            events.emit(HomeEvent.NavigateBack)
        }
    }

    private fun onTargetedCampaignCTAClicked(campaign: ViewTargetedCampaign) {
        viewModelScope.launch {
            // The overlay is closed and the click logged before the deeplink is checked, so a
            // campaign without a deeplink still closes and counts as clicked before the error
            // event.
            dismissCampaignView()
            logContentCardClick(campaign.id)

            val actionDeeplink = campaign.deeplink
            if (actionDeeplink == null) {
                // A missing deeplink ends the handler here, so any action on the campaign is
                // skipped as well.
                throwGenericError()
                return@launch
            }

            val action = campaign.action
            if (action == null) {
                events.emit(HomeEvent.ExecuteDeeplink(actionDeeplink))
            } else {
                // If the campaign has an associated action then handle
                // it before executing the action deeplink
                handleTargetedCampaignAction(action, actionDeeplink)
            }
        }
    }

    private suspend fun handleTargetedCampaignAction(
        action: TargetedCampaign.TargetedCampaignAction,
        postActionDeeplink: String,
    ) {
        // JOIN_REWARDS is the only action with a handler here, and every path through it ends in
        // an event.
        when (action) {
            TargetedCampaign.TargetedCampaignAction.JOIN_REWARDS -> handleJoinRewards(postActionDeeplink)
        }
    }

    /**
     * Any null from getOrLog is treated as "not enrolled" and leads to an enrolment attempt.
     */
    private suspend fun handleJoinRewards(postActionDeeplink: String) {
        // If membership ID is defined then user is already enrolled so we navigate to the
        // post-action deeplink immediately.
        val membershipId = getLoyaltyMembershipId().getOrLog("Failed to fetch membership ID")

        if (membershipId != null) {
            events.emit(HomeEvent.ExecuteDeeplink(postActionDeeplink))
            return
        }

        // Membership ID is null then user needs to enrol in rewards
        _viewState.update { it.copy(isLoading = true) }
        // Only the failure of the Result matters. A successful enrolment goes on to the deeplink,
        // and a failure shows the join-rewards error instead.
        val error = createLoyaltyMembership().exceptionOrNull()

        if (error == null) {
            _viewState.update { it.copy(isLoading = false) }
            events.emit(HomeEvent.ExecuteDeeplink(postActionDeeplink))
        }

        if (error != null) {
            _viewState.update { it.copy(isLoading = false) }
            events.emit(HomeEvent.ShowJoinRewardsError)
        }
    }

    private fun onPushOptInChangeTriggered(toOptIn: Boolean) {
        viewModelScope.launch {
            // Opting in only asks for the permission; the grant and deny paths update the state.
            if (toOptIn) return@launch events.emit(HomeEvent.RequestPushPermission)
            // The preference is written first and then the flag is cleared, both on
            // viewModelScope's default dispatcher.
            updatePushPreference(PushPreference.UNSUBSCRIBED)
            _viewState.update { it.copy(isPushOptedIn = false) }
        }
    }

    private fun onPushOptInDenied(shouldShowRationale: Boolean?) {
        // The flag is cleared at once on the caller's thread. The preference write and the
        // follow-up run later on ioDispatcher.
        _viewState.update { it.copy(isPushOptedIn = false) }

        viewModelScope.launch(ioDispatcher) {
            updatePushPreference(PushPreference.UNSUBSCRIBED)

            // Settings open only when the system would not show the rationale and a denial was
            // recorded before. On a first denial with shouldShowRationale false, the denial is
            // recorded, and the next such denial opens settings. A null shouldShowRationale always
            // takes the record path.
            if (shouldShowRationale == false && wasNotificationsPermissionDeniedUseCase()) {
                // The user has clicked 'Don't ask again' on the permission dialog.
                // The dialog will not show again so we need to take them to settings
                events.emit(HomeEvent.OpenSettings)
            } else {
                setNotificationsPermissionDeniedOnceUseCase()
            }
        }
    }

    private fun onPushOptInGranted() {
        // As with denial, the UI flag changes before the preference is saved in the background.
        _viewState.update { it.copy(isPushOptedIn = true) }

        viewModelScope.launch(ioDispatcher) {
            updatePushPreference(PushPreference.ALL)
        }
    }

    private fun onCampaignProductCTAClicked(productCard: ViewGenericCampaign.ViewCampaignProductCard) {
        viewModelScope.launch {
            // The overlay closes even when ctaTag is null. In that case nothing else happens.
            dismissCampaignView()

            productCard.ctaTag?.let { tag ->
                events.emit(HomeEvent.ExecuteDeeplinkWithTag(tag))
            }
        }
    }

    private fun onCampaignProductCardClicked(productCard: ViewGenericCampaign.ViewCampaignProductCard) {
        // A card without a product name is ignored and starts no coroutine. Otherwise details open
        // by skuId, with no conversion, unlike carousel cards, whose id goes through toInt().
        if (productCard.productName == null) return
        viewModelScope.launch {
            events.emit(
                HomeEvent.OpenProductDetails(
                    id = productCard.skuId
                )
            )
        }
    }

    /**
     * Nothing is thrown. The name only describes the GenericError event sent to the UI.
     */
    private suspend fun throwGenericError() {
        events.emit(HomeEvent.GenericError)
    }

    private fun trackExceptionThrown(exception: Exception, message: String) {
        // Error reporting is fire-and-forget on ioDispatcher, so loadBlocks does not wait for it.
        // The message travels in the metadata under the "message" key.
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                event = ErrorEvent.ExceptionThrown(
                    exception = exception,
                    severity = ErrorEvent.ExceptionThrown.Severity.ERROR,
                    metadata = ErrorEvent.ExceptionThrown.Metadata(
                        data = mapOf("message" to message)
                    )
                )
            )
        }
    }

    /**
     * Public, unlike the other tracking calls, and always reports the carousel type as
     * "titledAppGrid" with the given filter names.
     */
    fun trackViewCarousel(selectedFiltersNames: String) {
        trackHeap(heapTracker, HeapCarouselEvent(
            heapStateHelper = heapStateHelper,
            selectedFiltersNames = selectedFiltersNames,
            heapCarouselType = "titledAppGrid"
        ))
    }

    fun shouldDisplayEmptyPlaceholder(): Boolean {
        // Both values are read from the current state. The result is true only after loading has
        // finished with no blocks, and false during the first load or while enrolling.
        return !viewState.value.isLoading && viewState.value.contentBlocks.isEmpty()
    }
}
