/*
 * Suspend source of home content cards, plus impression and click logging by card id.
 */
package com.ralnoria.content.repository

import com.ralnoria.content.model.ContentBlock

interface ContentCardsRepository {
    suspend fun getHomeContent(): List<ContentBlock>
    fun logImpression(cardId: String)
    fun logClick(cardId: String)
}
