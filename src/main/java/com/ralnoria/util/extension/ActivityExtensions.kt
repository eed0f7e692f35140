/*
 * Extension helpers for activities and ComposeViews: one restarts MainActivity after reporting a
 * warning to Bugsnag, others hide the keyboard or cancel and go back, and the rest fill a
 * ComposeView with one themed screen section. Each ComposeView helper sets the same disposal
 * strategy, then replaces the view's content inside OasysTheme with a single composable built from
 * its arguments. Argument values are read when setContent is called, so the caller must call the
 * helper again to show new values.
 */
package com.ralnoria.util.extension

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ralnoria.R
import com.ralnoria.model.Basket
import com.ralnoria.model.DataManager
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.basket.CardBanner
import com.ralnoria.presentation.basket.GiftVoucherBanner
import com.ralnoria.presentation.checkout.CheckoutFooter
import com.ralnoria.presentation.checkout.CheckoutFooterState
import com.ralnoria.presentation.main.navbar.BWBottomNavBar
import com.ralnoria.presentation.main.navbar.MainScreenTab
import com.ralnoria.presentation.pay.PaymentsOptions
import com.ralnoria.presentation.pay.discount.DiscountSection
import com.ralnoria.presentation.pay.discount.model.ViewDiscount
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.MainViewModel
import com.ralnoria.ui.mentionme.MentionMe
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import com.alnovo.ui.OasysTheme

/**
 * Gracefully returns the user to the MainActivity
 * after attaching useful debug information to a
 * Bugsnag notification.
 *
 * @param exceptionName Name of the triggered exception.
 */
fun Activity.restoreMainActivity(exceptionName: String = "restore_main_activity") =
    restoreMainActivity(exceptionName, Intent.FLAG_ACTIVITY_CLEAR_TOP)

/**
 * The one-argument overload passes FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity in the
 * task is reused and the activities above it are closed.
 */
fun Activity.restoreMainActivity(exceptionName: String, intentFlag: Int) {
    // The callback returns true, so the event is sent; the product count from DataManager is
    // attached as "sku_count" under "details".
    Bugsnag.notify(Exception(exceptionName)) { event ->
        event.severity = Severity.WARNING
        event.addMetadata("details", "sku_count", DataManager.getInstance().products.size)
        true
    }
    // The basket is cleared before MainActivity starts, so the restored screen does not see the
    // old basket contents.
    Basket.clear()
    val intent = Intent(this, MainActivity::class.java)
    intent.addFlags(intentFlag)
    startActivity(intent)
    // Finishing after startActivity removes this activity, so the back button does not return to
    // it.
    finish()
}

fun FragmentActivity.hideKeyboard() {
    val imm: InputMethodManager? = ContextCompat.getSystemService(
        this,
        InputMethodManager::class.java
    )
    // If the service is unavailable, imm is null and the call does nothing.
    imm?.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Activity.backPressedResult() {
    // The result must be set before the back action finishes the activity; otherwise the caller
    // would not get RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED)
    onBackPressed()
}

fun ComposeView.setupBottomBar(
    viewModel: MainViewModel,
    onClick: (MainScreenTab) -> Unit
) {
    // The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
    // view is detached. This lets the content survive detach and reattach, for example inside
    // fragments.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            BWBottomNavBar(
                viewModel.selectedTab,
                onClick,
                viewModel.bottomBarEvent
            )
        }
    }
}

fun ComposeView.setupMentionMe(
    discount: String,
    onShareClicked: () -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            MentionMe(
                discount = discount,
                onShareClicked = onShareClicked
            )
        }
    }
}

fun ComposeView.setupPaymentsGroupList(
    enabledPaymentMethods: List<PaymentMethodType>,
    paypalSetup: Boolean,
    cardAdded: Boolean,
    paymentClicked: (PaymentMethodType) -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            PaymentsOptions(
                enabledPaymentMethods,
                paypalSetup,
                cardAdded,
                paymentClicked
            )
        }
    }
}

fun ComposeView.setupGiftVoucherBanner(
    voucherValues: List<String>,
    onClick: () -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            GiftVoucherBanner(
                voucherValues,
                onClick
            )
        }
    }
}

fun ComposeView.setupCardBanner(
    imageId: Int?,
    @StringRes iconDescId: Int = R.string.card_icon_desc,
    content: String,
    onClick: () -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            CardBanner(
                iconRes = imageId,
                iconDescription = iconDescId,
                content = content,
                onClick = onClick
            )
        }
    }
}

fun ComposeView.setupDiscountSectionComposeView(
    appliedDiscounts: List<ViewDiscount> = emptyList(),
    areRewardsAvailable: Boolean,
    availableRewardsClicked: (() -> Unit)?,
    isFriendReferralEnabled: Boolean,
    onReferredClicked: () -> Unit,
    onApplyDiscount: (String) -> Unit,
    onRemoveDiscount: (ViewDiscount) -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            // The info click is passed only when rewards are available. For example,
            // areRewardsAvailable = false with a non-null callback still passes null.
            DiscountSection(
                discounts = appliedDiscounts,
                onDiscountInfoClick = if (areRewardsAvailable) availableRewardsClicked else null,
                canAddDiscount = isFriendReferralEnabled,
                onLinkClick = onReferredClicked,
                onApplyDiscount = onApplyDiscount,
                onRemoveDiscount = onRemoveDiscount
            )
        }
    }
}

@JvmOverloads
fun ComposeView.setupCheckoutFooter(
    viewState: CheckoutFooterState,
    onPayClicked: () -> Unit,
    onMultiOrderClicked: () -> Unit = {},
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        OasysTheme {
            CheckoutFooter(
                viewState = viewState,
                onNextClicked = onPayClicked,
                onMultiOrderClicked = onMultiOrderClicked
            )
        }
    }
}

/**
 * Uses the same disposal strategy as the other helpers.
 */
fun ComposeView.clear() {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // An empty content block replaces whatever composable was shown, leaving the view blank.
    setContent { }
}
