/*
 * Converts Data to and from JSON with Moshi, matching the three known keys by their index in
 * options and passing each value to a nullable child adapter. fromJson records in a bit mask which
 * keys it saw. If every key was present it calls the primary constructor; otherwise it calls
 * Data's defaults constructor through reflection, cached in constructorRef. toJson always writes
 * all three keys, nulls included.
 */
package com.ralnoria.data.datasources.reason.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * Name order fixes the 0, 1 and 2 branches in fromJson, so reordering these names would swap
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")
    private val nullableAttributesAdapter: JsonAdapter<Attributes?> = moshi.adapter<Attributes?>(Attributes::class.java, emptySet(), "attributes")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * Set on the first partial object; volatile so other threads see it, and a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        // Starts with all bits set, and each key read clears its bit, so any bit still set marks a
        // parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        var attributes: Attributes? = null
        var id: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    attributes = this.nullableAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields present: no defaults needed.
        return if (mask0 == 7.inv()) {
            Data(
                attributes = attributes,
                id = id,
                type = type
            )
        } else {
            // Example: if only id arrived, mask0 is -1 with bit 1 cleared, so bits 0 and 2 tell
            // the constructor to default attributes and type.
            val localConstructor: Constructor<Data> = this.constructorRef ?: Data::class.java.getDeclaredConstructor(Attributes::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                attributes,
                id,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        this.nullableAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
