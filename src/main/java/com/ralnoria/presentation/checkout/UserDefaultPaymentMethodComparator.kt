/*
 * Sorts payment methods so that those whose id, as a string, equals the given default id come
 * first.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod

internal class UserDefaultPaymentMethodComparator(private val userDefaultPaymentMethodId: String?) : Comparator<ViewPaymentMethod> {
    override fun compare(o1: ViewPaymentMethod, o2: ViewPaymentMethod): Int {
        // The o2 and o1 arguments are swapped so that a match ranks first. A matching o1 and a
        // non-matching o2 give compareValues(false, true), which is negative.
        return compareValues(
            (o2 as? ViewPaymentMethod.IdentifiablePaymentMethod)?.id?.toString() == userDefaultPaymentMethodId,
            (o1 as? ViewPaymentMethod.IdentifiablePaymentMethod)?.id?.toString() == userDefaultPaymentMethodId
        )
    }
}
