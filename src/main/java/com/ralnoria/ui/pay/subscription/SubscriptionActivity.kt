/*
 * Runs a Compose screen where a subscription is set up: product images, a frequency choice, a
 * price line and a lily-free toggle, then hands the user on to delivery. Screen data comes from
 * SubscriptionViewModel StateFlows collected inside setContent. User choices go back through view
 * model calls, and the screen redraws from the values the flows emit next. Submitting calls
 * viewModel.submit() and then starts DeliverActivity2. Backing out removes the basket's last order
 * and routes to the products, main or future-products screen, depending on checkout mode and
 * basket contents.
 */
package com.ralnoria.ui.pay.subscription

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.Basket
import com.ralnoria.presentation.checkout.basket.paymentSheet.components.OasysSwitch
import com.ralnoria.presentation.common.pager.HorizontalPagerIndicator
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.delivery.DeliverActivity2
import com.ralnoria.ui.pay.FutureProductsActivity
import com.ralnoria.ui.products.ProductsFragment
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysScaffold
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * The activity keeps no state of its own apart from the view model; every value it draws is read
 * from there.
 */
@NotificationModalEnabled
@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    /**
     * The viewModels() delegate scopes the view model to this activity, so it survives
     * configuration changes such as rotation.
     */
    private val viewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the view model asks for a skip, onSubmit runs before any content is set. The
        // activity is not finished, so setContent below still runs and this screen stays in the
        // back stack beneath DeliverActivity2.
        if (viewModel.shouldBeSkipped()) {
            Timber.i("Resuming pending order: skipping addons")
            onSubmit()
        }
        viewModel.fetchFeatureFlags()

        setContent {
            OasysTheme {
                // collectAsState() without an initial value only accepts StateFlow, so each of
                // these starts from the flow's current value and recomposes the screen on every
                // change.
                val subscriptionUiModel = viewModel.subscriptionUiModel.collectAsState()
                val discountedPrice = viewModel.discountedPrice.collectAsState()
                val hasDiscount = viewModel.hasDiscount.collectAsState()
                val hasFreeDelivery = viewModel.hasFreeDelivery.collectAsState()
                // originalPrice is read once and remembered, so later changes to the view model
                // property do not reach the UI unless the composition restarts.
                val originalPrice = remember { viewModel.originalPrice }
                // While the UI model is null nothing is drawn, so the screen stays blank until the
                // view model supplies one.
                subscriptionUiModel.value?.let { uiModel ->
                    SubscriptionCustomizer(
                        uiModel,
                        originalPrice,
                        discountedPrice.value,
                        hasDiscount.value,
                        hasFreeDelivery.value
                    )
                }
            }
        }
        applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen comes to the front, including on return from
        // DeliverActivity2, so the data is reloaded after each visit to delivery.
        viewModel.saveSubscriptionAsLastScreen()
        viewModel.refresh()
    }

    @Composable
    private fun SubscriptionCustomizer(
        uiModel: SubscriptionUiModel,
        originalPrice: String,
        discountedPrice: String,
        hasDiscount: Boolean,
        hasFreeDelivery: Boolean
    ) {
        // The close icon calls onBackPressed, so closing runs the same basket cleanup and routing
        // as the system back gesture.
        OasysScaffold(
            topBar = {
                OasysNavigationTopBar(
                    title = stringResource(id = R.string.subs_title),
                    navigationIcon = {
                        OasysIcon(
                            onClick = { onBackPressed() },
                            icon = Icons.Default.Close,
                            contentDescription = null,
                            tint = OasysTheme.colors.textColors.primary
                        )
                    }
                )
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The 64dp bottom padding keeps the last scrolled content from hiding under the
                // primary button, which overlays the bottom of the Box.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 64.dp)
                ) {
                    ImageCarousel(uiModel.imageUrls)
                    SubscriptionFrequencySelector(uiModel.frequencies)
                    // One of four strings is chosen from the discount and free-delivery flags. For
                    // example, hasDiscount true with hasFreeDelivery false selects the discount
                    // premium-delivery string, formatted with discountedPrice and then
                    // originalPrice. Without a discount, only originalPrice is passed.
                    OasysText(
                        text = if (hasDiscount) {
                            stringResource(
                                if (hasFreeDelivery) {
                                    R.string.subs_price_description_discount_free_delivery
                                } else {
                                    R.string.subs_price_description_discount_premium_delivery
                                },
                                discountedPrice,
                                originalPrice
                            )
                        } else {
                            stringResource(
                                if (hasFreeDelivery) {
                                    R.string.subs_price_description_free_delivery
                                } else {
                                    R.string.subs_price_description_premium_delivery
                                },
                                originalPrice
                            )
                        },
                        modifier = Modifier.padding(horizontal = 16.dp),
                        fontSize = 14.sp
                    )
                    // showWhy is shared: the Why link toggles it and a tap on the explanation
                    // clears it. remember does not save it across a configuration change, so the
                    // explanation closes again after a rotation.
                    val showWhy = remember { mutableStateOf(false) }
                    AnimatedVisibility(
                        visible = showWhy.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        WhyExplanation(showWhy)
                    }
                    // The explanation sits above this row because its AnimatedVisibility comes
                    // earlier in the Column.
                    LilyFree(uiModel.lilyFree, onWhyClick = {
                        showWhy.value = showWhy.value.not()
                    })
                }
                // The button is a sibling of the scrolling Column, not a child, so it stays pinned
                // at the bottom while the content scrolls.
                OasysPrimaryButton(
                    onClick = ::onSubmit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .align(Alignment.BottomCenter),
                    content = {
                        OasysText(
                            text = stringResource(R.string.add_to_bag),
                            color = OasysTheme.colors.textColors.primaryOnDark
                        )
                    }
                )
            }
        }
    }

    @Composable
    private fun ImageCarousel(images: List<String>) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The page count is read through the lambda from images.size. An empty list gives zero
            // pages and an indicator with no dots.
            val pagerState = rememberPagerState(pageCount = { images.size })
            HorizontalPager(
                state = pagerState,
            ) { page ->
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(images[page])
                        .build(),
                    contentDescription = images[page],
                    modifier = Modifier.fillMaxWidth(),
                    loading = { }
                )
            }
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(8.dp),
                activeColor = OasysTheme.colors.textColors.primary
            )
        }
    }

    @Composable
    private fun SubscriptionFrequencySelector(
        frequencies: List<SubscriptionFrequencyUiModel>
    ) {
        // With IntrinsicSize.Min on the Row and fillMaxHeight on each button, every button is as
        // tall as the tallest label. weight(1f) splits the width equally, so three frequencies get
        // a third each.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp, vertical = 32.dp)
        ) {
            frequencies.forEach { frequency ->
                OasysSecondaryButton(
                    onClick = {
                        if (frequency.isSelected.not()) viewModel.onFrequencySelected(frequency)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    selected = frequency.isSelected,
                    containerColor = OasysTheme.colors.buttonColors.primaryButton.background,
                    contentColor = OasysTheme.colors.textColors.primaryOnDark
                ) {
                    OasysText(
                        text = stringResource(frequency.stringRes),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    /**
     * Says why a bouquet can be made lily free; a tap on it hides it again.
     */
    @Composable
    private fun WhyExplanation(showWhy: MutableState<Boolean>) {
        OasysText(
            text = stringResource(R.string.lily_free_explanation),
            modifier = Modifier.clickable { showWhy.value = false },
            fontSize = 14.sp
        )
    }

    /**
     * The switch is controlled by the lilyFree parameter. onCheckedChange drops the new value and
     * calls onLilyFreeChanged with no argument, so the switch only moves once the view model emits
     * a UI model with a different lilyFree.
     */
    @Composable
    private fun LilyFree(lilyFree: Boolean, onWhyClick: () -> Unit) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OasysText(
                text = stringResource(R.string.bundle_make_lily_free),
                fontSize = 16.sp
            )
            Spacer(Modifier.size(OasysTheme.spacings.default))
            OasysSwitch(checked = lilyFree, onCheckedChange = { viewModel.onLilyFreeChanged() })
            // The weighted Spacer takes the remaining width and pushes the Why link to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            OasysText(
                text = stringResource(R.string.why),
                modifier = Modifier.clickable { onWhyClick() },
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * submit() is called before the delivery screen opens. This activity is not finished, so back
     * from delivery lands here again.
     */
    private fun onSubmit() {
        viewModel.submit()
        startActivity(Intent(this, DeliverActivity2::class.java))
    }

    @Suppress("DeprecatedCallableAddReplaceWith", "DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Cleanup and routing below still run after the superclass handling, and the method ends
        // with an explicit finish().
        super.onBackPressed()

        // The last order is removed first, so the emptiness check below sees the basket without
        // it.
        Basket.removeLastOrder()
        ProductsFragment.mForceRefresh = true

        // The branches are tried in order: the new checkout always wins, whatever the basket
        // holds. Otherwise an empty basket is cleared and leads to MainActivity, and a non-empty
        // one leads to FutureProductsActivity. For example, with the old checkout and a basket
        // emptied by removeLastOrder, the user lands on MainActivity.
        val intent: Intent =
            when {
                viewModel.isNewCheckout.value -> {
                    MainActivity.intentProducts(this)
                }
                (Basket.isEmpty()) -> {
                    Basket.clear()
                    Intent(this, MainActivity::class.java)
                }
                else -> {
                    Intent(this, FutureProductsActivity::class.java)
                }
            }
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above the target when the target is
        // already in the task, instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        this.finish()
    }
}
