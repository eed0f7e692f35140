/*
 * Builds a referral link from the signed-in user's details and exposes a formatted referral
 * discount as Compose state. refresh() checks the feature flag on the calling thread and clears
 * the discount at once when it is off. Otherwise it runs on ioDispatcher, stops if no id comes
 * back, calls getCountries(true), and only then sets the discount. formatMentionMeDiscount repeats
 * the flag check itself, so it also works when called on its own.
 */
package com.ralnoria.ui.mentionme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.auth.usecase.GetMentionMeDiscount
import com.ralnoria.auth.usecase.GetMentionMeDiscountCurrency
import com.ralnoria.common.User
import com.ralnoria.domain.usecase.GenerateMentionMeUrlUseCase
import com.ralnoria.domain.usecase.GetMentionMeIdUseCase
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.referrals.usecases.IsFriendReferralEnabled
import com.ralnoria.usecases.products.GetCountries
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MentionMeViewModel @Inject constructor(
    private val getCountries: GetCountries,
    private val generateMentionMeUrl: GenerateMentionMeUrlUseCase,
    private val getMentionMeId: GetMentionMeIdUseCase,
    private val isFriendReferralEnabled: IsFriendReferralEnabled,
    private val getMentionMeDiscount: GetMentionMeDiscount,
    private val getMentionMeDiscountCurrency: GetMentionMeDiscountCurrency,
    private val priceFormatter: PriceFormatter,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Stays null while the flag is off or the discount is missing or not positive; only this class
     * writes it, and Compose readers recompose when it changes.
     */
    var mentionMeDiscount: String? by mutableStateOf(null)
        private set

    fun getMentionMeUrl(campaign: Campaign): String {
        val currentUser = if (User.isLoggedIn()) User.getInstance() else null
        // The name is split on single spaces, so "Ann Marie Lee" gives first name "Ann" and last
        // name "Marie". A logged-out user gives empty email and first name, and a null last name
        // and id.
        val splitFullName = currentUser?.fullName?.split(' ')
        val email = currentUser?.email ?: ""
        val firstName = splitFullName?.getOrNull(0) ?: ""
        val lastName = splitFullName?.getOrNull(1)
        val mentionMeId = currentUser?.slug
        return generateMentionMeUrl.invoke(campaign, email, firstName, lastName, mentionMeId)
    }

    fun refresh() {
        if (!isFriendReferralEnabled()) {
            mentionMeDiscount = null
            return
        }

        viewModelScope.launch(ioDispatcher) {
            // Only nullness is checked; a null id ends the coroutine and leaves mentionMeDiscount
            // unchanged.
            getMentionMeId() ?: return@launch
            getCountries(true)
            mentionMeDiscount = formatMentionMeDiscount()
        }
    }

    fun formatMentionMeDiscount(): String? = if (isFriendReferralEnabled()) {
        // A discount of 0.0 or less, or a null one, gives null; 5.0 is formatted with the discount
        // currency.
        getMentionMeDiscount()?.takeIf { it > 0.0 }?.let { price ->
            priceFormatter.formatPrice(price, getMentionMeDiscountCurrency())
        }
    } else {
        null
    }
}
