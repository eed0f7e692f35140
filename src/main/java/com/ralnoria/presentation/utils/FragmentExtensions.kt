/*
 * Shows error dialogs through GlobalDialog from fragments and activities, styles and insets an
 * activity's content view, and hosts a Fragment inside Compose. The public showError overloads
 * choose the fragment manager (the parent manager for a fragment, the support manager for an
 * activity) and wrap the caller's callback so that the dialog is dismissed after it runs. The
 * private Context overloads supply a default uppercased OK label and forward only positive-button
 * presses. FragmentContainer keeps a container id across recreation, reads the activity's fragment
 * manager and the view's attach state from the hosted view, adds the fragment once the view is
 * attached, and removes it on dispose.
 */
package com.ralnoria.presentation.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.ralnoria.R
import com.ralnoria.common.GlobalDialog
import com.alnovo.tokens.OasysTokens

/**
 * A null positiveButtonText falls back to the localized OK string in upper case; any button index
 * other than BUTTON_POSITIVE is ignored, so onOkClick never sees it.
 */
private fun Context.showError(
    exception: Exception,
    fragmentManager: FragmentManager, isCancelable: Boolean,
    positiveButtonText: String? = null, onOkClick: ((DialogInterface?) -> Unit)?
) =
    GlobalDialog.show(
        fragmentManager, exception,
        positiveButtonText = positiveButtonText
            ?: getString(R.string.dialog_ok).uppercase(),
        isCancelable = isCancelable, onButtonCallback = { dialogInterface, actionBtnIndex ->
            if (actionBtnIndex == DialogInterface.BUTTON_POSITIVE)
                onOkClick?.invoke(dialogInterface)
        },
    )

private fun Context.showError(
    title: String, message: String,
    fragmentManager: FragmentManager, isCancelable: Boolean,
    positiveButtonText: String? = null, onOkClick: ((DialogInterface?) -> Unit)?
) =
    GlobalDialog.show(
        fragmentManager, title, message,
        positiveButtonText = positiveButtonText
            ?: getString(R.string.dialog_ok).uppercase(),
        isCancelable = isCancelable, onButtonCallback = { dialogInterface, actionBtnIndex ->
            if (actionBtnIndex == DialogInterface.BUTTON_POSITIVE)
                onOkClick?.invoke(dialogInterface)
        },
    )

/**
 * requireContext throws if the fragment has no context yet. The wrapper runs the caller's
 * onOkClick before dismissing, and skips the dismiss when the dialog interface is null.
 */
fun Fragment.showError(
    exception: Exception, isCancelable: Boolean = false,
    positiveButtonText: String? = null, onOkClick: ((DialogInterface?) -> Unit)? = null
) = requireContext().showError(
    exception, parentFragmentManager, isCancelable, positiveButtonText
) { onOkClick?.invoke(it); it?.dismiss() }

fun FragmentActivity.showError(
    exception: Exception, isCancelable: Boolean = false,
    positiveButtonText: String? = null, onOkClick: ((DialogInterface?) -> Unit)? = null
) = showError(
    exception, supportFragmentManager, isCancelable, positiveButtonText
) { onOkClick?.invoke(it); it?.dismiss() }

fun Fragment.showError(
    title: String, message: String, isCancelable: Boolean = false,
    positiveButtonText: String? = null, onOkClick: ((DialogInterface?) -> Unit)? = null
) = requireContext().showError(
    title, message, parentFragmentManager, isCancelable, positiveButtonText
) { onOkClick?.invoke(it); it?.dismiss() }

fun FragmentActivity.showError(
    title: String, message: String, isCancelable: Boolean = false,
    positiveButtonText: String? = null, onOkClick: ((DialogInterface?) -> Unit)? = null
) = showError(
    title, message, supportFragmentManager, isCancelable, positiveButtonText
) { onOkClick?.invoke(it); it?.dismiss() }


/**
 * Apply window insets to the activity's content view
 * @param sides View sides to which window insets are applied
 */
fun FragmentActivity.applyWindowInsets(vararg sides: ViewWindowInsetSide) {

    // Only on API levels above 34 does this paint the decor view with the brand background token
    // and ask for dark status bar icons, since light-appearance status bars use dark foreground
    // content.
    if (Build.VERSION.SDK_INT > 34) {
        window.decorView.setBackgroundColor(
            Color.valueOf(OasysTokens.oasys_color_brand_background_primary).toArgb()
        )
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
    }

    // If the content view is not found, the null-safe call below skips inset handling entirely.
    val content: View? = findViewById(android.R.id.content)

    content?.applyWindowInsets(*sides)
}

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    allowStateLoss: Boolean = false,
    fragmentProvider: () -> Fragment,
    key: String = "FragmentContainer_DefaultKey"
) {

    // Keying rememberSaveable by key keeps the same id after recreation, so a restored fragment
    // finds its container again; a different key yields a fresh id.
    val containerId = rememberSaveable(key) { View.generateViewId() }
    val fragmentManagerState = remember { mutableStateOf<FragmentManager?>(null) }
    // This is plain remember, not saved, so after recreation it starts false again and the
    // fragment is added once more by replace.
    val added = remember { mutableStateOf(false) }
    val isAttached = remember { mutableStateOf(false) } // ✅ track attach state

    AndroidView(
        factory = { ctx ->
            FragmentContainerView(ctx).apply {
                id = containerId
                // When the context is not a FragmentActivity, the manager stays null and the add
                // effect returns early, so no fragment is shown.
                val activity = ctx as? FragmentActivity
                fragmentManagerState.value = activity?.supportFragmentManager

                // ✅ Detect attach/detach to ensure safe fragment addition
                addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: android.view.View) {
                        isAttached.value = true
                    }

                    override fun onViewDetachedFromWindow(v: android.view.View) {
                        isAttached.value = false
                    }
                })
            }
        },
        modifier = modifier
    )

    // Add fragment only once *after* view attached
    LaunchedEffect(containerId, fragmentManagerState.value, isAttached.value) {
        // The effect restarts whenever the manager or attach state changes; the added flag ensures
        // a detach and reattach do not trigger a second transaction.
        val fm = fragmentManagerState.value ?: return@LaunchedEffect
        if (!added.value && isAttached.value) {
            fm.beginTransaction()
                .replace(containerId, fragmentProvider())
                .also {
                    // commit throws once the manager's state is saved, while
                    // commitAllowingStateLoss lets the transaction proceed at the risk of losing
                    // it on restore.
                    if (allowStateLoss) it.commitAllowingStateLoss() else it.commit()
                }
            added.value = true
        }
    }

    // Remove fragment when composable leaves composition
    val fragmentManager = fragmentManagerState.value
    // onDispose uses the manager captured at this composition, and runs when either key changes as
    // well as when the composable leaves.
    DisposableEffect(containerId, fragmentManager) {
        onDispose {
            val fm = fragmentManager ?: return@onDispose
            // Removal is skipped once state is saved, so the fragment stays registered with the
            // manager in that case.
            if (!fm.isStateSaved) {
                fm.findFragmentById(containerId)?.let { f ->
                    fm.beginTransaction().remove(f).apply {
                        if (allowStateLoss) commitAllowingStateLoss() else commit()
                    }
                }
            }
        }
    }
}
