/*
 * Converts between ApiOrders instances and JSON objects with the keys data, included and meta. The
 * constructor fetches one typed child adapter per property from the Moshi instance. fromJson reads
 * the keys in any order and records which ones appeared in a bit mask. It then builds ApiOrders
 * either directly or through the Kotlin default-argument constructor, so that absent keys take
 * their defaults. toJson writes the three keys back in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ApiOrdersJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOrders>() {

    override fun toString(): String = "GeneratedJsonAdapter(ApiOrders)"

    /**
     * Position in this list is what selectName returns, and the when branches and mask bits in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "included", "meta")

    private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")

    private val nullableListOfIncludedAdapter: JsonAdapter<List<Included>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Included::class.java), emptySet(), "included")

    private val nullableMetaAdapter: JsonAdapter<Meta?> =
        moshi.adapter(Meta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<ApiOrders>? = null

    override fun fromJson(reader: JsonReader): ApiOrders = reader.run {
        // Starts with every bit set; bits 0, 1 and 2 are cleared when data, included and meta are
        // read, even if the JSON value is null, so an explicit null is kept rather than replaced
        // by a default.
        var _mask = -1
        var data: List<Data>? = null
        var included: List<Included>? = null
        var meta: Meta? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    data = nullableListOfDataAdapter.fromJson(this)
                    _mask = _mask and 0xfffffffe.toInt()
                }

                1 -> {
                    included = nullableListOfIncludedAdapter.fromJson(this)
                    _mask = _mask and 0xfffffffd.toInt()
                }

                2 -> {
                    meta = nullableMetaAdapter.fromJson(this)
                    _mask = _mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // 0xfffffff8 is -1 with its low three bits cleared, so the direct call needs all three
        // keys. Example: only data and meta leaves 0xfffffffa, bit 1 still set, so the reflective
        // call gives included its default.
        @Suppress("KotlinConstantConditions")
        return if (_mask == 0xfffffff8.toInt()) {
            // All parameters were read, call the constructor directly
            ApiOrders(data, included, meta)
        } else {
            // Reflectively invoke constructor
            @Suppress("DEPRECATION")
            val localConstructor = constructorRef ?: ApiOrders::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Meta::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Values go in parameter order, then the mask and a null marker; any parameter whose
            // mask bit is still set gets its default instead.
            localConstructor.newInstance(
                data,
                included,
                meta,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiOrders?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("data")
            nullableListOfDataAdapter.toJson(this, value_.data)
            name("included")
            nullableListOfIncludedAdapter.toJson(this, value_.included)
            name("meta")
            nullableMetaAdapter.toJson(this, value_.meta)
            endObject()
        }
    }
}
