/*
 * Supplies a ViewPager2 with a sign-up page and a sign-in page, and maps each position to a title
 * string resource. Both fragments get the checkout and onboarding flags, but only sign-in receives
 * the previous email.
 */
package com.ralnoria.ui.signup.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralnoria.R
import com.ralnoria.presentation.auth.signin.SignInFragment
import com.ralnoria.presentation.auth.signup.SignUpFragment

class SignPagerAdapter(
    activity: FragmentActivity,
    private val prevUserEmail: String?,
    private val isCheckout: Boolean,
    private val fromOnboarding: Boolean,
) : FragmentStateAdapter(activity) {

    /**
     * The count is fixed at two, matching the two SignPage entries, so the only positions are 0
     * and 1.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Any position other than SIGN_UP's ordinal (0) falls through to sign-in, so position
            // 1 yields SignInFragment.
            SignPage.SIGN_UP.ordinal -> SignUpFragment.newInstance(isCheckout, fromOnboarding)
            else -> SignInFragment.newInstance(prevUserEmail, isCheckout, fromOnboarding)
        }
    }

    fun getPageTitle(page: Int): Int {
        return when (page) {
            SignPage.SIGN_UP.ordinal -> R.string.sign_register
            else -> R.string.sign_sign_in
        }
    }
}
