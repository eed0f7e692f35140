/*
 * Makes Dagger supply one scoped PaymentMethodRepositoryImpl wherever a PaymentMethodRepository is
 * injected.
 */
package com.ralnoria.data.cards

import com.ralnoria.payment_method.repository.PaymentMethodRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface PaymentMethodModule {
    @Binds
    @Singleton
    fun bindPaymentMethodRepository(
        paymentMethodRepositoryImpl: PaymentMethodRepositoryImpl
    ): PaymentMethodRepository
}
