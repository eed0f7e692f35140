/*
 * Bubble slide-in duration in milliseconds, also used for the onReady delay.
 */
@file:JvmName("ChatControllerKt")

package com.ralnoria.presentation.chat

const val BUBBLE_ANIMATION_LENGTH = 400L
