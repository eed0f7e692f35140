package com.ralnoria.data.io.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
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
    val isFirstRun = DataStoreRecord(booleanPreferencesKey("first_run"), dataStore)

    /**
     * Record that hold the next page url for the orders list.
     */
    val orderNextPageUrl = DataStoreRecord(stringPreferencesKey("order_nest_page_url"), dataStore)

    /**
     * Record that hold data about the multi order discount.
     */
    val hasDisplayedMultiOrderDiscount =
        DataStoreRecord(booleanPreferencesKey("has_displayed_multi_order_discount"), dataStore)

    /**
     * Record that hold the basket data
     */
    val basket = DataStoreRecord(stringPreferencesKey("key_basket"), dataStore)

    /**
     * Record that hold the debug console settings data
     */
    val debugConsoleSettings = DataStoreRecord(stringPreferencesKey("debug_console_settings"), dataStore)

    /**
     * Record that hold the last viewed index of the for-you stack
     */
    val forYouStackLastViewedIndex = DataStoreRecord(intPreferencesKey("for_you_stack_last_viewed_index"), dataStore)
}
