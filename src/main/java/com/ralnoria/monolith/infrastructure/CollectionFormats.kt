/*
 * Lets a list travel as one query value by joining its items into comma-separated text.
 */
package com.ralnoria.monolith.infrastructure

/**
 * Query values that stand for a list. Retrofit sends a @Query value through toString(), so each
 * class joins its items with the separator of its format.
 */
class CollectionFormats {

    /**
     * For example, CSVParams("a", "b") is sent as "a,b".
     */
    class CSVParams(val params: List<String>) {

        constructor(vararg params: String) : this(listOf(*params))

        override fun toString(): String {
            return params.joinToString(",")
        }
    }
}
