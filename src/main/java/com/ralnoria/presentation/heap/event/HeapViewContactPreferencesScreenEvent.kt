/*
 * Reports viewing the contact preferences screen, turning each raw preference into a string
 * through the heap conversion extensions. The single pushPref integer feeds two keys,
 * pushDeliveryPreference and pushOccasionPreference, and each goes through its own converter. The
 * opted-out occasions list is collapsed into one string under occasionOptOut. The whole map is
 * rebuilt on every read of params.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.ContentPreferences
import com.ralnoria.presentation.heap.contentPrefsToHeapString
import com.ralnoria.presentation.heap.emailPrefToHeapString
import com.ralnoria.presentation.heap.pushDeliveryPrefToHeapString
import com.ralnoria.presentation.heap.pushOccasionPrefToHeapString
import com.ralnoria.presentation.heap.surveyPrefToHeapString

internal class HeapViewContactPreferencesScreenEvent(
    private val emailPref: Int,
    private val pushPref: Int,
    private val isSurveyEnabled: Boolean,
    private val optedOutOccasions: List<ContentPreferences>
) : HeapEvent() {

    override val eventName: String
        get() = "viewContactPreferencesScreen"

    override val params: Map<String, String>
        get() = mapOf(
            Pair("emailPreference", emailPref.emailPrefToHeapString()),
            Pair("pushDeliveryPreference", pushPref.pushDeliveryPrefToHeapString()),
            Pair("pushOccasionPreference", pushPref.pushOccasionPrefToHeapString()),
            Pair("surveyPreference", isSurveyEnabled.surveyPrefToHeapString()),
            Pair("occasionOptOut", optedOutOccasions.contentPrefsToHeapString())
        )
}
