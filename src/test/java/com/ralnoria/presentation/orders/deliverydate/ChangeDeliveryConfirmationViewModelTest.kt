/*
 * Pins down that the event reported after a delivery change carries the update-all choice that was
 * sent, even when the toggle flips while the save is still suspended. The repository records its
 * flag in updateDelivery and then waits on a CompletableDeferred. That lets the test hold the save
 * open, flip the toggle and release it. One StandardTestDispatcher serves as Main, as the view
 * model's dispatcher and as runTest's scheduler, so the test decides exactly when each step runs.
 */
package com.ralnoria.presentation.orders.deliverydate

import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.models.DomainNextDelivery
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.usecases.delivery.UpdateDelivery
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Moving a subscription delivery (this one or all upcoming) reports the choice that was sent. */
@OptIn(ExperimentalCoroutinesApi::class)
class ChangeDeliveryConfirmationViewModelTest {

    /**
     * StandardTestDispatcher queues work until the scheduler is advanced, which lets the test stop
     * between starting the save and finishing it.
     */
    private val dispatcher = StandardTestDispatcher()

    /**
     * Main is swapped for the test dispatcher before each test and restored afterwards, so code on
     * Main shares the test scheduler.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aToggleWhileTheChangeIsSavedDoesNotChangeWhatIsReported() = runTest(dispatcher) {
        val repository = PendingDeliveryRepository()
        val viewModel = ChangeDeliveryConfirmationViewModel(dispatcher, UpdateDelivery(repository))
        val events = mutableListOf<ChangeDeliveryConfirmationEvent>()
        // The collector runs on an unconfined dispatcher over the same scheduler, so each event is
        // appended as soon as it is emitted. backgroundScope cancels the collector when the body
        // ends.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.event.collect { events += it } }
        val date = LocalDate.of(2030, 3, 14)

        viewModel.rescheduleDelivery(date, deliveryId = 7, shippingOptionId = 3)
        // runCurrent runs the queued rescheduling until it suspends in saved.await. By then the
        // repository has already recorded the flag as false, before the toggle flips.
        testScheduler.runCurrent()
        viewModel.setUpdateAllDeliveries(true)
        // Completing the deferred and advancing until idle lets the view model finish the save and
        // emit its event.
        repository.saved.complete(Unit)
        testScheduler.advanceUntilIdle()

        assertEquals(false, repository.updateAllSent)
        // Both the sent flag and the reported event must say false, the value at the time of
        // sending, not the true set afterwards.
        assertEquals(listOf(ChangeDeliveryConfirmationEvent.UpdatedDeliveryDate(date, false)), events)
    }

    /** Saves a delivery change only once [saved] completes; nothing else is asked of it here. */
    private class PendingDeliveryRepository : DeliveryRepository {
        val saved = CompletableDeferred<Unit>()
        /**
         * Null until updateDelivery is called, so a missing call shows as null rather than false.
         */
        var updateAllSent: Boolean? = null

        override suspend fun updateDelivery(
            deliveryId: Number,
            date: LocalDate?,
            giftMessage: String?,
            shouldUpdateAllDeliveries: Boolean,
            shippingOptionId: Int?,
        ) {
            updateAllSent = shouldUpdateAllDeliveries
            saved.await()
        }

        /**
         * Every other member throws, so any unexpected repository call fails the test.
         */
        override fun serverNowTime(): Date = throw UnsupportedOperationException()
        override fun getReplacementShippingOption(date: LocalDate, shippingOptionId: Int): DomainShippingOption? =
            throw UnsupportedOperationException()
        override fun isDateDeliverable(date: Date, productStartDate: Date?, productEndDate: Date?, shippingOptionId: Int?): Boolean =
            throw UnsupportedOperationException()
        override fun isDateDeliverable(date: Date, product: DomainProduct, shippingOption: DomainShippingOption): Boolean =
            throw UnsupportedOperationException()
        override suspend fun fetchDates(shippingCountryId: Int, filterDate: Date?, postCode: String?, productId: Int) =
            throw UnsupportedOperationException()
        override suspend fun getDeliveryDates(
            skuId: Int, shippingCountryId: Int, daysLimit: Long?, fromDate: LocalDate?, postcode: String?, shippingOptionId: Int?,
        ): List<DomainDeliveryDate> = throw UnsupportedOperationException()
        override suspend fun getNextDelivery(
            shippingCountryId: Int, postCode: String?, product: DomainProduct?, country: String?, startDate: Date?,
            checkIfDeliverable: Boolean?, recipient: DomainRecipient?, checkDefaultToNonFree: Boolean?,
            checkProductsAvailability: Boolean?, forceRefresh: Boolean,
        ): DomainNextDelivery = throw UnsupportedOperationException()
    }
}
