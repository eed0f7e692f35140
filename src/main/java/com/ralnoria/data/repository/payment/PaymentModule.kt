/*
 * Dagger module that supplies PaymentRepositoryImpl wherever PaymentRepository is injected.
 */
package com.ralnoria.data.repository.payment

import com.ralnoria.repository.PaymentRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface PaymentModule {

    @Binds
    @Singleton
    fun bindPaymentRepository(
        paymentRepositoryImpl: PaymentRepositoryImpl,
    ): PaymentRepository
}
