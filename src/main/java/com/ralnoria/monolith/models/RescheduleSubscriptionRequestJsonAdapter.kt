/*
 * Converts between JSON objects and RescheduleSubscriptionRequest, which has a required date
 * string and an optional trigger enum. fromJson rejects a null or absent date and records in a bit
 * mask whether the trigger key appeared. When the trigger key appeared, the constructor is called
 * directly; otherwise a cached synthetic constructor fills the trigger with its default of null.
 * toJson always writes both keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [RescheduleSubscriptionRequest].
 *
 * @param [moshi] moshi instance used to construct the [JsonAdapter]s for all non-transient
 *  constructor properties of the data class.
 */
class RescheduleSubscriptionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RescheduleSubscriptionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rescheduled_at_date",
        "reschedule_trigger_event")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "rescheduledAtDate"
    )

  private val rescheduleTriggerEventAdapter: JsonAdapter<RescheduleSubscriptionRequest.RescheduleTriggerEvent> =
      moshi.adapter(RescheduleSubscriptionRequest.RescheduleTriggerEvent::class.java, emptySet(),
          "rescheduleTriggerEvent"
      )

  @Volatile
  private var constructorRef:
      Constructor<RescheduleSubscriptionRequest>? = null

  override fun toString(): String =
    buildString(51) {
        append("GeneratedJsonAdapter(").append("RescheduleSubscriptionRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): RescheduleSubscriptionRequest {
    var rescheduledAtDate: String? = null
    var rescheduleTriggerEvent:
        RescheduleSubscriptionRequest.RescheduleTriggerEvent? = null

    // Only bit 1, for the trigger parameter, is ever cleared; the date has no default, so its
    // presence is checked through null rather than through the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              rescheduledAtDate = stringAdapter.fromJson(reader)
              // An explicit JSON null for the date fails here, while an absent date fails later
              // with missingProperty.
              if (rescheduledAtDate == null) {
                  throw Util.unexpectedNull(
                      "rescheduledAtDate", "rescheduled_at_date", reader
                  )
              }
            }

        1 -> {
              rescheduleTriggerEvent = rescheduleTriggerEventAdapter.fromJson(reader)
              // The bit is cleared whatever the enum adapter returns, so a trigger key that is
              // present, even with a null value, leads to the direct constructor path.
              mask0 = mask0 and 0xfffffffd.toInt()
            }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -3: for {"rescheduled_at_date":"x","reschedule_trigger_event":"paused"} the
    // mask becomes -3 and the direct call runs, but without the trigger key it stays -1 and the
    // reflective branch runs.
    return if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RescheduleSubscriptionRequest(
        rescheduledAtDate = rescheduledAtDate ?: throw Util.missingProperty("rescheduledAtDate", "rescheduled_at_date", reader),
        rescheduleTriggerEvent = rescheduleTriggerEvent,
      )
    } else {
      // There was an absent argument, so fall back to the constructor for nullable types and default primitive values
      var local_constructorRef =
          this.constructorRef
      if (local_constructorRef == null) {
        // The parameter types must match the synthetic constructor in order: the two properties,
        // an int mask, then the default-constructor marker.
        @Suppress("UNCHECKED_CAST")
        local_constructorRef = RescheduleSubscriptionRequest::class.java.getDeclaredConstructor(
            String::class.java,
            RescheduleSubscriptionRequest.RescheduleTriggerEvent::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        )
        this.constructorRef = local_constructorRef
      }
      // The date is checked for absence here as well, because the mask carries no information
      // about it.
      val result = local_constructorRef.newInstance(
          rescheduledAtDate ?: throw Util.missingProperty("rescheduledAtDate",
          "rescheduled_at_date", reader),
          rescheduleTriggerEvent,
          mask0,
          null,
      )
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: RescheduleSubscriptionRequest?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("rescheduled_at_date")
    stringAdapter.toJson(writer, value_.rescheduledAtDate)
    writer.name("reschedule_trigger_event")
    // The trigger key is written even when its value is null; whether a null then appears in the
    // output depends on the enum adapter and the writer's null settings.
    rescheduleTriggerEventAdapter.toJson(writer, value_.rescheduleTriggerEvent)
    writer.endObject()
  }
}
