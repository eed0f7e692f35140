/*
 * Shows a modal screen that asks the user to turn on push notifications and records what they
 * chose. The companion `show` puts a `NotificationModalData` into the fragment arguments.
 * `onCreateView` copies that data into the view model and registers two result launchers, and the
 * Compose tree reads its title, messages and button labels from `viewModel.state`. The positive
 * button either requests the runtime permission or opens system settings, depending on the OS
 * version. Every result then ends in the granted or not-changed handler, which tracks the outcome
 * and dismisses the modal.
 */
package com.ralnoria.presentation.notificationmodal

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.notificationmodal.model.NotificationModalData
import com.ralnoria.presentation.notificationmodal.model.NotificationModalMessage
import com.ralnoria.presentation.notifications.notificationsModalCTADescriptionFontWeight
import com.ralnoria.presentation.notifications.notificationsModalCTAForceUppercase
import com.ralnoria.presentation.notifications.notificationsModalCTAHeight
import com.ralnoria.presentation.notifications.notificationsModalCTAHorizontalAlignment
import com.ralnoria.presentation.notifications.notificationsModalCTANegativeShape
import com.ralnoria.presentation.notifications.notificationsModalMessageFontWeight
import com.ralnoria.presentation.notifications.notificationsModalMessageTextPadding
import com.ralnoria.presentation.notifications.notificationsModalTitleFontFamily
import com.ralnoria.presentation.notifications.notificationsModalTitleFontSize
import com.ralnoria.presentation.notifications.notificationsModalTitleFontWeight
import com.ralnoria.presentation.shared.BWOutlinedButton
import com.ralnoria.presentation.shared.MainButton
import com.ralnoria.presentation.shared.dialog.closeIconLambda
import com.ralnoria.presentation.utils.isNotificationsSettingEnabled
import com.ralnoria.presentation.utils.shouldShowPushNotificationsPermissionRationale
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.headline3
import com.ralnoria.util.extension.getSettingsIntent
import com.alnovo.ui.OasysText
import dagger.hilt.android.AndroidEntryPoint

/**
 * The superclass constructor flags are passed through unchanged, and Compose content is supplied
 * through `ComposableContent`.
 */
@NotificationModalEnabled
@AndroidEntryPoint
class NotificationModalSheetFragment : Hilt_NotificationModalSheetFragment(true, true, false, true) {

    /**
     * Scoped to this fragment, so `state` and the denied-once flag are read from the same instance
     * that every handler below uses.
     */
    private val viewModel: NotificationModalViewModel by viewModels()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so the display event is tracked whenever the
        // fragment's view is rebuilt, not only on the first show.
        viewModel.trackNotificationModalDisplayed()
    }

    @Composable
    override fun ComposableContent() {
        // The close button only dismisses the modal and tracks no enable/disable event, unlike the
        // two call-to-action buttons.
        ModalWindow(
            onPositiveCtaClicked = ::handlePermissionRequest,
            onNegativeCtaClicked = ::handlePermissionNotChanged,
            onCloseClick = ::dismiss,
            heightFraction = 0.85f,
            topStartRadius = 30.dp,
            topEndRadius = 30.dp
        )
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without modal data there is nothing to show
        try {
            // A missing arguments bundle or a null value (through `!!`) both throw, and any
            // throwable lands in the catch block.
            val data: NotificationModalData = requireArguments().getParcelable(KEY_NOTIFICATION_MODAL_DATA)!!
            viewModel.state = data
        } catch (e: Throwable) {
            // `onCreateView` still goes on after this to register the launchers and return the
            // view; `dismiss` only takes the modal off the screen.
            dismiss()
        }
        // Both launchers are registered here, before the fragment is started, which the Activity
        // Result API requires. Registering them lazily on click would throw.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings screen returns no useful result code, so the setting is read again on
            // return. A null reading counts as not enabled.
            if (isNotificationsSettingEnabled() == true) {
                handlePermissionGranted()
            } else {
                handlePermissionNotChanged()
            }
        }
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                handlePermissionGranted()
            } else {
                // A denial is not final here; `handlePermissionDenied` decides between settings
                // and not changed.
                handlePermissionDenied()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun handlePermissionRequest() {
        // `POST_NOTIFICATIONS` is a runtime permission only from API 33 (Tiramisu), so older
        // versions check the app's notification setting instead.
        if (isAtLeastAndroid13()) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Only an explicit false opens settings. A null reading falls through to the granted
            // path, just like true.
            if (isNotificationsSettingEnabled() == false) {
                openSettings()
            } else {
                handlePermissionGranted()
            }
        }
    }

    private fun handlePermissionGranted() {
        // The preference is updated before tracking and dismissal, so the stored state is written
        // even though the fragment closes right away.
        viewModel.updatePreference()
        viewModel.trackPushNotificationsEnabled(true)
        dismiss()
    }

    private fun handlePermissionDenied() {
        // Settings open only when the rationale check returns exactly false and a denial was
        // already stored. Example: first denial with the rationale check false gives flag unset,
        // so the flag is stored, false is tracked and the modal dismisses. The next time the modal
        // is shown and denied, the same check sends the user to settings.
        if (shouldShowPushNotificationsPermissionRationale() == false && viewModel.wasNotificationsPermissionDeniedOnce()) {
            openSettings()
        } else {
            viewModel.setNotificationsPermissionDeniedOnce()
            handlePermissionNotChanged()
        }
    }

    private fun handlePermissionNotChanged() {
        viewModel.trackPushNotificationsEnabled(false)
        dismiss()
    }

    private fun isAtLeastAndroid13() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private fun openSettings() {
        // When the fragment is detached, `context` is null and nothing launches. The modal then
        // stays open with no event tracked.
        context?.let { settingsLauncher.launch(it.getSettingsIntent()) }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Falls back to a commit that tolerates state loss when the regular show fails
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            // This fallback adds the fragment without a container, as the regular show path does.
            // If it also fails, the exception is swallowed and the modal simply isn't shown.
            try {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * The surface fills the full width and `heightFraction` of the available height (0.85 gives
     * 85%). Only the top two corners are rounded.
     */
    @Composable
    private fun ModalWindow(
        onPositiveCtaClicked: () -> Unit,
        onNegativeCtaClicked: () -> Unit,
        onCloseClick: () -> Unit,
        heightFraction: Float,
        topStartRadius: Dp,
        topEndRadius: Dp,
    ) {
        Surface(
            modifier = Modifier
                .testTag(NavigationModalTestTags.ScreenTestTag)
                .fillMaxWidth()
                .fillMaxHeight(heightFraction),
            shape = RoundedCornerShape(topStart = topStartRadius, topEnd = topEndRadius)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                CloseButton(
                    modifier = Modifier.testTag(NavigationModalTestTags.CloseButton),
                    onClick = onCloseClick
                )
                ModalContent(
                    onPositiveCtaClicked = onPositiveCtaClicked,
                    onNegativeCtaClicked = onNegativeCtaClicked,
                )
            }
        }
    }

    @Composable
    private fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 12.dp, end = 12.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            IconButton(onClick = onClick) { closeIconLambda() }
        }
    }

    @Composable
    private fun ModalContent(
        onPositiveCtaClicked: () -> Unit,
        onNegativeCtaClicked: () -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title sits outside the scrolling column, so it stays fixed while the messages
            // and buttons scroll beneath it.
            ModalTitle(viewModel.state.title)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ModalMessages(viewModel.state.messages)
                ModalActions(
                    onPositiveCtaClicked,
                    viewModel.state.positiveCtaLabel,
                    onNegativeCtaClicked,
                    viewModel.state.negativeCtaLabel,
                    viewModel.state.descriptionCtaLabel
                )
            }
        }
    }

    @Composable
    private fun ModalTitle(title: String?) {
        // A null title falls back to the default string resource; an empty string is shown as is.
        OasysText(
            text = title ?: stringResource(R.string.notifications_modal_title),
            modifier = Modifier.padding(horizontal = 50.dp),
            textAlign = TextAlign.Center,
            style = headline3.copy(
                fontSize = notificationsModalTitleFontSize,
                fontWeight = notificationsModalTitleFontWeight,
                fontFamily = notificationsModalTitleFontFamily
            )
        )
    }

    @Composable
    private fun ModalMessages(messages: List<NotificationModalMessage>) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // One row per message, in list order; an empty list renders no rows but keeps the
            // column's spacing slot.
            messages.forEach { message ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 55.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The SVG decoder factory lets icon URLs that point at SVG files be decoded. A
                    // new request is built on each recomposition of the row, and
                    // `rememberAsyncImagePainter` manages loading it.
                    val painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .decoderFactory(SvgDecoder.Factory())
                            .data(message.iconUrl)
                            .build(),
                    )

                    // The icon is forced to 60dp whatever the parent's constraints, and the
                    // message text doubles as its content description for accessibility.
                    Image(
                        painter = painter,
                        contentDescription = message.message,
                        modifier = Modifier.requiredSize(60.dp)
                    )
                    OasysText(
                        text = message.message,
                        modifier = Modifier.padding(top = notificationsModalMessageTextPadding),
                        style = body3.copy(fontWeight = notificationsModalMessageFontWeight)
                    )
                }
            }
        }
    }

    @Composable
    private fun ModalActions(
        onPositiveCtaClicked: () -> Unit,
        positiveCtaLabel: String?,
        onNegativeCtaClicked: () -> Unit,
        negativeCtaLabel: String?,
        descriptionCtaLabel: String?
    ) {
        // Horizontal alignment comes from a shared theme value, so the buttons and description
        // line up according to that configuration.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = notificationsModalCTAHorizontalAlignment
        ) {
            // A null label falls back to the default resource string. The test tag lets UI tests
            // find this button.
            MainButton(
                Modifier
                    .testTag(NavigationModalTestTags.AllowButton)
                    .fillMaxWidth()
                    .height(notificationsModalCTAHeight),
                buttonLabel = positiveCtaLabel ?: stringResource(R.string.notifications_modal_positive_cta),
                forceUpperCase = notificationsModalCTAForceUppercase,
                onClick = onPositiveCtaClicked
            )
            BWOutlinedButton(
                Modifier
                    .testTag(NavigationModalTestTags.MaybeLaterButton)
                    .fillMaxWidth()
                    .height(notificationsModalCTAHeight),
                shape = notificationsModalCTANegativeShape,
                buttonLabel = negativeCtaLabel ?: stringResource(R.string.notifications_modal_negative_cta),
                forceUpperCase = notificationsModalCTAForceUppercase,
                onClick = onNegativeCtaClicked
            )
            // This line is plain text, not a clickable element, and falls back to a string
            // resource when the label is null.
            OasysText(
                text = descriptionCtaLabel ?: stringResource(R.string.notifications_modal_description_cta),
                style = body4.copy(
                    fontWeight = notificationsModalCTADescriptionFontWeight
                )
            )
        }
    }

    /**
     * These strings are the semantics tags applied above, so any test that looks them up must use
     * the same values.
     */
    object NavigationModalTestTags {
        const val ScreenTestTag: String = "NavigationModalScreen"
        const val AllowButton: String = "AllowButton"
        const val MaybeLaterButton: String = "MaybeLaterButton"
        const val CloseButton: String = "CloseButton"
    }

    companion object {
        private const val TAG = "NotificationModalSheetFragment"
        private const val KEY_NOTIFICATION_MODAL_DATA = "KEY_NOTIFICATION_MODAL_DATA"

        /**
         * This creates the fragment, stores the data under the key that `onCreateView` reads, and
         * shows it through the overridden `show` with its fallback. It returns the fragment
         * instance. `NotificationModalData` must be `Parcelable` for `bundleOf` and
         * `getParcelable` to round-trip it.
         */
        fun show(fragmentManager: FragmentManager, notificationModalData: NotificationModalData) =
            NotificationModalSheetFragment().apply {
                arguments = bundleOf(KEY_NOTIFICATION_MODAL_DATA to notificationModalData)
                show(fragmentManager, TAG)
            }
    }
}
