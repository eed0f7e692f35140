/*
 * Pairs an error with its trackHeap flag, which defaults to true.
 */
package com.ralnoria.ui.pay.cards

data class ErrorDialogData(val exception: Exception, val trackHeap: Boolean = true)
