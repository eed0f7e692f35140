/*
 * Declares pausing and resuming a subscription by order id; neither call returns a value, so each
 * takes a Response.
 */
package com.ralnoria.api

interface SubscriptionApi {
    fun pauseSubscription(orderId: Number, response: Response)

    fun resumeSubscription(orderId: Number, response: Response)
}
