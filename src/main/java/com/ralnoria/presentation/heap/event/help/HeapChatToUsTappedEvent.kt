/*
 * Reports a "chatToUs" tap, overriding only the event name.
 */
package com.ralnoria.presentation.heap.event.help

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapChatToUsTappedEvent : HeapEvent() {
    override val eventName
        get() = "chatToUs"
}
