/*
 * JvmName makes Java callers reach this tag constant through the TrackedEventKt class.
 */
@file:JvmName("TrackedEventKt")

package com.ralnoria.tracking.model

const val TRACKED_EVENT_TAG = "TrackedEvent"
