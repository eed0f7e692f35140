/*
 * Converts between JSON objects and RescheduleSubscription200ResponseData, whose four string
 * fields are all required. One shared string adapter reads and writes every field. fromJson
 * rejects an explicit null as soon as it is read, and once the object closes it rejects any field
 * that never appeared. toJson writes the four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [RescheduleSubscription200ResponseData].
 *
 * @param [moshi] moshi instance used to construct the [JsonAdapter]s for all non-transient
 *  constructor properties of the data class.
 */
class RescheduleSubscription200ResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RescheduleSubscription200ResponseData>() {
  /**
   * selectName returns indices in this order, so 0 is old_delivery_date and 3 is rescheduled_at;
   * reordering these names means reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("old_delivery_date",
        "new_delivery_date",
        "delivery_date_from",
        "rescheduled_at")

  /**
   * One adapter serves all four fields, since they share the String type and have no qualifier
   * annotations (the empty set).
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "oldDeliveryDate"
    )

  /**
   * The capacity 59 is the exact length: 21 for the prefix, 37 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String =
    buildString(59) {
        append("GeneratedJsonAdapter(").append("RescheduleSubscription200ResponseData").append(')')
  }

  override fun fromJson(reader: JsonReader): RescheduleSubscription200ResponseData {
    reader.beginObject()
    var oldDeliveryDate: String? = null
    var newDeliveryDate: String? = null
    var deliveryDateFrom: String? = null
    var rescheduledAt: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          oldDeliveryDate = stringAdapter.fromJson(reader)
          if (oldDeliveryDate == null) {
              // A key that is present with a JSON null fails here with unexpectedNull, which is a
              // different error from the missingProperty raised below for an absent key.
              throw Util.unexpectedNull(
                  "oldDeliveryDate", "old_delivery_date", reader
              )
          }
        }

        1 -> {
          newDeliveryDate = stringAdapter.fromJson(reader)
          if (newDeliveryDate == null) {
              throw Util.unexpectedNull(
                  "newDeliveryDate", "new_delivery_date", reader
              )
          }
        }

        2 -> {
          deliveryDateFrom = stringAdapter.fromJson(reader)
          if (deliveryDateFrom == null) {
              throw Util.unexpectedNull(
                  "deliveryDateFrom", "delivery_date_from", reader
              )
          }
        }

        3 -> {
          rescheduledAt = stringAdapter.fromJson(reader)
          if (rescheduledAt == null) {
              throw Util.unexpectedNull(
                  "rescheduledAt", "rescheduled_at", reader
              )
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched key is dropped together with its whole value, nested or not, so extra
          // fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A variable still null here means its key never appeared, because explicit nulls have already
    // thrown; a repeated key simply overwrites the earlier value.
    if (oldDeliveryDate == null) {
      throw Util.missingProperty("oldDeliveryDate", "old_delivery_date", reader)
    }
    if (newDeliveryDate == null) {
      throw Util.missingProperty("newDeliveryDate", "new_delivery_date", reader)
    }
    if (deliveryDateFrom == null) {
      throw Util.missingProperty("deliveryDateFrom", "delivery_date_from", reader)
    }
    if (rescheduledAt == null) {
      throw Util.missingProperty("rescheduledAt", "rescheduled_at", reader)
    }
    return RescheduleSubscription200ResponseData(
        oldDeliveryDate = oldDeliveryDate,
        newDeliveryDate = newDeliveryDate,
        deliveryDateFrom = deliveryDateFrom,
        rescheduledAt = rescheduledAt,
    )
  }

  /**
   * The output key order is fixed no matter how the input was ordered; a null value must be
   * handled by a nullSafe wrapper, not by this method.
   */
  override fun toJson(writer: JsonWriter, value_: RescheduleSubscription200ResponseData?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("old_delivery_date")
    stringAdapter.toJson(writer, value_.oldDeliveryDate)
    writer.name("new_delivery_date")
    stringAdapter.toJson(writer, value_.newDeliveryDate)
    writer.name("delivery_date_from")
    stringAdapter.toJson(writer, value_.deliveryDateFrom)
    writer.name("rescheduled_at")
    stringAdapter.toJson(writer, value_.rescheduledAt)
    writer.endObject()
  }
}
