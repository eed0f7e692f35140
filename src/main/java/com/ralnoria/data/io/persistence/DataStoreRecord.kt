/*
 * Reads and writes one key of a Preferences DataStore. Every read goes through the live flow, so a
 * one-shot read returns what an observer sees at that moment, and every write goes through an
 * atomic edit.
 */
package com.ralnoria.data.io.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One value of the app's DataStore, under its key. Setting null removes it.
 */
class DataStoreRecord<T>(
    private val key: Preferences.Key<T>,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Emits on every change to the store, including changes to other keys, and yields null while
     * this key is absent.
     */
    val live: Flow<T?> = dataStore.data.map { it[key] }

    suspend fun getOrNull(): T? = live.first()

    suspend fun get(default: T): T = getOrNull() ?: default

    suspend fun set(value: T?) {
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    suspend fun clear() = set(null)
}
