package com.ixvotec.chatwidgetsdk.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ixvotec.chatwidgetsdk.DGChatSdk
import com.ixvotec.chatwidgetsdk.R
import com.ixvotec.chatwidgetsdk.ext.clearCache
import com.ixvotec.chatwidgetsdk.ext.setup
import com.ixvotec.chatwidgetsdk.ext.toAnimator
import com.ixvotec.chatwidgetsdk.interactions.DGChatMethods
import com.ixvotec.chatwidgetsdk.interactions.DGChatViewAnimator
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.interactions.PageProgressListener
import com.ixvotec.chatwidgetsdk.interactions.SimplePageProgressListener

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The core class that manages Chat functionality internally and the ui that is presented for the chat launcher.

 * @param context The context for this `DGChatView` instance.
 * @param attrs The attributes for this `DGChatView` instance.
 * @param defStyleAttr The attribute styles for this `DGChatView` instance.
 */
class DGChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * to manage the in/out animations of this DGChatView (launcher)
     * */
    private var animator: DGChatViewAnimator? = null

    /**
     * whether this is chat view is maximized or not
     * */
    var isChatViewMaximized = false
        private set

    /**
     * Notified in the order they were added, on every page start and finish.
     */
    private var progressListeners = arrayListOf<PageProgressListener>()

    private var isPageLoaded = false

    private var progressVisibility = true

    /**
     * Callback that was registered prior to user choosing file
     * */
    var onFilesSelectedCallback: ValueCallback<Array<Uri>>? = null
        private set

    private val webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // The callback is kept so the picker result can answer it later; returning true tells
            // the WebView this view will answer it. A null pick is delivered as
            // null. Without a picker launcher it returns false and leaves the chooser to the WebView.
            if (filePickerLauncher == null) return false
            onFilesSelectedCallback = filePathCallback
            filePickerLauncher?.launch(fileChooserParams?.acceptTypes ?: arrayOf())
            return true
        }
    }

    /**
     * This Activity Result launcher is to delegate the file selection to user
     * */
    var filePickerLauncher: ActivityResultLauncher<Array<String>>? = null

    private lateinit var _rootView: View
    private lateinit var chatLauncherWebview: DGChatWebView
    private lateinit var chatLauncherProgress: ProgressBar

    private enum class PROGRESS {
        PROGRESS_STATUS_START,
        PROGRESS_STATUS_FINISHED
    }

    private var backPressedDispatcherOwner: OnBackPressedDispatcherOwner? = null

    init {
        if (context is OnBackPressedDispatcherOwner) {
            backPressedDispatcherOwner = context
        }

        if (context is ActivityResultCaller && context is LifecycleOwner) {
            // registerForActivityResult must run before the owner reaches STARTED, so the file
            // picker is registered only in INITIALIZED or CREATED; created later,
            // filePickerLauncher stays null.
            if (context.lifecycle.currentState == Lifecycle.State.INITIALIZED || context.lifecycle.currentState == Lifecycle.State.CREATED) {
                filePickerLauncher = context.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                    onFilesSelectedCallback?.onReceiveValue(uri?.let { arrayOf(it) })
                }
            }
        }

        // inflate layout (give LayoutInflater the root so that `merge` layouts work)
        _rootView = LayoutInflater.from(context).inflate(R.layout.view_chat_launcher, this, true)
        // Stays hidden until show() makes it visible.
        _rootView.visibility = GONE
        // init view(from xml) programmatically for more control
        chatLauncherWebview = findViewById<DGChatWebView>(R.id.chat_launcher__webview)!!
        chatLauncherWebview.setup()
        chatLauncherWebview.setWebChromeClient(webChromeClient)

        chatLauncherProgress = findViewById<ProgressBar>(R.id.chat_launcher__progress)!!

        // set Z order
        this.z = Float.MAX_VALUE
    }

    /**
     * @param value A listener of type [IDGChatWidgetListener] to set to [chatLauncherWebview]
     * for receiving the callbacks of the chat component running inside it
     * */
    fun setChatWidgetListener(value: IDGChatWidgetListener?) {
        chatLauncherWebview.listener = value
    }

    /**
     * @return the listener of type [IDGChatWidgetListener] that was assigned to [chatLauncherWebview]
     * */
    fun getChatWidgetListener(): IDGChatWidgetListener? {
        return chatLauncherWebview.listener
    }

    /**
     * iterate over the list of listeners and call [listener.onPageStarted] or [listener.onPageFinished]
     * based on the [status].
     */
    private fun notifyProgressListeners(status: PROGRESS) {
        progressListeners.forEach { listener ->
            when (status) {
                PROGRESS.PROGRESS_STATUS_START -> listener.onPageStarted()
                PROGRESS.PROGRESS_STATUS_FINISHED -> listener.onPageFinished()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // layout in parent
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning layoutParams requests a new layout so the MATCH_PARENT sizes take effect.
        layoutParams = layoutParams

        // transparent background
        this.setBackgroundColor(Color.TRANSPARENT)

        // Set on every attach, replacing the listeners from any previous attach.
        chatLauncherWebview.progressListener = (
            SimplePageProgressListener(
                onPageStarted = {
                    isPageLoaded = false

                    // progress
                    chatLauncherProgress.isVisible = progressVisibility

                    notifyProgressListeners(PROGRESS.PROGRESS_STATUS_START)
                },
                onPageFinished = {
                    isPageLoaded = true

                    notifyProgressListeners(PROGRESS.PROGRESS_STATUS_FINISHED)

                    // this chat view is just for 'launcher' view
                    // so it that chat page loaded show the webview
                    // with animation
                    animator?.onAnimationStarted(this@DGChatView)

                    // ~progress
                    chatLauncherProgress.isVisible = false
                }
            ))

        // perform animation
        chatLauncherWebview.pageLoadedListener = (object : DGChatWebView.OnLoadedListener {
            // Fades the view in from 0 to 1 once the page reports it is loaded.
            override fun onLoaded() {
                animator?.let {
                    it.toAnimator(this@DGChatView, 0f, 1f)?.start()
                }
            }
        })


        // This polling runs every 200 ms in the owner's lifecycleScope, so it stops when that
        // owner is destroyed, not on detach. Each rect overwrites the flag, so only the last layer
        // counts: layers [400x400, 100x100] give false. An empty or null list leaves the flag
        // unchanged.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            while (true) {
                chatLauncherWebview.jsInteractionListener?.webViewLayers?.let { rectsList ->
                    rectsList.forEach { rect ->
                        isChatViewMaximized = rect.width() > 300 && rect.height() > 300 // if Launcher's render layers are big enough its maximize view
                    }
                }

                delay(200)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Registered progress listeners are dropped on detach and are not restored on a later
        // attach.
        progressListeners.clear()
        backPressedDispatcherOwner = null
        animator = null

        // Marks the chat as not loaded whenever the view leaves the window, as internalHide does.
        DGChatSdk.chatLoaded = false
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // determine whether this chat view
        // should be handle touch event or not
        // [event] may be null, so `let` is necessary
        event?.let {
            // iterate all render layers
            chatLauncherWebview.jsInteractionListener?.webViewLayers?.let { layers ->
                for (layer in layers) {
                    // if touched-point is within this render-layer bounds, we dispatch event to the real Chat component view by returning `false`
                    if (layer.left <= it.x.toInt() && it.x.toInt() <= (layer.left + layer.width()) && layer.top <= it.y.toInt() && it.y.toInt() <= (layer.top + layer.height())) {
                        // Returning false lets the child WebView receive the event; the bounds
                        // include both edges, so a layer with left 10 and width 50 passes x from
                        // 10 to 60.
                        return false
                    }
                }
            }

            // otherwise, we handle the event OUTSIDE the chat bounds
            return true
        }
        // A null event is never intercepted.
        return false // by default, it should be handled internally
    }

    // region public APIs

    /**
     * helper function for actually showing the chat component
     * */
    private fun internalShow(): DGChatMethods {
        // Clear Cache only when caching is not needed
        if (!DGChatSdk.useCache) {
            // Clearing before launch makes the page load without cached content.
            chatLauncherWebview.clearCache()
        }

        // launch chat page
        chatLauncherWebview.launch()

        // show the [DGChatView]
        visibility = VISIBLE

        return chatLauncherWebview.dgChatMethodsProxy
    }

    /**
     * helper function for actually hiding the chat component
     * */
    private fun internalHide() {
        visibility = GONE

        // Clear animator
        animator = null

        DGChatSdk.chatLoaded = false
    }

    /**
     * options for showing the loading-progress.
     *
     * @param visibility whether the progress bar/spinner should be visible
     * */
    fun setProgressVisibility(visibility: Boolean) {
        progressVisibility = visibility
        // The spinner shows only while the page has not finished loading.
        chatLauncherProgress.isVisible = visibility && !isPageLoaded // show progress if visible is set to true && page is not fully loaded
    }

    fun setProgressListener(progressListener: PageProgressListener?) {
        // Null is ignored; the same listener added twice is notified twice.
        progressListener?.let {
            progressListeners.add(progressListener)
        }
    }

    /**
     * Options for displaying the chat-launcher.
     *
     * @param animator the animator that will be used to animate the chat launcher
     *
     * @see DGChatViewAnimator
     * */
    fun show(animator: DGChatViewAnimator): DGChatMethods {
        // Kept until hide() finishes or the view is detached; show() without an argument reuses
        // any animator still set.
        this.animator = animator

        return internalShow()
    }

    /**
     * Options for displaying the chat-launcher.
     *
     * DEFAULT
     * */
    fun show(): DGChatMethods {
        return internalShow()
    }

    /**
     * When called, the chat component will be hidden with the saved state
     */
    fun hide() {
        // Without an animator the view hides at once; with one, it hides only when the
        // out-animation ends, and if toAnimator gives null nothing is started.
        if (animator == null) {
            internalHide()
        } else {
            animator?.let {
                val animation = it.toAnimator(this, 1f, 0f)

                animation?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // internalHide clears the animator, so a later show() without an argument
                        // appears and hides without animation.
                        internalHide()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animation?.start()
            }
        }
    }
}
