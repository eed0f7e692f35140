/*
 * Contract for turning a JSON string into a value of type T.
 */
package com.ralnoria.data

interface Parser<T> {
    fun parse(json: String): T
}
