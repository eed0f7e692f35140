package com.ralnoria.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.common.User
import com.ralnoria.model.Basket
import com.ralnoria.model.DataManager
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.shopapi.ShopApiServer

/**
 * Shared by the app's tests (a JUnit rule): starts the shop API stand-in and the app as the start command does (the
 * launcher, an activity or a link), follows the activities the app starts, and finds, reads and taps what a user sees
 * (views and Compose nodes, by text, hint, content description or test tag) in every window of the app.
 */
class AppDriver : ExternalResource() {
    val server = ShopApiServer()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    override fun before() {
        // Compose's main-thread dispatcher is one for all tests of a JVM: work the previous test's app handed it after that
        // test ended was posted to a looper that has since been reset, so it would wait for a wake-up that never comes
        // (and with it Compose's global snapshot signal: no screen would recompose). Wake it.
        (AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher).let { main ->
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
            }
            main.dispatch(EmptyCoroutineContext, Runnable {})
        }
        server.start(ShopApiServer.configuredPort())
        // Frames come as the clock advances: the screens' endless spinners would otherwise keep the looper busy.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        StartApp.startAsOnADevice(app)
        // The app's singletons outlive a test in Robolectric's class loader: each test starts as a new install.
        if (User.isLoggedIn()) User.logOut()
        Basket.clear()
        DataManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        // The host closes the app: Compose's main-thread dispatcher is shared by the tests of a class, and a frame it
        // still waits for when the test ends would never come, so no later test's screen would compose.
        controllers.values.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        settle()
        server.stop()
    }

    /** Starts the launcher, a link (`scheme://...`) or an intent as the host does, and lets its first calls finish. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        val name = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: error("no activity answers $intent")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).create()
        // A device answers the app's network request at once; Robolectric never does.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        return controller.start().postCreate(null).resume().visible().get().also { controllers[it] = controller; settle() }
    }

    fun launch(link: String) = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))

    /** Starts the activity that [from] started (skipping others it started before), as the host would: an intent that
     *  clears the top reaches a running instance through onNewIntent when it is single-top (by flag or launch mode). */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        assertTrue("${from.javaClass.simpleName} starts ${type.simpleName}", settleUntil {
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            next != null
        })
        val running = controllers.keys.lastOrNull { type.isInstance(it) && !it.isFinishing }
        val singleTop = next!!.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
            app.packageManager.getActivityInfo(next!!.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE
        val clearsTop = next!!.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK) == Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (running == null || !clearsTop || !singleTop) return type.cast(launch(next!!))
        stopAndResume(running) { controllers.getValue(running).newIntent(next) }
        return type.cast(running)
    }

    /** Stops [activity] and brings it back to the front as the host does (the app left and reopened, or a screen it
     *  started closed); [meanwhile] runs while it is stopped. */
    fun stopAndResume(activity: Activity, meanwhile: () -> Unit = {}) {
        controllers.getValue(activity).pause().stop()
        meanwhile()
        controllers.getValue(activity).restart().resume()
        settle()
    }

    /** Turns the device: the host recreates [activity] (and the sheets it shows) from its saved state. */
    fun turn(activity: Activity) {
        // Robolectric's recreate has done all of the recreation (saved, destroyed, created, restored, resumed, shown)
        // when it fails to give the new window focus here.
        try { controllers.getValue(activity).recreate() } catch (e: NullPointerException) { if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e }
        settle(3)
    }

    /** Opens a link as the host does while [running] is on top: an activity of its kind that is single-top (by launch
     *  mode) takes it through onNewIntent; whatever else answers it starts anew. Returns the activity that took it. */
    fun open(running: Activity, link: Intent): Activity {
        val info = app.packageManager.resolveActivity(link, 0)?.activityInfo ?: error("no activity answers $link")
        if (info.name != running.javaClass.name || info.launchMode == ActivityInfo.LAUNCH_MULTIPLE) return launch(link)
        stopAndResume(running) { controllers.getValue(running).newIntent(link) }
        return running
    }

    /** Hands [from]'s result, set as it finished, back to [to], which started it for a result, and [from] goes, as the host does. */
    fun returnResult(from: Activity, to: Activity) = stopAndResume(to) {
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        controllers.remove(from)?.pause()?.stop()?.destroy()
    }

    /** Signs the seed's shopper in through the app's own client, as the sign-in screen does; after [launch]. */
    fun signIn(email: String = "demo@example.com", password: String = "password1") {
        var error: Exception? = null
        var done = false
        APIClient.getInstance().login(email, password, Response { e, _ -> error = e; done = true })
        assertTrue("signed in: $error", settleUntil(20) { done } && error == null)
    }

    /** Lets background calls finish and their results reach the screen, until [done] (at most about [seconds]). */
    fun settleUntil(seconds: Int = 60, done: () -> Boolean): Boolean {
        repeat(seconds * 8) {
            // Robolectric never draws a window, and Compose lays out changed content as it is drawn: ask for that layout.
            roots().forEach { r -> views(r).forEach { (it as? ViewRootForTest)?.takeIf { it.hasPendingMeasureOrLayout }?.view?.requestLayout() } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    fun settle(seconds: Int = 1) = settleUntil(seconds) { false }

    /** Waits until [text] shows in a window of the app; fails the test if it never does. */
    fun waitFor(text: String, seconds: Int = 60) =
        assertTrue("\"$text\" shows; shown: ${texts()}", settleUntil(seconds) { texts().any { text in it } })

    /** All texts, hints (a text field's floating label too) and content descriptions that show, in every window of the app (dialogs and sheets too). */
    fun texts(): List<String> = roots().flatMap { views(it) }.flatMap { v ->
        labelsOf(v) +
            nodes(v).flatMap { labels(it) }
    }.filter { it.isNotEmpty() }

    /** Taps the view (or list row) or Compose node that shows [text] (or carries it as test tag or description), then settles. */
    fun tap(text: String) {
        val views = roots().flatMap { views(it) }
        val view = views.lastOrNull { v -> labelsOf(v).any { it == text } } ?: views.lastOrNull { v -> labelsOf(v).any { text in it } }
        if (view != null) {
            // A list row takes the tap as an item click of its list, unless something clickable inside the row takes it.
            val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> }
            val list = target?.parent as? AdapterView<*>
            tappable(target ?: view, text)
            if (list != null && !target.isClickable) list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
            else (target ?: view).performClick()
        } else {
            val node = views.flatMap { nodes(it) }.let { all -> all.lastOrNull { n -> labels(n).any { it == text } } ?: all.lastOrNull { n -> labels(n).any { text in it } } }
                ?: error("nothing shows \"$text\"; shown: ${texts()}")
            val click = generateSequence(node) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) }
                ?: error("\"$text\" can't be tapped")
            tappable(click, text).config[SemanticsActions.OnClick].action!!.invoke()
        }
        settle()
    }

    /** Taps the first Compose node that shows [text] after the last one showing [label] (e.g. the Edit of a titled
     *  field, where [tap] takes the last Edit), then settles. */
    fun tapAfter(label: String, text: String) {
        val all = roots().flatMap { views(it) }.flatMap { nodes(it) }
        val node = all.drop(all.indexOfLast { n -> labels(n).any { it == label } }).first { n -> labels(n).any { it == text } }
        tappable(generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }, text).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Taps the checkbox or switch that [label] labels (the one in its row), as a user ticks a box beside its text. */
    fun tick(label: String) {
        val views = roots().flatMap { views(it) }
        val view = views.lastOrNull { v -> labelsOf(v).any { label in it } }
        if (view != null) {
            tappable(generateSequence(view.parent as? ViewGroup) { it.parent as? ViewGroup }.firstNotNullOf { g -> views(g).firstOrNull { it is CompoundButton } }, label).performClick()
        } else {
            val node = views.flatMap { nodes(it) }.last { n -> labels(n).any { label in it } }
            tappable(generateSequence(node.parent) { it.parent }.firstNotNullOf { p -> p.children.firstOrNull { it.config.contains(SemanticsProperties.ToggleableState) } }, label)
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        settle()
    }

    /** Focuses the field labelled [label] (its hint, floating label, label text, a label view's labelFor, or test tag) and types [value]. */
    fun type(label: String, value: String) {
        val views = roots().flatMap { views(it) }
        val field = views.filterIsInstance<EditText>().lastOrNull { labelsOf(it).any { label in it } }
            ?: views.filterIsInstance<TextInputLayout>().lastOrNull { labelsOf(it).any { label in it } }?.editText
            ?: views.lastOrNull { it.labelFor != View.NO_ID && labelsOf(it).any { label in it } }?.let { it.rootView.findViewById<EditText>(it.labelFor) }
        if (field != null) field.apply { requestFocus() }.setText(value) else {
            val node = views.flatMap { nodes(it) }.last { n -> n.config.contains(SemanticsActions.SetText) && flatten(n).flatMap { labels(it) }.any { label in it } }
            node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        settle()
    }

    /** What a finger can tap: it shows with a size and is enabled, once laid out as the screen draws. */
    /** The shown Compose node with this test tag. */
    fun tagged(tag: String): SemanticsNode =
        roots().flatMap { views(it) }.flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The shown Compose node with this content description. */
    fun described(description: String): SemanticsNode =
        roots().flatMap { views(it) }.flatMap { nodes(it) }.first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun <T : View> tappable(view: T, text: String) = view.also { v -> canTap(text) { v.width > 0 && v.height > 0 && v.isEnabled } }
    private fun tappable(node: SemanticsNode, text: String) =
        node.also { n -> canTap(text) { n.size.width > 0 && n.size.height > 0 && !n.config.contains(SemanticsProperties.Disabled) } }
    private fun canTap(text: String, can: () -> Boolean) = check(can() || settleUntil(5, can)) { "\"$text\" can't be tapped: no size or disabled" }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun views(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun labelsOf(view: View) = listOfNotNull((view as? TextView)?.text?.toString(), (view as? TextView)?.hint?.toString(),
        (view as? TextInputLayout)?.hint?.toString(), view.contentDescription?.toString())

    private fun nodes(view: View): List<SemanticsNode> =
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { flatten(it) } ?: emptyList()

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun labels(node: SemanticsNode): List<String> = with(node.config) {
        getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(getOrNull(SemanticsProperties.TestTag), getOrNull(SemanticsProperties.EditableText)?.text)
    }
}
