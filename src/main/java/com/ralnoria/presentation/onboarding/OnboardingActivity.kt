/*
 * Shows the onboarding screen in Compose and decides when onboarding ends. Tapping login opens the
 * sign-in activity through a result launcher. Onboarding closes only if that activity returns
 * RESULT_OK or CONTINUE_AS_GUEST_CODE. Tapping shop now closes it at once. Each tap first calls a
 * tracking method on the view model.
 */
package com.ralnoria.presentation.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@NotificationModalEnabled
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    private val viewModel: OnboardingViewModel by viewModels()

    private lateinit var signInLauncher: ActivityResultLauncher<Intent>

    companion object {
        // A result code from the sign-in activity that is handled the same as RESULT_OK.
        const val CONTINUE_AS_GUEST_CODE = 1010
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate because result launchers must be registered before the
        // activity is started. Any other result code, such as a cancel, leaves onboarding on
        // screen so the user can choose again.
        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK
                || result.resultCode == CONTINUE_AS_GUEST_CODE
            ) finish()
        }
        // The lambdas capture the activity itself, so finish() and the intent factory act on this
        // activity.
        setContent {
            OasysTheme {
                OnboardingScreen(
                    onLoginClicked = {
                        viewModel.trackLoginTapped()
                        signInLauncher.launch(SignActivity.createOnboardingIntent(this))
                    },
                    onShopNowClicked = {
                        viewModel.trackShopNowTapped()
                        finish()
                    }
                )
            }
        }
        applyWindowInsets(ViewWindowInsetSide.BOTTOM)
    }
}
