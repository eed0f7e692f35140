/*
 * Runs the email discount sign-up and exposes its progress as Compose-observable state. signUp
 * first sets Loading and registers the email through the API client. If that succeeds, it requests
 * pricing with the stored discount code and shipping country, and the flow ends in Registered or
 * in Error holding whichever failure came first.
 */
package com.ralnoria.presentation.products.email_discount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.ralnoria.api.APIClient
import com.ralnoria.common.BWPreferences
import com.ralnoria.model.Basket
import com.ralnoria.ui.custom.BWProgressDialog
import javax.inject.Inject

class EmailDiscountViewModel @Inject constructor(private val apiClient: APIClient) : ViewModel() {
  /**
   * Starts at Pending, and every read and write of state goes through this holder, so composables
   * that read state recompose on each change.
   */
  private val stateHolder: MutableState<EmailDiscountState> = mutableStateOf(EmailDiscountState.Pending)

  var state: EmailDiscountState
    get() {
      return this.stateHolder.value;
    }
    private set(`value`: EmailDiscountState) {
      this.stateHolder.value = `value`;
    }

  fun signUp(emailData: EmailDiscountViewModel.EmailData) {
    state = EmailDiscountState.Loading;
    this.apiClient.registerEmail(emailData.email, emailData.emailPref, emailData.methodOfConsent, emailData.location, emailData.consentCopy) { error, _ ->
      if (error != null) {
        state = EmailDiscountState.Error(error);
      } else {
        // Refresh pricing so the newly registered email discount is applied
        this.apiClient.getPricing(BWPreferences.getEmailDiscountCode(), Basket.isEmpty(), emailData.email, null, null, null, BWPreferences.getShippingCountryId()) { pricingError, _ ->
          BWProgressDialog.hide();
          // A pricing failure still gives Error even though registration succeeded, and hide is
          // called before either outcome is set.
          state = if (pricingError != null) EmailDiscountState.Error(pricingError) else EmailDiscountState.Registered;
        }
      }
    }
  }

  data class EmailData(
    val email: String,
    val emailPref: Number,
    val methodOfConsent: String,
    val location: String,
    val consentCopy: String,
  )
}
