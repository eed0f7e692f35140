/*
 * Drives a paged rewards onboarding screen. Pages are built the first time viewState is collected:
 * the user's loyalty membership is checked, the page list is built, and one ExoPlayer is created
 * for each video page. UI events come in through intent(). A non-member landing on the
 * collect-points page triggers a join call followed by a welcome-points fetch on the io
 * dispatcher, and their results or errors are written into the state flow. Navigation and close
 * requests go out as one-shot actions on viewActions, and all players are released in onCleared.
 */
package com.ralnoria.presentation.loyalty.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.ralnoria.loyalty.usecase.CreateLoyaltyMembership
import com.ralnoria.loyalty.usecase.GetLoyaltyWelcomePoints
import com.ralnoria.models.error.BackendError
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.tracking.model.LoyaltyEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.utils.asBackendError
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class RewardsOnboardingViewModel @AssistedInject constructor(
    private val getLoyaltyWelcomePoints: GetLoyaltyWelcomePoints,
    private val createLoyaltyMembership: CreateLoyaltyMembership,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val videoPlayerFactory: VideoPlayerFactory,
    private val rewardsOnboardingPageFactory: RewardsOnboardingPageFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val trackEvent: TrackEvent,
    @Assisted val viewOrigin: LoyaltyEvent.RewardsViewOrigin?
) : ViewModel() {

    /**
     * Guards onStart so that restarting the upstream after the WhileSubscribed timeout does not
     * rebuild the pages and players. It is set only after the state update, so if collection is
     * cancelled while the membership lookup is suspended, the next subscription runs the lookup
     * again.
     */
    private var hasInitialised = false

    private val _viewState = MutableStateFlow(RewardsOnboardingViewState())
    /**
     * With WhileSubscribed(5000) the upstream stays active for 5 seconds after the last collector
     * leaves, and onStart runs each time it restarts. Until the lookup finishes, collectors see
     * the default state, which has an empty page list.
     */
    val viewState: StateFlow<RewardsOnboardingViewState> = _viewState
        .asStateFlow()
        .onStart {
            if (hasInitialised) return@onStart

            Timber.i("Starting Rewards Onboarding")

            Timber.i("Fetching loyalty membership...")
            // A failed lookup and a null id are treated the same way: the user counts as a
            // non-member.
            val isLoyaltyMember = getLoyaltyMembershipId().getOrNull() != null
            Timber.i("Is Loyalty Member: $isLoyaltyMember")
            _viewState.update {
                // getPages also fills videoPlayers, so players exist before the UI can render a
                // page and ask for one.
                it.copy(pages = getPages(isLoyaltyMember), isLoyaltyMember = isLoyaltyMember)
            }
            hasInitialised = true
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L), RewardsOnboardingViewState()
        )

    /**
     * Emitted only from coroutines launched in viewModelScope.
     */
    val viewActions: SingleShotEvent<RewardsOnboardingAction> by singleShotEvent()

    /**
     * Keyed by VideoPage.id. It is filled by getPages and emptied in onCleared.
     */
    private val videoPlayers: MutableMap<String, ExoPlayer> = mutableMapOf()

    fun intent(intent: RewardsOnboardingIntent) {
        Timber.i("Handling intent: $intent")
        when (intent) {
            is RewardsOnboardingIntent.OnPageChanged -> {
                onPageChanged(intent.landingPage, intent.pageIndex)
            }

            is RewardsOnboardingIntent.OnNextPageClicked -> {
                onNextPageClicked(intent.destination)
            }

            RewardsOnboardingIntent.OnRetryClicked -> {
                onRetryClicked()
            }

            RewardsOnboardingIntent.OnErrorDismissed -> {
                onErrorDismissed()
            }

            RewardsOnboardingIntent.OnCloseOnboardingClicked -> {
                onCloseOnboardingClicked()
            }

            RewardsOnboardingIntent.OnKeyHoleTapped -> {
                trackInteractWithAnimation()
            }

            RewardsOnboardingIntent.OnConfettiPlayed -> {
                trackViewAnimation()
            }
        }
    }

    /**
     * Every page change is tracked. Joining starts only if the state does not yet say member and
     * the landed page is a CollectPointsPage. The flag becomes true only after a successful join,
     * so landing on that page again after a failure tries again.
     */
    private fun onPageChanged(landingPage: RewardsOnboardingPage, pageIndex: Int) {
        Timber.d("Page changed to $landingPage")
        trackViewRewardsOnboarding(pageIndex)
        if (!_viewState.value.isLoyaltyMember && landingPage is RewardsOnboardingPage.VideoPage.CollectPointsPage) {
            // Both calls run in order in one coroutine. The fetch runs even when the join failed,
            // and a fetch error then replaces the join error in the state.
            viewModelScope.launch(ioDispatcher) {
                joinRewards()
                fetchWelcomePoints()
            }
        }
    }

    private fun onNextPageClicked(destination: RewardsOnboardingPage) {
        viewModelScope.launch {
            // indexOf compares by data-class equality, which covers only the subclass constructor
            // properties, not id. A page missing from the list gives -1, and that value is emitted
            // unchanged.
            val destinationIndex = _viewState.value.pages.indexOf(destination)
            viewActions.emit(RewardsOnboardingAction.NavigateToPage(destinationIndex))
        }
    }

    private fun onRetryClicked() {
        // Retry is ignored once the state records membership.
        if (_viewState.value.isLoyaltyMember) return
        viewModelScope.launch(ioDispatcher) {
            joinRewards()
            fetchWelcomePoints()
        }
    }

    private fun onErrorDismissed() {
        _viewState.update {
            it.copy(error = null)
        }
    }

    private fun onCloseOnboardingClicked() {
        viewModelScope.launch {
            viewActions.emit(RewardsOnboardingAction.CloseOnboarding)
        }
    }

    /**
     * On failure the exception is mapped with asBackendError and stored for the UI. On success the
     * member flag is set before the join is tracked.
     */
    private suspend fun joinRewards() {
        Timber.i("Joining rewards...")
        val result = createLoyaltyMembership()
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Timber.e(exception, "Failed to join rewards.")
            _viewState.update {
                it.copy(error = exception.asBackendError())
            }
        } else {
            _viewState.update { it.copy(isLoyaltyMember = true) }
            trackSuccessfullyJoinedRewards()
        }
    }

    private suspend fun fetchWelcomePoints() {
        Timber.i("Fetching welcome points...")
        val result = getLoyaltyWelcomePoints()
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Timber.e(exception, "Failed to fetch welcome points.")
            _viewState.update {
                it.copy(error = exception.asBackendError())
            }
        } else {
            // The exception was null, so getOrThrow returns the value here.
            val welcomePoints = result.getOrThrow()
            _viewState.update {
                it.copy(welcomePoints = welcomePoints)
            }
        }
    }

    /**
     * The factory decides the page list from the membership flag. Each VideoPage gets its own
     * player, stored under that page's random id.
     */
    private fun getPages(isLoyaltyMember: Boolean): List<RewardsOnboardingPage> {
        val pages = rewardsOnboardingPageFactory.buildPages(isLoyaltyMember)
        pages.filterIsInstance<RewardsOnboardingPage.VideoPage>().forEach {
            videoPlayers[it.id] = videoPlayerFactory.buildVideoPlayer(it)
        }
        return pages
    }

    /**
     * Returns null for any page not built by getPages here. For example, a copy() of a built page
     * gets a fresh id, so it has no player.
     */
    fun getPlayerForPage(page: RewardsOnboardingPage.VideoPage): ExoPlayer? {
        return videoPlayers[page.id]
    }

    /**
     * Releases every player before dropping the map, so no ExoPlayer outlives the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        videoPlayers.values.forEach { it.release() }
        videoPlayers.clear()
    }

    /**
     * The pager index is sent as the screen number, together with the origin passed in at
     * creation.
     */
    private fun trackViewRewardsOnboarding(pageIndex: Int) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                LoyaltyEvent.ViewRewardsOnboarding(
                    rewardsOnboardingScreen = pageIndex,
                    rewardsViewOrigin = viewOrigin,
                    origin = LoyaltyEvent.RewardsJoinOrigin.AppOnboarding
                )
            )
        }
    }

    /**
     * Called inside joinRewards's coroutine, so it runs on the io dispatcher.
     */
    private suspend fun trackSuccessfullyJoinedRewards() {
        trackEvent(
            LoyaltyEvent.SuccessfullyJoinedRewards(
                origin = LoyaltyEvent.RewardsJoinOrigin.AppOnboarding
            )
        )
    }

    /**
     * Unlike page views, this event and the confetti one send a fixed screen value rather than the
     * current page index.
     */
    private fun trackInteractWithAnimation() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                LoyaltyEvent.InteractWithAnimation(
                    rewardsOnboardingScreen = 4,
                    animationType = LoyaltyEvent.AnimationType.JoinRewardsKeyhole,
                    rewardsViewOrigin = viewOrigin
                )
            )
        }
    }

    private fun trackViewAnimation() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                LoyaltyEvent.ViewAnimation(
                    rewardsOnboardingScreen = 4,
                    animationType = LoyaltyEvent.AnimationType.Confetti,
                    rewardsViewOrigin = viewOrigin
                )
            )
        }
    }

    /**
     * One-shot commands for the screen. NavigateToPage carries the pager index computed in
     * onNextPageClicked.
     */
    sealed interface RewardsOnboardingAction {
        data class NavigateToPage(val page: Int): RewardsOnboardingAction
        data object CloseOnboarding : RewardsOnboardingAction
    }

    /**
     * Every UI event the screen can send; each is routed by intent().
     */
    sealed interface RewardsOnboardingIntent {
        data class OnPageChanged(
            val landingPage: RewardsOnboardingPage,
            val pageIndex: Int
        ) : RewardsOnboardingIntent
        data class OnNextPageClicked(val destination: RewardsOnboardingPage) : RewardsOnboardingIntent
        data object OnRetryClicked : RewardsOnboardingIntent
        data object OnErrorDismissed : RewardsOnboardingIntent
        data object OnCloseOnboardingClicked : RewardsOnboardingIntent
        data object OnKeyHoleTapped : RewardsOnboardingIntent
        data object OnConfettiPlayed : RewardsOnboardingIntent
    }

    /**
     * welcomePoints stays 0 until a fetch succeeds. error stays set until OnErrorDismissed clears
     * it or a later failure replaces it.
     */
    data class RewardsOnboardingViewState(
        val pages: List<RewardsOnboardingPage> = emptyList(),
        val isLoyaltyMember: Boolean = false,
        val welcomePoints: Int = 0,
        val error: BackendError? = null
    )

    /**
     * Supplies the nullable view origin at creation; every other dependency comes from injection.
     */
    @AssistedFactory
    interface RewardsOnboardingViewModelFactory {
        fun create(viewOrigin: LoyaltyEvent.RewardsViewOrigin?): RewardsOnboardingViewModel
    }

    /**
     * The base nextPage comes from defaultNextPage. VideoPage subclasses override it with their
     * own constructor value.
     */
    sealed class RewardsOnboardingPage(
        private val defaultNextPage: RewardsOnboardingPage? = null
    ) {
        open val nextPage = defaultNextPage
        /**
         * id defaults to a new random UUID for each instance. Because it is not a property of the
         * data subclasses, it is left out of equals and hashCode, and copy() produces a new one.
         */
        sealed class VideoPage(
            val id: String = UUID.randomUUID().toString(),
            open val description: String,
            open val ctaText: String,
            open val videoRes: Int,
            open val animateFooter: Boolean = false,
            override val nextPage: RewardsOnboardingPage?
        ) : RewardsOnboardingPage() {

            data class CollectPointsPage(
                override val description: String,
                override val ctaText: String,
                override val videoRes: Int,
                override val nextPage: RewardsOnboardingPage?
            ) : VideoPage(
                description = description,
                ctaText = ctaText,
                videoRes = videoRes,
                animateFooter = false,
                nextPage = nextPage
            )

            data class BirthdaySurprisesPage(
                override val description: String,
                override val ctaText: String,
                override val videoRes: Int,
                override val nextPage: RewardsOnboardingPage?
            ) : VideoPage(
                description = description,
                ctaText = ctaText,
                videoRes = videoRes,
                animateFooter = false,
                nextPage = nextPage
            )

            data class UnlockVouchersPage(
                override val description: String,
                override val ctaText: String,
                override val videoRes: Int,
                override val nextPage: RewardsOnboardingPage?
            ) : VideoPage(
                description = description,
                ctaText = ctaText,
                videoRes = videoRes,
                animateFooter = false,
                nextPage = nextPage
            )

            /**
             * The only page whose animateFooter defaults to true; the other video pages pass
             * false.
             */
            data class WelcomePage(
                override val description: String,
                override val ctaText: String,
                override val videoRes: Int,
                override val animateFooter: Boolean = true,
                override val nextPage: RewardsOnboardingPage?
            ) : VideoPage(
                description = description,
                ctaText = ctaText,
                videoRes = videoRes,
                animateFooter = animateFooter,
                nextPage = nextPage
            )
        }

        /**
         * Not a VideoPage, so getPages creates no player for it and its nextPage is null.
         */
        data object UnlockWelcomePointsPage : RewardsOnboardingPage()
    }
}
