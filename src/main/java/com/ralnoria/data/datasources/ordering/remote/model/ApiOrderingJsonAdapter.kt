/*
 * Reads and writes ApiOrdering as JSON with Moshi, using int, list-of-int and string adapters
 * obtained once from the Moshi instance. fromJson records in a bitmask which of the five keys
 * appeared, then calls either the primary constructor or, if any key was missing, a reflective
 * defaults constructor cached across calls.
 */
package com.ralnoria.data.datasources.ordering.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiOrderingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOrdering>() {

    /**
     * Key order fixes the indices selectName returns: 0 is id through 4 is user_segment_id,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "sku_ids",
            "type",
            "type_value",
            "user_segment_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Integer::class.java), emptySet(),
            "skuIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Cached reflective constructor; volatile so a lookup made on one thread is seen by others,
     * and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiOrdering>? = null

    override fun toString(): String {
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(").append("ApiOrdering").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ApiOrdering? {
        var localConstructorRef = constructorRef
        var id  = 0
        // All bits start set; reading a field clears its bit (id 1, sku_ids 2, type 4, type_value
        // 8, user_segment_id 16), so bits still set mark absent keys.
        var mask = -1
        var skuIds: List<Int>? = null
        var type: String? = null
        var typeValue: String? = null
        var userSegmentId = 0
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their value; a JSON null for a
            // known key throws instead of taking the default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                                    "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    skuIds =
                            listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuIds",
                                    "sku_ids", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                                    "type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    typeValue =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeValue",
                                    "type_value", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    userSegmentId =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userSegmentId",
                                    "user_segment_id", reader)
                    mask = mask and 16.inv()
                }
            }
        }

        reader.endObject()
        // With all five keys present the low five bits are cleared, leaving 31.inv() (-32), and
        // the non-null assertions hold because every nullable local was assigned.
        if (mask == 31.inv()) {
            return ApiOrdering(id, skuIds!!, type!!, typeValue!!, userSegmentId)
        } else {
            if (localConstructorRef == null) {
                // Kotlin's synthetic defaults constructor takes the five values, the mask and a
                // marker; it substitutes the declared default for each parameter whose mask bit is
                // set.
                localConstructorRef = ApiOrdering::class.java.getDeclaredConstructor(Int::class.java, List::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorRef
            }

            // E.g. JSON with only id and type gives mask -6, so skuIds, typeValue and
            // userSegmentId take their defaults even though null or 0 is passed here.
            val `object` = localConstructorRef.newInstance(id, skuIds, type, typeValue, userSegmentId, mask, null)
            return `object` as ApiOrdering
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiOrdering?) {
        // Null is rejected rather than written as JSON null; callers wanting that must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("sku_ids")
            listOfIntAdapter.toJson(writer, value.skuIds)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("type_value")
            stringAdapter.toJson(writer, value.typeValue)
            writer.name("user_segment_id")
            intAdapter.toJson(writer, value.userSegmentId)
            writer.endObject()
        }
    }
}
