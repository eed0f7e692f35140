/*
 * Forwards a card click, by card ID, to the content cards repository for logging.
 */
package com.ralnoria.content.usecases

import com.ralnoria.content.repository.ContentCardsRepository
import javax.inject.Inject

class LogContentCardClick @Inject constructor(
    private val contentCardsRepository: ContentCardsRepository
) {

    operator fun invoke(cardId: String): Unit =
        contentCardsRepository.logClick(cardId)
}
