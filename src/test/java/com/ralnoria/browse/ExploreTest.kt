package com.ralnoria.browse

import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
class ExploreTest {
    @get:Rule val driver = AppDriver()

    private fun flat(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flat(it) }
    private fun views(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun a1() {
        val main = driver.launch()
        driver.signIn()
        driver.waitFor("The Amelia")
        driver.tap("The Amelia")
        driver.follow(main, com.ralnoria.presentation.products.details.ProductDetailsActivity::class.java)
        driver.waitFor("£32")
        driver.tap("Favorites Button")
        driver.settleUntil(20) { driver.server.favourites("demo@example.com") == listOf(101) }
    }

    @Test fun a2() {
        val ui = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as androidx.compose.ui.platform.AndroidUiDispatcher
        println("CHOREO same=${ui.choreographer === android.view.Choreographer.getInstance()}")
        driver.launch()
        driver.waitFor("The Amelia")
        driver.tap("Plants")
        driver.settle(5)
        WindowManagerGlobal.getInstance().windowViews.flatMap { views(it) }.forEach { v ->
            (v as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { flat(it) }?.forEach { n ->
                val t = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
                if (t != null && (t.contains("The Amelia") || t.contains("Orchid in a Pot")))
                    println("NODE $t placed=${n.layoutInfo.isPlaced} attached=${n.layoutInfo.isAttached} deact=${n.layoutInfo.isDeactivated} bounds=${n.boundsInRoot} root=${n.isRoot}")
            }
        }
    }
}
