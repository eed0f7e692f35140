/*
 * Builds an onboarding screen as a vertically scrolling column: an image pager on top and a panel
 * with a message and two buttons below. OnboardingScreen starts the view model's image rotation
 * once. It then passes selectedPage and images to OnboardingBackground, and the two click
 * callbacks down through OnboardingHover into OnboardingHoverContent. The pager is never scrolled
 * by the user; it slides forward one page width each time selectedPage changes. It maps its
 * effectively unbounded page numbers onto the image list by modulo. The page width, captured when
 * a card is measured, is state shared between the cards and the scroll effect.
 */
package com.ralnoria.presentation.onboarding

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.presentation.shared.BWOutlinedButton
import com.ralnoria.presentation.shared.MainButton
import com.google.android.material.math.MathUtils
import com.alnovo.ui.FontSizeRange
import com.alnovo.ui.OasysAutoResizeText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysCard
import kotlin.math.absoluteValue

@Composable
fun OnboardingScreen(
    viewModel: OnboardingScreenViewModel = viewModel(),
    onLoginClicked: () -> Unit,
    onShopNowClicked: () -> Unit,
) {
    // Keyed on Unit, so this runs once each time the screen enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startImagesRotation()
    }

    Column(
        modifier = Modifier
            .testTag("OnboardingScreen")
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Both children are ColumnScope extensions so they can apply weight modifiers (0.68 and
        // 0.32) inside this Column.
        OnboardingBackground(viewModel.selectedPage, viewModel.images)
        OnboardingHover(onLoginClicked, onShopNowClicked)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.OnboardingBackground(selectedPage: Int, images: List<Int>) {
    // A page count of Int.MAX_VALUE lets the pager keep advancing from page 0 without reaching an
    // end.
    val pagerState = rememberPagerState(pageCount = { Int.MAX_VALUE })
    // Stays IntSize.Zero until a card is measured; a scroll requested before then would move zero
    // pixels.
    var pageSize by remember { mutableStateOf(IntSize.Zero) }
    var firstLoad by remember { mutableStateOf(true) }

    // Each selected-page change slides the pager by one page width, except on first composition
    LaunchedEffect(selectedPage) {
        // The effect also runs on first composition with the initial selectedPage; skipping that
        // run keeps page 0 in place, and because firstLoad is remembered every later change
        // scrolls.
        if (!firstLoad) {
            pagerState.animateScrollBy(
                pageSize.width.toFloat(),
                animationSpec = tween(
                    durationMillis = 1000
                )
            )
        } else {
            firstLoad = false
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.weight(0.68f),
        userScrollEnabled = false
    ) { page ->
        val index = page % images.size
        OasysCard(
            modifier = Modifier
                .onSizeChanged { pageSize = it }
                .graphicsLayer {
                    // Distance in pages between this page and the current scroll position. For
                    // example, with currentPage 4, fraction 0.5 and page 5, the result is |4 − 5 +
                    // 0.5| = 0.5. That gives alpha lerp(0.25, 1, 0.5) = 0.625; a centred page gets
                    // 1, and one a page or more away gets 0.25.
                    val pageOffset = (pagerState.currentPage - page + pagerState
                        .currentPageOffsetFraction).absoluteValue

                    alpha = MathUtils.lerp(
                        0.25f,
                        1f,
                        1f - pageOffset.coerceIn(0f, 1f),
                    )
                },
            shape = RectangleShape
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(images[index]),
                contentScale = ContentScale.Crop,
                contentDescription = "Onboarding"
            )
        }
    }

}

@Composable
fun ColumnScope.OnboardingHover(onLoginClicked: () -> Unit, onShopNowClicked: () -> Unit) {
    // Uses the same colour as the outlined button's container below, so that button blends into
    // the panel.
    Box(
        modifier = Modifier
            .weight(0.32f)
            .background(colorResource(R.color.brand_linen_20)),
        contentAlignment = Alignment.Center
    ) {
        OnboardingHoverContent(
            onLoginClicked = onLoginClicked,
            onShopNowClicked = onShopNowClicked
        )
    }
}

@Composable
fun OnboardingHoverContent(onLoginClicked: () -> Unit, onShopNowClicked: () -> Unit) {
    // Starting false makes the first frame draw at alpha 0 and scale 0.95; the effect below flips
    // it to true, and both values animate over 1000 ms.
    var turningVisible by remember { mutableStateOf(false) }
    val transition = updateTransition(turningVisible, label = "OnboardingHoverContent visibility")
    val alpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 1000) },
        label = "OnboardingHoverContent alpha"
    ) { visible ->
        if (visible) 1f else 0f
    }
    // Despite its label, this value drives scale, from 0.95 to 1.
    val scale by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 1000) },
        label = "OnboardingHoverContent offset"
    ) { visible ->
        if (visible) 1f else 0.95f
    }

    // Fade and scale the content in once it enters the composition
    LaunchedEffect(Unit) {
        turningVisible = true
    }

    Column(
        modifier = Modifier
            .alpha(alpha)
            .scale(scale)
            .padding(onboardingContentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text is sized to fit somewhere between 5 sp and 28 sp.
        OasysAutoResizeText(
            stringResource(R.string.onboarding_text),
            FontSizeRange(5.sp, 28.sp),
            Modifier.padding(onboardingTextPadding),
            style = onboardingTextStyle()
        )
        Spacer(modifier = Modifier.size(30.dp))
        MainButton(
            modifier = Modifier
                .testTag("LoginButton")
                .fillMaxWidth()
                .height(onboardingCTAHeight),
            buttonLabel = stringResource(R.string.onboarding_login_action),
            shape = onboardingCTAShape,
            onClick = onLoginClicked
        )
        Spacer(modifier = Modifier.size(8.dp))
        BWOutlinedButton(
            modifier = Modifier
                .testTag("GuestButton")
                .fillMaxWidth()
                .height(onboardingCTAHeight),
            shape = onboardingCTAShape,
            containerColor = colorResource(R.color.brand_linen_20),
            buttonLabel = stringResource(R.string.onboarding_shop_now_action),
            onClick = onShopNowClicked
        )
    }
}

@Composable
@Preview(showBackground = true)
fun OnboardingScreenPreview() {
    OasysTheme {
        // No viewModel argument is passed, so the preview uses the default obtained through
        // viewModel(); the callbacks do nothing.
        OnboardingScreen(
            onLoginClicked = {
            }, onShopNowClicked = {}
        )
    }
}
