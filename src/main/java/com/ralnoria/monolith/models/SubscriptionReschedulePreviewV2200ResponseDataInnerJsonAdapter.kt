/*
 * Converts a reschedule-preview entry to and from a JSON object with four string keys. fromJson
 * matches each key by index and records in a bit mask which keys it saw, then uses either the
 * plain constructor or a cached default-filling one. toJson writes all four keys in a fixed order
 * through the same shared nullable string adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionReschedulePreviewV2200ResponseDataInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionReschedulePreviewV2200ResponseDataInner>() {
    /**
     * The order of these keys sets the indexes that selectName returns, so the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "old_delivery_date",
        "new_delivery_date",
        "delivery_date_from",
        "rescheduled_at",
    )

    /**
     * One adapter serves all four fields because they share the String? type; the last argument
     * labels the field in lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "oldDeliveryDate",
    )

    @Volatile
    private var constructorRef:
        Constructor<SubscriptionReschedulePreviewV2200ResponseDataInner>? = null
    
    override fun fromJson(reader: JsonReader): SubscriptionReschedulePreviewV2200ResponseDataInner {
        var oldDeliveryDate: kotlin.String? = null
        var newDeliveryDate: kotlin.String? = null
        var deliveryDateFrom: kotlin.String? = null
        var rescheduledAt: kotlin.String? = null
        // Every bit starts set, and reading a key clears its bit (1, 2, 4, 8), so a bit still set
        // means that property takes its default. A repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                oldDeliveryDate = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }

            1 -> {
                newDeliveryDate = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }

            2 -> {
                deliveryDateFrom = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }

            3 -> {
                rescheduledAt = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 8.inv()
            }

            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Example: all four keys clear bits 0 to 3, giving 0xfffffff0, so the primary constructor
        // runs. With only old_delivery_date and rescheduled_at, the mask is 0xfffffff6 and the
        // path below runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return SubscriptionReschedulePreviewV2200ResponseDataInner(
                oldDeliveryDate = oldDeliveryDate,
                newDeliveryDate = newDeliveryDate,
                deliveryDateFrom = deliveryDateFrom,
                rescheduledAt = rescheduledAt,
            )
        }

        // The synthetic constructor takes the values, the mask and a marker, and gives each
        // still-flagged property its default. It is looked up once and cached, and concurrent
        // first calls store equivalent results.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            val constructor = SubscriptionReschedulePreviewV2200ResponseDataInner::class.java.getDeclaredConstructor(
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            this.constructorRef = constructor
            localConstructorRef = constructor
        }
        return localConstructorRef.newInstance(
            oldDeliveryDate,
            newDeliveryDate,
            deliveryDateFrom,
            rescheduledAt,
            mask0,
            null,
        )
    }

    /**
     * A null top-level value is rejected; null fields go to the string adapter, and whether they
     * are written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionReschedulePreviewV2200ResponseDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("old_delivery_date")
        nullableStringAdapter.toJson(writer, value_.oldDeliveryDate)
        writer.name("new_delivery_date")
        nullableStringAdapter.toJson(writer, value_.newDeliveryDate)
        writer.name("delivery_date_from")
        nullableStringAdapter.toJson(writer, value_.deliveryDateFrom)
        writer.name("rescheduled_at")
        nullableStringAdapter.toJson(writer, value_.rescheduledAt)
        writer.endObject()
    }

    /**
     * The capacity of 73 is the exact length: 21 for the prefix, 51 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("SubscriptionReschedulePreviewV2200ResponseDataInner").append(')')
    }
}
