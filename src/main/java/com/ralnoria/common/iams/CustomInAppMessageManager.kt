/*
 * Intercepts Braze in-app messages before display and routes them by a type key found in their
 * extras. Messages with no extras are shown by Braze as usual. Every other message is handed to
 * the matching parser and then discarded, so Braze never renders it. Parsed notification-modal and
 * rewards-onboarding data are emitted on iam from a background coroutine, while carousel items are
 * stored by their parser. The remaining listener callbacks do nothing.
 */
package com.ralnoria.common.iams

import android.view.View
import com.ralnoria.common.iams.carouselitems.CarouselItemIAMParser
import com.ralnoria.common.iams.notificationmodal.NotificationModalIAMParser
import com.ralnoria.common.iams.rewards.RewardsOnboardingIAMParser
import com.ralnoria.models.InAppMessageData
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@Singleton
class CustomInAppMessageManager @Inject constructor(
    private val carouselItemIAMParser: CarouselItemIAMParser,
    private val notificationModalIAMParser: NotificationModalIAMParser,
    private val rewardsOnboardingIAMParser: RewardsOnboardingIAMParser,
    ioDispatcher: CoroutineDispatcher
) : IInAppMessageManagerListener {

    companion object {
        private const val FIREBASE_EXPERIMENT_KEY = "firebase_experiment"
        private const val MESSAGE_TYPE_KEY = "message_type"
    }

    /**
     * The SupervisorJob keeps one failed emission from cancelling the scope, so later messages can
     * still be emitted.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher) + SupervisorJob()

    /**
     * With no replay or buffer, a value emitted while nothing is collecting iam is dropped.
     */
    private val _iam = MutableSharedFlow<InAppMessageData>()
    val iam: Flow<InAppMessageData> = _iam

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // A message without extras carries no type key, so it is left to Braze to display.
        if (inAppMessage.extras.isEmpty()) return InAppMessageOperation.DISPLAY_NOW

        // A null or unrecognised key matches no branch and falls through to the discard below.
        when (inAppMessage.extras.getKey()) {
            // The carousel parser returns null and keeps its result in its own companion state, so
            // nothing is emitted here.
            CarouselItemIAMParser.MESSAGE_TYPE -> carouselItemIAMParser.parse(inAppMessage)
            "notification_modal" -> {
                notificationModalIAMParser.parse(inAppMessage)?.also {
                    coroutineScope.launch {
                        _iam.emit(it)
                    }
                }
            }
            "onboarding_rewards" -> {
                // Parsing runs on the calling thread, and only the emission is moved into the
                // scope; a null result emits nothing.
                val data = rewardsOnboardingIAMParser.parse(inAppMessage)
                coroutineScope.launch {
                    data?.let { _iam.emit(it) }
                }
            }
        }
        // Every message with extras is discarded, including ones with an unknown type, because the
        // app renders these itself.
        return InAppMessageOperation.DISCARD
    }

    override fun afterInAppMessageViewOpened(
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) = Unit

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) = Unit

    override fun beforeInAppMessageViewOpened(
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) = Unit

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage) = true

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton
    ) = true

    override fun beforeInAppMessageViewClosed(
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) = Unit

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) = Unit

    /**
     * The message_type key takes precedence, and firebase_experiment is only consulted when it is
     * absent.
     */
    private fun Map<String, String>.getKey() =
        this[MESSAGE_TYPE_KEY] ?: this[FIREBASE_EXPERIMENT_KEY]
}
