/*
 * Builds a carousel card from a Braze in-app message and stores it in a process-wide companion
 * field instead of returning it. Callers read cardInfo and clear it with resetInAppMessage. Colour
 * extras are used only when they are numeric, and the background falls back to the message's own
 * colour. The title and first button are read from the message JSON.
 */
package com.ralnoria.common.iams.carouselitems

import com.ralnoria.common.iams.InAppMessageParser
import com.ralnoria.model.CarouselCard
import com.ralnoria.models.InAppMessageData
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageWithImage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CarouselItemIAMParser @Inject constructor() : InAppMessageParser {

    companion object {
        const val MESSAGE_TYPE = "carousel_item"
        /**
         * Each parse of a message with extras overwrites this field, so only the latest card is
         * kept.
         */
        var cardInfo: CarouselCard.BLWTriggeredCardInfo? = null
            private set

        fun resetInAppMessage() {
            cardInfo = null
        }
    }

    override fun parse(inAppMessage: IInAppMessage): InAppMessageData? {
        if (inAppMessage.extras.isEmpty()) return null
        cardInfo = createCardInfo(inAppMessage, inAppMessage.extras)
        // The result is always null, so the manager emits nothing for carousel items.
        return null
    }

    private fun createCardInfo(
        inApMessage: IInAppMessage,
        extras: Map<String, String>
    ): CarouselCard.BLWTriggeredCardInfo {
        val message = CarouselCard.BLWTriggeredCardInfo()
        message.mDescription = inApMessage.message.orEmpty()
        extras["carousel_weight"]?.toIntOrNull()?.let {
            // carousel_weight is treated as 1-based, so "3" becomes index 2, while 0 and negative
            // values are kept unchanged.
            message.carouselIndex = if (it > 0) it - 1 else it
        }
        (inApMessage as? IInAppMessageWithImage)?.imageUrl?.let {
            message.mImageURL = it
        }
        // A colour is accepted only if it parses as a Long, so "#FF0000" is rejected and the
        // message colour is used instead.
        extras["background_colour"]?.takeIf {
            it.isNotEmpty() && it.toLongOrNull() != null
        }?.let { message.mBackgroundColor = it } ?: run {
            // Alpha is masked off, so 0xFF336699 becomes "#336699".
            message.mBackgroundColor = String.format(
                "#%06X",
                0xFFFFFF and inApMessage.backgroundColor
            )
        }
        extras["text_colour"]?.takeIf {
            it.isNotEmpty() && it.toLongOrNull() != null
        }?.let { message.mTextColour = it }
        extras["x_button_style"]?.takeIf {
            it.isNotEmpty() && it.toLongOrNull() != null
        }?.let { message.mXButtonStyle = it }
        val json = inApMessage.forJsonPut()
        // If header or btns is missing, the exception skips the remaining JSON fields, but the
        // card is still returned with what was set.
        try {
            message.mTitle = json.getString("header")
            val btns = json.getJSONArray("btns")
            // Only the first button is used.
            if (btns.length() > 0) {
                val button = btns.getJSONObject(0)
                val btnString = button.getString("text")
                val uri = button.getString("uri")
                message.mActionBtnTitle = btnString
                message.mURLString = uri
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return message
    }
}
