/*
 * Reports a change of contact preferences, turning each raw setting into a text value through
 * extension functions from the heap package.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.ContentPreferences
import com.ralnoria.presentation.heap.contentPrefsToHeapString
import com.ralnoria.presentation.heap.emailPrefToHeapString
import com.ralnoria.presentation.heap.pushDeliveryPrefToHeapString
import com.ralnoria.presentation.heap.pushOccasionPrefToHeapString
import com.ralnoria.presentation.heap.surveyPrefToHeapString

class HeapContactPreferencesChangedEvent(
    private val emailPref: Int,
    private val pushPref: Int,
    private val isSurveyEnabled: Boolean,
    private val optedOutOccasions: List<ContentPreferences>
) : HeapEvent() {

    override val eventName: String
        get() = "contactPreferencesChanged"

    /**
     * The single push setting feeds two parameters, pushDeliveryPreference and
     * pushOccasionPreference, each converted by its own function; the list of opted-out occasions
     * becomes one string.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "emailPreference" to emailPref.emailPrefToHeapString(),
            "pushDeliveryPreference" to pushPref.pushDeliveryPrefToHeapString(),
            "pushOccasionPreference" to pushPref.pushOccasionPrefToHeapString(),
            "surveyPreference" to isSurveyEnabled.surveyPrefToHeapString(),
            "occasionOptOut" to optedOutOccasions.contentPrefsToHeapString()
        )

}
