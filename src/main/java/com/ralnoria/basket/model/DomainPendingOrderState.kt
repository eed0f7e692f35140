package com.ralnoria.basket.model

/**
 * States of a pending order, each with its string value.
 */
enum class DomainPendingOrderState(val value: String) {
    /**
     * Constant names are lowerCamel, while value holds the snake_case string form.
     */
    paymentFailed("payment_failed"),
    pending("pending"),
    payment("payment"),
    validationFailed("validation_failed"),
    complete("complete"),
    validation("validation"),
}
