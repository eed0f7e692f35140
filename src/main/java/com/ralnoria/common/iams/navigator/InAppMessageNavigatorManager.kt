/*
 * Routes in-app messages from a shared flow to the navigator for their type, shown inside the most
 * recently registered activity. Nothing is shown until setHost is called; it swaps the weakly held
 * host and restarts collection in that activity's scope while it is resumed. Each message is
 * dispatched on the main dispatcher, checked with isEnabledOn against the current host, then
 * navigated.
 */
package com.ralnoria.common.iams.navigator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoria.common.iams.CustomInAppMessageManager
import com.ralnoria.common.iams.notificationmodal.NotificationModalIAMNavigator
import com.ralnoria.common.iams.rewards.RewardsOnboardingIAMNavigator
import com.ralnoria.common.iams.rewards.RewardsOnboardingIAMParser.RewardsOnboardingIAM
import com.ralnoria.models.InAppMessageData
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.notificationmodal.model.NotificationModalData
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * This class is responsible for orchestration of navigation and display of IAMs in the
 * provided by [InAppMessageNavigator] UIs of available hosts activities.
 */
@Singleton
class InAppMessageNavigatorManager @Inject constructor(
    private val customInAppMessageManager: CustomInAppMessageManager,
    private val notificationModalIAMNavigator: NotificationModalIAMNavigator,
    private val rewardsOnboardingIAMNavigator: RewardsOnboardingIAMNavigator,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Collection started by the last setHost call; it is cancelled and replaced on each new host
     * so only one activity collects at a time.
     */
    private var job: Job? = null
    /**
     * Held weakly so this singleton does not keep a finished activity alive; it starts empty.
     */
    private var host: WeakReference<FragmentActivity> = WeakReference(null)

    /**
     * Sets [activity] as target for handling IAMs.
     */
    fun setHost(activity: FragmentActivity) {
        Timber.d("Setting ${activity.javaClass.simpleName} as active target")
        host.clear()
        host = WeakReference(activity)
        job?.cancel()
        // Launched in the activity's own scope, so collection also ends when that activity is
        // destroyed.
        job = activity.lifecycleScope.launch {
            // Collects only while resumed; below that state the block is cancelled and it is run
            // again on the next resume.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A newer message cancels the handling of one still in progress.
                customInAppMessageManager.iam.collectLatest {
                    handleIAM(it)
                }
            }
        }
    }

    private suspend fun handleIAM(iam: InAppMessageData) {
        try {
            // Navigation drives the UI, so dispatch runs on the injected main dispatcher.
            withContext(mainDispatcher) {
                // Message types not matched here fall through with no action.
                when (iam) {
                    is NotificationModalData -> handleNotificationModalIAM(iam)
                    is RewardsOnboardingIAM -> handleRewardsOnboardingIAM(iam)
                }
            }
        } catch (e: Exception) {
            // Logging instead of rethrowing keeps one failing message from ending collection for
            // later ones.
            Timber.e(e, "An error has occurred while handling the IAM $iam")
        }
    }

    private suspend fun handleNotificationModalIAM(data: NotificationModalData) =
        withActivity { activity ->
            Timber.v("Handling Notification Modal IAM. Data: $data")
            // A host the navigator does not accept makes this message be dropped, not queued.
            if (!isNavigationEnabledOn(notificationModalIAMNavigator, activity)) return@withActivity
            notificationModalIAMNavigator.navigate(activity, data)
        }

    private suspend fun handleRewardsOnboardingIAM(data: RewardsOnboardingIAM) =
        withActivity { activity ->
            Timber.v("Handling Rewards Onboarding IAM. Data: $data")
            if (!isNavigationEnabledOn(rewardsOnboardingIAMNavigator, activity)) return@withActivity
            rewardsOnboardingIAMNavigator.navigate(activity, data)
        }

    private fun isNavigationEnabledOn(
        navigator: InAppMessageNavigator,
        activity: FragmentActivity
    ): Boolean = when {
        navigator.isEnabledOn(activity).not() -> {
            Timber.w("Navigation from host ${activity.javaClass.simpleName} is not enabled on navigator ${navigator.javaClass.simpleName}.")
            false
        }
        else -> true
    }

    private suspend fun withActivity(block: suspend (FragmentActivity) -> Unit) {
        // An empty reference, cleared or collected, turns every handler into a silent no-op.
        val activity = host.get() ?: return
        block(activity)
    }
}
