/*
 * Maps every message it is given to the single RewardsOnboardingIAM object, ignoring its content
 * and never returning null, so the rewards navigator's checks alone decide whether anything opens.
 */
package com.ralnoria.common.iams.rewards

import com.ralnoria.common.iams.InAppMessageParser
import com.ralnoria.models.InAppMessageData
import com.braze.models.inappmessage.IInAppMessage
import javax.inject.Inject

class RewardsOnboardingIAMParser @Inject constructor() : InAppMessageParser {

    override fun parse(inAppMessage: IInAppMessage): InAppMessageData? {
        return RewardsOnboardingIAM
    }

    data object RewardsOnboardingIAM : InAppMessageData()

    companion object {
        const val MESSAGE_TYPE = "onboarding_rewards"
    }
}
