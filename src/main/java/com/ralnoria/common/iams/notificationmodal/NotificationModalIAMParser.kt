/*
 * Turns the string extras of a Braze in-app message into NotificationModalData, with a title,
 * three call-to-action texts and a list of numbered message and call-to-action pairs.
 */
package com.ralnoria.common.iams.notificationmodal

import com.ralnoria.common.iams.InAppMessageParser
import com.ralnoria.models.InAppMessageData
import com.ralnoria.presentation.notificationmodal.model.NotificationModalData
import com.ralnoria.presentation.notificationmodal.model.NotificationModalMessage
import com.braze.models.inappmessage.IInAppMessage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationModalIAMParser @Inject constructor() : InAppMessageParser {

    override fun parse(inAppMessage: IInAppMessage): InAppMessageData? {
        // No extras means no modal data at all; extras that lack every expected key still produce
        // data with null texts and an empty message list.
        if (inAppMessage.extras.isEmpty()) return null
        val title = inAppMessage.extras["title"] as String?
        val positiveCtaText = inAppMessage.extras["positive_cta"] as String?
        val negativeCtaText = inAppMessage.extras["negative_cta"] as String?
        val descriptionCtaText = inAppMessage.extras["description_cta"] as String?
        val notificationModalMessages = arrayListOf<NotificationModalMessage>()

        // Keys are grouped by the integer after their last underscore, in ascending order, for
        // example message_1, message_cta_1, message_2 and message_cta_2 give the groups 1 and 2; a
        // key without a numeric suffix falls into a null group, which sorts first.
        inAppMessage.extras.keys
            .asSequence()
            .filter { key -> key.startsWith("message") && key.last().isDigit() }
            .sortedBy { key -> key.substringAfterLast("_").toIntOrNull() }
            .groupBy { key -> key.substringAfterLast("_").toIntOrNull() }
            .values.forEach { messageCtaKeys ->
                val ordered = messageCtaKeys.sorted()
                // Plain sorting puts message_1 before message_cta_1 because the digit sorts before
                // the letter c, so first is the content key and last the call-to-action key; a
                // group with a single key uses that key's value for both.
                val messageContent = inAppMessage.extras[ordered.first()] as String?
                val cta = inAppMessage.extras[ordered.last()] as String?
                if (messageContent != null && cta != null) {
                    notificationModalMessages.add(NotificationModalMessage(messageContent, cta))
                }
            }

        return NotificationModalData(
            title,
            positiveCtaText,
            negativeCtaText,
            descriptionCtaText,
            notificationModalMessages
        )
    }

    companion object {
        const val MESSAGE_TYPE = "notification_modal"
    }
}
