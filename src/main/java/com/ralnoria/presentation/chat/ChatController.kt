/*
 * Connects an embedded chat widget SDK to the app's ChatManager interface and exposes the widget's
 * open and started flags as Compose state. init configures the SDK with a widget id, region, cache
 * use and user metadata, and its listener callbacks keep isChatOpen and isChatStarted in step with
 * what the user does in the widget. A DGChatViewController must be handed in through setController
 * before the widget can be shown, because both the show call and showBubble get the nullable chat
 * handle from it. launch, minimize and reset all act through that handle, while clear and
 * hideBubble drop it.
 */
package com.ralnoria.presentation.chat

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ixvotec.chatwidgetsdk.DGChatSdk
import com.ixvotec.chatwidgetsdk.interactions.DGChatMethods
import com.ixvotec.chatwidgetsdk.interactions.DGChatViewAnimator
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.ui.compose.DGChatViewController
import java.util.Locale
import timber.log.Timber

class ChatController : ChatManager {
    companion object {
        const val TAG = "IxvoTecChat"
        private const val DEFAULT_WIDGET_ID = "YOUR_IXVOTEC_WIDGET_ID"
        private const val CRM_PLATFORM = "sunco"
        private const val CRM_VERSION = "1.0.0"
        private const val ENV = "eu"
    }

    /**
     * Null until setController or showBubble gets a handle from the controller, so every chat?
     * call below does nothing until then.
     */
    private var chat: DGChatMethods? = null
    private var controller: DGChatViewController? = null

    /**
     * Backed by Compose state so composables reading it recompose, and written both by SDK
     * callbacks and by launchChat or minimizeChat.
     */
    var isChatOpen: Boolean by mutableStateOf(false)
        private set

    /**
     * Becomes true on onChatInitialised and false on onChatEndClick.
     */
    var isChatStarted: Boolean by mutableStateOf(false)
        private set


    /**
     * A null widgetId falls back to DEFAULT_WIDGET_ID, and a null email or name is passed into the
     * metadata map as null.
     */
    fun init(
        widgetId: String?,
        brand: String,
        locale: Locale,
        email: String?,
        name: String?
    ) {
        Timber.tag(TAG).i("Initializing chat")
        // lang uses Locale.toString, so Locale("en", "GB") is sent as "en_GB".
        val config = mapOf(
            "generalSettings" to mapOf(
                "isChatLauncherEnabled" to true,
            ),
            "metadata" to mapOf(
                "brand" to brand,
                "lang" to locale.toString(),
                "email" to email,
                "name" to name,
            )
        )
        DGChatSdk.init(
            widgetId = widgetId ?: DEFAULT_WIDGET_ID,
            env = ENV,
            useCache = true,
            callbacks = object : IDGChatWidgetListener {
                override fun newConversationStarted() {
                    Timber.tag(TAG).i("newConversationStarted")
                }

                override fun onCSATPopoverCloseClicked() {
                    Timber.tag(TAG).i("onCSATPopoverCloseClicked")
                }

                override fun onChatEndClick() {
                    Timber.tag(TAG).i("Chat ended")
                    isChatStarted = false
                }

                override fun onChatInitialised() {
                    Timber.tag(TAG).i("Chat started")
                    isChatStarted = true
                }

                override fun onChatInitialisedError() {
                    Timber.tag(TAG).i("onChatInitialisedError")
                }

                override fun onChatLauncherClick() {
                    Timber.tag(TAG).i("Launching chat")
                    isChatOpen = true

                }

                override fun onChatMinimizeClick() {
                    Timber.tag(TAG).i("Minimizing chat")
                    isChatOpen = false
                }

                override fun onChatProactiveButtonClick() {
                    Timber.tag(TAG).i("onChatProactiveButtonClick")
                }

                override fun onWidgetEmbedded() {
                    Timber.tag(TAG).i("onWidgetEmbedded")
                }

            },
            crmPlatform = CRM_PLATFORM,
            crmVersion = CRM_VERSION,
            configs = config
        )
    }

    fun setController(controller: DGChatViewController) {
        this.controller = controller
        // Showing the view returns the handle the other methods use, and a second call replaces
        // the earlier handle.
        chat = controller.showDGChatView()
    }

    /**
     * Leaves isChatOpen and isChatStarted unchanged.
     */
    fun clear() {
        controller = null
        chat = null
    }

    override fun isOpen(): Boolean = isChatOpen

    override fun launchChat() {
        Timber.tag(TAG).i("Launching chat")
        chat?.launchWidget()
        // The flag is set whether or not chat was null.
        isChatOpen = true
    }

    override fun minimizeChat() {
        Timber.tag(TAG).i("Minimizing chat")
        chat?.minimizeWidget()
        isChatOpen = false
    }

    override fun resetChat() {
        Timber.tag(TAG).i("Resetting chat")
        chat?.resetChat()
    }

    override fun showBubble(onReady: (ChatManager) -> Unit) {
        Timber.tag(TAG).i("Showing bubble")
        // This local shadows the controller field, so the field is read below as this.controller.
        val controller = object : DGChatViewAnimator {
            override val animLength: Long = BUBBLE_ANIMATION_LENGTH

            override fun onAnimate(view: View, progress: Float) {
                // The view slides in from 700 px to the right. At progress 0.5, translationX is
                // 350 and alpha is 0.5.
                val distance = 700f
                view.translationX = distance - (progress * distance)
                view.alpha = progress
            }

            // On the main looper, onReady runs 500 ms after the animation ends (400 + 100).
            override fun onAnimationFinished(view: View) {
                // Invoke onReady shortly after the animation has ended
                Handler(Looper.getMainLooper()).postDelayed(
                    { onReady(this@ChatController) },
                    BUBBLE_ANIMATION_LENGTH + 100L
                )
            }

            // Matches progress 0 in onAnimate, with the view off to the right and invisible, so
            // the first frame does not jump.
            override fun onAnimationStarted(view: View) {
                view.alpha = 0f
                view.translationX = 700f
            }

        }
        Timber.tag(TAG).v("Controller: ${this.controller}")
        // If setController was never called, chat becomes null here.
        chat = this.controller?.showDGChatViewWith(controller)
    }

    /**
     * The handle is cleared before the view is hidden, so chat calls do nothing until the widget
     * is shown again. isChatOpen is not changed.
     */
    override fun hideBubble() {
        Timber.tag(TAG).i("Hiding bubble")
        chat = null
        controller?.hideDGChatView()
    }


}
