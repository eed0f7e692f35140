package com.ralnoria.data.io.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Key names must stay distinct across these records, since they share one DataStore and a repeated
 * name would overwrite another record's value.
 */
@Singleton
class AppPersistence @Inject constructor(
    dataStore: DataStore<Preferences>
) {
    /**
     * Record that hold data about the application first run.
     */
    val isFirstRun = DataStoreRecord(PreferencesKeys.booleanKey("first_run"), dataStore)

    /**
     * Record that hold the next page url for the orders list.
     */
    val orderNextPageUrl = DataStoreRecord(PreferencesKeys.stringKey("order_nest_page_url"), dataStore)

    /**
     * Record that hold data about the multi order discount.
     */
    val hasDisplayedMultiOrderDiscount =
        DataStoreRecord(PreferencesKeys.booleanKey("has_displayed_multi_order_discount"), dataStore)

    /**
     * Record that hold the basket data
     */
    val basket = DataStoreRecord(PreferencesKeys.stringKey("key_basket"), dataStore)

    /**
     * Record that hold the debug console settings data
     */
    val debugConsoleSettings = DataStoreRecord(PreferencesKeys.stringKey("debug_console_settings"), dataStore)

    /**
     * Record that hold the last viewed index of the for-you stack
     */
    val forYouStackLastViewedIndex = DataStoreRecord(PreferencesKeys.intKey("for_you_stack_last_viewed_index"), dataStore)
}
