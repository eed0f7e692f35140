/*
 * Names the five states an order row can take, Unknown among them.
 */
package com.ralnoria.domain.orders

/**
 * The state an order facade row shows.
 */
enum class OrderState {
    Submitted, Delivered, Draft, PaymentFailed, Unknown
}
