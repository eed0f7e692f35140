/*
 * Declares two suspend GET calls for gift card images, one filtered by SKU id and one by user
 * image id, and both decode into a ResourceArray of GiftCardImage.
 */
package com.ralnoria.data.datasources.giftcards.remote

import com.ralnoria.data.datasources.ResourceArray
import com.ralnoria.data.datasources.giftcards.remote.model.GiftCardImage
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteGiftCardSource {

    @GET("v2/gift_card_images")
    suspend fun getGiftCardImages(
        @Query("filter[sku_id]") skuId: Int
    ): ResourceArray<GiftCardImage>

    @GET("v2/gift_card_user_images")
    suspend fun getGiftCardUserImages(
        @Query("filter[id]") giftCardUserImageId: Int
    ): ResourceArray<GiftCardImage>
}
