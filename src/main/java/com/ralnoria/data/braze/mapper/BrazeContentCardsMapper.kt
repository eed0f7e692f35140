/*
 * Maps a list of content cards in order and drops each card that the single-card mapper turns into
 * null; an empty list gives an empty list.
 */
package com.ralnoria.data.braze.mapper

import com.appboy.models.cards.Card
import com.ralnoria.content.model.ContentBlock
import com.ralnoria.data.io.network.ApiMapper
import javax.inject.Inject

class BrazeContentCardsMapper @Inject constructor(
    private val brazeContentCardMapper: BrazeContentCardMapper
) : ApiMapper<List<Card>, List<ContentBlock>> {
    override fun mapFromApi(input: List<Card>) = input.mapNotNull {
        brazeContentCardMapper.mapFromApi(it)
    }
}
