// Stand-in for play-services-wallet's activity result contract (TaskResultContracts.GetPaymentDataResult,
// ApiTaskResult), see Wallet.kt: a finished task's outcome comes back at once as its status and result.
package com.google.android.gms.wallet.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

open class ApiTaskResult<T>(private val result: T?, private val status: Status) {
    fun getResult(): T? = result
    fun getStatus(): Status = status
}

object TaskResultContracts {
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {
        override fun getSynchronousResult(context: Context, input: Task<PaymentData>) = SynchronousResult<ApiTaskResult<PaymentData>>(
            when {
                input.isSuccessful -> ApiTaskResult(input.result, Status.RESULT_SUCCESS)
                input.isCanceled -> ApiTaskResult(null, Status.RESULT_CANCELED)
                else -> ApiTaskResult<PaymentData>(null, (input.exception as? ApiException)?.status
                    ?: Status(CommonStatusCodes.INTERNAL_ERROR, input.exception?.message))
            }
        ).takeIf { input.isComplete }

        // The client's tasks here have always finished (see Wallet.kt), so no sheet is started to wait for one.
        override fun createIntent(context: Context, input: Task<PaymentData>): Intent =
            throw IllegalStateException("The Google Pay sheet is not available")

        /**
         * The library reads the PaymentData and status from the returned intent; here every result
         * code gives a canceled result.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(null, Status.RESULT_CANCELED)
    }
}
