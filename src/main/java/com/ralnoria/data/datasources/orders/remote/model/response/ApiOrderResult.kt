package com.ralnoria.data.datasources.orders.remote.model.response

/**
 * Wrapper data object for jsonApi response and parsing
 * */
interface ApiOrderResult {
    /**
     * Defaults to null, so implementers without meta need not override it.
     */
    fun getMetaData(): Meta? = null
    fun getOrderData(): List<Data>?
    fun getIncludedData(): List<Included>?
}
