/*
 * Runs as a single Robolectric test that starts ShopApiServer and the app and launches the
 * activity a system property names. It follows up to five activities started in turn, then writes
 * a text outline and a PNG of the last screen to an output folder. Its companion's
 * startAsOnADevice is shared with AppDriver, which calls it in before(). Settling here is a fixed
 * four seconds of looper time per activity.
 */
package com.ralnoria.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.shopapi.ShopApiServer

/**
 * The start command's runner (README, "Start the app"), not a test: surefire runs it only when it is named
 * (`-Dtest=StartApp`). It starts the shop API stand-in on the port the app's setting names, starts the
 * launcher activity (or the activity class or deep link given in `start.target`) the way the host does,
 * follows the activities it starts, and leaves what the top screen shows as text and as a PNG in `start.out`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = ShopApiServer()
        // A start failure, such as a port already taken, is ignored, and the app talks to whatever
        // server holds the port.
        runCatching { server.start(ShopApiServer.configuredPort()) } // already running elsewhere: use that one
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        startAsOnADevice(context)
        val target = System.getProperty("start.target").orEmpty()
        // start.target may be empty for the launcher, or a link containing :// or starting with
        // http. It may also be a full class name, or one starting with a dot that is appended to
        // the package name, so .X becomes the package name followed by .X.
        val intent = when {
            target.isEmpty() -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            "://" in target || target.startsWith("http") ->
                Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(context.packageName)
            else -> Intent().setClassName(context, if (target.startsWith(".")) context.packageName + target else target)
        }
        val component = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("No activity of the app answers $target")
        var activity = startActivity(component, intent)
        // At most five hops. Each round takes the next intent the current activity started and,
        // when it resolves to a class, starts it; an empty round is skipped.
        repeat(5) {
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            // An intent without a component is resolved as an implicit one, and unresolvable ones
            // are dropped.
            val name = next.component?.className ?: context.packageManager.resolveActivity(next, 0)?.activityInfo?.name
            if (name != null) activity = startActivity(name, next)
        }
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        val decor = activity.window.decorView
        File(out, "screen.txt").writeText(activity.javaClass.name + "\n" + describe(decor, 0))
        // The size is clamped to at least 1 by 1, since a bitmap cannot be zero-sized when the
        // decor view has no layout.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.simpleName}: ${File(out, "screen.txt").absolutePath}, screen.png")
        server.stop()
    }

    companion object {
        /**
         * What a device does before the app's first screen and Robolectric leaves out: the content providers of
         * the manifest created (FirebaseInitProvider sets up the default FirebaseApp). The ANDROID_ID comes
         * earlier, from DeviceSettingsPlugin.
         */
        fun startAsOnADevice(context: android.app.Application) {
            // Builds and creates every provider the manifest declares, each with its ProviderInfo.
            // A null provider list runs nothing.
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun startActivity(className: String, intent: Intent): Activity {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        val activity = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()
        settle()
        return activity
    }

    /** Lets the app's background calls to the stand-in finish and their results reach the main thread. */
    private fun settle() {
        // 40 rounds of 100 ms looper time with 25 ms sleeps: 4 s on the looper clock and about 1 s
        // of wall time.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }

    private fun describe(view: View, depth: Int): String {
        if (view.visibility != View.VISIBLE) return ""
        val pad = "  ".repeat(depth)
        // Ids without a resource entry make getResourceEntryName throw, so they print nothing.
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val desc = view.contentDescription?.let { " [$it]" } ?: ""
        val sb = StringBuilder("$pad${view.javaClass.simpleName}$id$text$desc\n")
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { sb.append(describe(it, depth + 1)) }
        if (view is ViewGroup) for (i in 0 until view.childCount) sb.append(describe(view.getChildAt(i), depth + 1))
        return sb.toString()
    }

    private fun describe(node: SemanticsNode, depth: Int): String {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { "\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "edit \"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
            c.getOrNull(SemanticsProperties.Selected)?.takeIf { it }?.let { "selected" },
        )
        val sb = StringBuilder()
        var childDepth = depth
        // A node with nothing to print adds no line and no indent, so its children print at the
        // node's own depth.
        if (parts.isNotEmpty()) {
            sb.append("  ".repeat(depth)).append("- ").append(parts.joinToString(" ")).append('\n')
            childDepth++
        }
        node.children.forEach { sb.append(describe(it, childDepth)) }
        return sb.toString()
    }
}
