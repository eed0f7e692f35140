/*
 * Reads and writes the ApiSkuOrderings wrapper with Moshi, passing the orderings array to a list
 * adapter that decodes each element with the ApiOrdering adapter. fromJson uses a presence bitmask
 * with a single bit and falls back to a cached defaults constructor when the key is absent.
 */
package com.ralnoria.data.datasources.ordering.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSkuOrderingsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSkuOrderings>() {

    private val options: JsonReader.Options = JsonReader.Options.of("orderings")

    private val listOfApiOrderingAdapter: JsonAdapter<List<ApiOrdering>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiOrdering::class.java),
                    emptySet(),
                    "orderings")

    @Volatile
    private var constructorRef: Constructor<ApiSkuOrderings>? = null

    override fun toString(): String {
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("ApiSkuOrderings").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ApiSkuOrderings? {
        var localConstructorRef = constructorRef
        var mask = -1
        var orderings: List<ApiOrdering>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Keys other than orderings are skipped; an explicit null orderings value throws
            // rather than becoming an empty list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderings = listOfApiOrderingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderings", "orderings", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, i.e. orderings was read, so the primary constructor is used
        // directly.
        if (mask == -2) {
            return ApiSkuOrderings(orderings!!)
        } else {
            if (localConstructorRef == null) {
                localConstructorRef = ApiSkuOrderings::class.java.getDeclaredConstructor(List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorRef
            }

            // With orderings absent the mask stays -1, so the defaults constructor receives null
            // and substitutes emptyList().
            val `object` = localConstructorRef.newInstance(orderings, mask, null)
            return `object` as ApiSkuOrderings
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSkuOrderings?) {
        // Null input throws; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("orderings")
            listOfApiOrderingAdapter.toJson(writer, value.orderings)
            writer.endObject()
        }
    }
}
