/*
 * Four order states, declared with lowercase constant names.
 */
package com.ralnoria.models

enum class OrderState {
    active, paused, complete, cancelled
}
