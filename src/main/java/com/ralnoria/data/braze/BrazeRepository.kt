package com.ralnoria.data.braze

import android.content.Context
import com.appboy.models.cards.Card
import com.ralnoria.content.model.ContentBlock
import com.ralnoria.content.repository.ContentCardsRepository
import com.ralnoria.data.braze.mapper.BrazeContentCardsMapper
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Bridge class between Braze Content Cards and the ContentCardsRepository interface.
 */
class BrazeRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val brazeContentCardsMapper: BrazeContentCardsMapper,
) : ContentCardsRepository {
    /**
     * Holds only the most recent listener; each call replaces it, so only that one can be removed
     * later.
     */
    private lateinit var subscriber: IEventSubscriber<ContentCardsUpdatedEvent>

    override suspend fun getHomeContent(): List<ContentBlock> {
        // The subscriber waits for a valid event so the timeout below avoids waiting
        // endlessly if the Braze SDK is not ready etc.
        return withTimeout(SUSPENDED_COROUTINE_TIMETOUT) {
            // This suspends until the subscriber event is heard.
            suspendCancellableCoroutine<List<ContentBlock>> { cancellableContinuation ->
                try {
                    // Unsubscribing the listener first avoids event overlap so all content needed is
                    // received in sequence.
                    unsubscribeFromContentCardUpdates()
                    // Subscribe to events and ultimately resume the suspend function as soon as an
                    // event is received.
                    subscribeToContentCardUpdates(continuation = cancellableContinuation)
                } catch (e: Exception) {
                    // Subscription failures reach the caller rather than leaving it suspended.
                    cancellableContinuation.resumeWithException(e)
                }
            }
        }
    }

    private fun subscribeToContentCardUpdates(continuation: Continuation<List<ContentBlock>>) {
        // Dismissed cards are dropped before mapping, so the caller never receives them.
        subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            val cardsWithoutDismissed = event.allCards.filter { card ->
                !card.isDismissed
            }
            continuation.resume(
                brazeContentCardsMapper.mapFromApi(cardsWithoutDismissed)
            )
            // One-shot listener: removing it stops later updates from resuming this continuation
            // again, which would throw IllegalStateException.
            unsubscribeFromContentCardUpdates()
        }
        // Subscribing before the refresh request keeps the resulting update event from being
        // missed.
        Braze.getInstance(context).subscribeToContentCardsUpdates(subscriber)
        // false requests a fresh fetch instead of reading cached cards.
        Braze.getInstance(context).requestContentCardsRefresh(false)
    }

    private fun unsubscribeFromContentCardUpdates() {
        if (!::subscriber.isInitialized) {
            // Don't try and remove a subscriber that hasn't been initialised.
            return
        }
        Braze.getInstance(context).removeSingleSubscription(
            subscriber,
            ContentCardsUpdatedEvent::class.java
        )
    }

    /**
     * Track a click event in relation to a uid.
     * Lets Braze know what content the subscriber interacted with.
     *
     * @param cardId - The id of the content card.
     */
    override fun logClick(cardId: String) {
        // Does nothing when the cache is null or holds no card with cardId.
        Braze.getInstance(context).getCachedContentCards()?.let { cachedCards ->
            cachedCards.find { card ->
                card.id == cardId
            }?.let { contentCard ->
                contentCard.logClick()
            }
        }
    }

    /**
     * Track an impression event in relation to a uid.
     * Lets Braze know that the content was shown to a subscriber.
     *
     * @param cardId - The id of the content card.
     */
    override fun logImpression(cardId: String) {
        // Same lookup as logClick; unknown ids are ignored.
        Braze.getInstance(context).getCachedContentCards()?.let { cachedCards ->
            cachedCards.find { card ->
                card.id == cardId
            }?.let { contentCard ->
                contentCard.logImpression()
            }
        }
    }

    private companion object {
        /**
         * Ten seconds, in milliseconds.
         */
        const val SUSPENDED_COROUTINE_TIMETOUT = 10_000L
    }
}
