// Stand-in for com.google.android.gms:play-services-wallet (Google Pay's client: Wallet, PaymentsClient, the
// requests and PaymentData), which no registry here serves; called by Stripe's Google Pay launchers. Readiness is
// read from the request (a card method allowed; the device's wallet holds a card, as a Google Pay user's does); the payment sheet
// needs Google Pay's servers, which nothing stands in for, so loadPaymentData fails as the client does offline.
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

object Wallet {
    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient(context, options)

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

class IsReadyToPayRequest private constructor(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(JSONObject(json))
    }
}

class PaymentDataRequest private constructor(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(JSONObject(json))
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentData(json)
    }
}

/**
 * This stub never reads options.environment, whereas the Google Pay client uses it to choose
 * between test and production.
 */
open class PaymentsClient(val context: Context, val options: Wallet.WalletOptions) {
    open fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> {
        val methods = request.json.optJSONArray("allowedPaymentMethods")
        val card = (0 until (methods?.length() ?: 0)).any { methods!!.optJSONObject(it)?.optString("type") == "CARD" }
        return Tasks.forResult(card)
    }

    open fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.NETWORK_ERROR, "Google Pay can't be reached")))
}
