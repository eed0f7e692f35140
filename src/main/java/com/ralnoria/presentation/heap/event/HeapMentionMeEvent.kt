package com.ralnoria.presentation.heap.event

class HeapMentionMeEvent : HeapEvent() {
    /**
     * The name starts with a capital letter, unlike the other event names here.
     */
    override val eventName: String
        get() = "MentionMe"
}
