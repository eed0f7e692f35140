/*
 * Labels the screen or module an occasion came from, as tracked text.
 */
package com.ralnoria.presentation.heap

enum class HeapOccasionOrigin(val value: String) {
    MyOccasions("my occasions"),
    Confirmation("confirmation screen"),
    QuickOccasions("quick occasions screen"),
    QuickOccasionsInspo("quick occasions inspo module"),
    AddOccasionInspo("add occasion inspo module")
}
