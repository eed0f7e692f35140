/*
 * Module-internal event naming the change-password screen view, with no parameters of its own.
 */
package com.ralnoria.presentation.heap.event

internal class HeapViewChangePasswordScreenEvent : HeapEvent() {

    override val eventName: String
        get() = "viewChangePasswordScreen"
}
