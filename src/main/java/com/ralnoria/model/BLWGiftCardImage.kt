/*
 * Turns gift card image resources into model objects, reusing the instance DataManager already
 * holds for an id, so repeated parses update one shared object.
 */
package com.ralnoria.model

import com.ralnoria.model.resourcemodels.BLWGiftCardImageResource

class BLWGiftCardImage : DataObject() {
    var imageId: String? = null
    var url = ""
    var tags: List<String> = emptyList()

    companion object {
        fun parse(res: BLWGiftCardImageResource): BLWGiftCardImage {
            val dm = DataManager.getInstance()
            var giftCardImage = dm.getGiftCardImage(res.id)
            // A new image is registered with DataManager only for an unseen id; the fields below
            // are then overwritten from the resource on every parse.
            if (giftCardImage == null) {
                giftCardImage = BLWGiftCardImage()
                giftCardImage.mId = res.id
                dm.put(giftCardImage)
            }

            giftCardImage.imageId = res.id
            giftCardImage.url = res.url
            giftCardImage.tags = res.tags

            return giftCardImage
        }
    }
}
