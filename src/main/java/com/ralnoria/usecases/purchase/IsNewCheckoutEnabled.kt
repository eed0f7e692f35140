/*
 * Decides whether the new checkout is on by reading two remote feature flags in turn and combining
 * them.
 */
package com.ralnoria.usecases.purchase

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetNewCheckoutFeatureFlag
import javax.inject.Inject

class IsNewCheckoutEnabled @Inject constructor(
    private val getNewCheckoutFeatureFlag: GetNewCheckoutFeatureFlag,
    private val getCheckoutIterationFeatureFlag: GetCheckoutIterationFeatureFlag,
) {

    suspend operator fun invoke(): Result<Boolean> {
        // A failure from either lookup is returned at once, so the iteration flag is never read
        // when this one fails.
        val rawNewCheckout = getNewCheckoutFeatureFlag()
            .getOrElse { exception -> return Result.failure(exception) }
        val rawCheckoutIteration = getCheckoutIterationFeatureFlag()
            .getOrElse { exception -> return Result.failure(exception) }

        // True when either flag is a variant; for example, a non-variant new-checkout flag with a
        // variant iteration flag yields true.
        return Result.success(rawNewCheckout.isVariant() || rawCheckoutIteration.isVariant())
    }
}
