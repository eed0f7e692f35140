/*
 * Builds the ordered list of pages for rewards onboarding and links each video page to the page
 * after it. The pages are created back to front so that each nextPage reference already exists:
 * birthday, then vouchers, then collect points, then welcome. The voucher description is filled
 * from GetJoinRewardsData, with the voucher value passed through PriceFormatter and the points
 * count inserted as it is. Non-members get a final UnlockWelcomePointsPage, while members end on
 * the birthday page, whose nextPage is null.
 */
package com.ralnoria.presentation.loyalty.onboarding

import android.content.Context
import com.ralnoria.loyalty.usecase.GetJoinRewardsData
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.loyalty.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RewardsOnboardingPageFactory @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getJoinRewardsData: GetJoinRewardsData,
    private val priceFormatter: PriceFormatter,
) {

    fun buildPages(
        isLoyaltyMember: Boolean,
    ): MutableList<RewardsOnboardingViewModel.RewardsOnboardingPage> {
        // Fetched once on each call, and only the vouchers page uses it.
        val joinRewardsData = getJoinRewardsData()
        // This is null for members, so the birthday page has no next page; for non-members the
        // same object is both the birthday page's nextPage and the last entry in the list.
        val unlockWelcomePointsPage = if (!isLoyaltyMember) RewardsOnboardingViewModel.RewardsOnboardingPage.UnlockWelcomePointsPage else null

        val birthdaySurprisesPage = RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage.BirthdaySurprisesPage(
            description = context.getString(R.string.rewards_onboarding_birthday_surprises_description),
            ctaText = context.getString(R.string.rewards_onboarding_next),
            videoRes = R.raw.rewards_onboarding_3,
            nextPage = unlockWelcomePointsPage,
        )

        val unlockVouchersPage = RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage.UnlockVouchersPage(
            description = context.getString(
                R.string.rewards_onboarding_unlock_vouchers_description,
                priceFormatter.formatPrice(joinRewardsData.voucherValue),
                joinRewardsData.points,
            ),
            ctaText = context.getString(R.string.rewards_onboarding_next),
            videoRes = R.raw.rewards_onboarding_2,
            nextPage = birthdaySurprisesPage,
        )

        val collectPointsPage = RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage.CollectPointsPage(
            description = context.getString(R.string.rewards_onboarding_collect_points_description),
            ctaText = context.getString(R.string.rewards_onboarding_next),
            videoRes = R.raw.rewards_onboarding_1,
            nextPage = unlockVouchersPage,
        )

        // The list order matches the nextPage chain, so each entry's nextPage is the entry after
        // it, or null for the last page.
        return mutableListOf<RewardsOnboardingViewModel.RewardsOnboardingPage>(
            RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage.WelcomePage(
                description = context.getString(R.string.rewards_onboarding_welcome_description),
                ctaText = context.getString(R.string.rewards_onboarding_get_started),
                videoRes = R.raw.rewards_onboarding_0,
                animateFooter = true,
                nextPage = collectPointsPage,
            ),
            collectPointsPage,
            unlockVouchersPage,
            birthdaySurprisesPage
        ).apply {
            if (!isLoyaltyMember) {
                add(RewardsOnboardingViewModel.RewardsOnboardingPage.UnlockWelcomePointsPage)
            }
        }
    }
}
