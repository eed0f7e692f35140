/*
 * Converts the reschedule-preview response, an object with a single "data" key holding a list of
 * entries. fromJson hands the array to a list adapter built from the entry type, which applies the
 * entry adapter to each element. It then builds the response directly or through a cached
 * default-filling constructor, depending on whether "data" appeared.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionReschedulePreviewV2200ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionReschedulePreviewV2200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
    )

    /**
     * This adapter is built from the parameterized type
     * List<SubscriptionReschedulePreviewV2200ResponseDataInner>, so each array element goes
     * through the entry's own adapter.
     */
    private val
        nullableListOfSubscriptionReschedulePreviewV2200ResponseDataInnerAdapter:
        JsonAdapter<List<SubscriptionReschedulePreviewV2200ResponseDataInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SubscriptionReschedulePreviewV2200ResponseDataInner::class.java,
            ),
            emptySet(),
            "data",
        )

    @Volatile
    private var constructorRef: Constructor<SubscriptionReschedulePreviewV2200Response>? = null
    
    override fun fromJson(reader: JsonReader): SubscriptionReschedulePreviewV2200Response {
        var data: List<SubscriptionReschedulePreviewV2200ResponseDataInner>? = null
        // Only bit 0 is tracked; it is cleared once "data" is read, including when its value is
        // JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                data = nullableListOfSubscriptionReschedulePreviewV2200ResponseDataInnerAdapter.fromJson(
                    reader,
                    )
                mask0 = mask0 and 1.inv()
            }

            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // 0xfffffffe means "data" was present, so the given value, even null, is passed directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return SubscriptionReschedulePreviewV2200Response(
                data = data,
            )
        }

        // If "data" was missing, mask bit 0 stays set and the synthetic constructor supplies the
        // property's declared default instead of null.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            val constructor = SubscriptionReschedulePreviewV2200Response::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            this.constructorRef = constructor
            localConstructorRef = constructor
        }
        return localConstructorRef.newInstance(
            data,
            mask0,
            null,
        )
    }

    /**
     * The "data" name is always emitted, and the list adapter writes each element in order.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionReschedulePreviewV2200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfSubscriptionReschedulePreviewV2200ResponseDataInnerAdapter.toJson(
            writer,
            value_.data,
        )
        writer.endObject()
    }

    /**
     * 64 is the exact length: the 21-character prefix, the 42-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("SubscriptionReschedulePreviewV2200Response").append(
            ')',
            )
    }
}
