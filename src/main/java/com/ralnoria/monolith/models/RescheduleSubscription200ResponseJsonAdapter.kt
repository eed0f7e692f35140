/*
 * Converts between JSON objects and RescheduleSubscription200Response, reading its single data
 * field through the adapter Moshi supplies for the nested type. fromJson records in a bit mask
 * whether the data key appeared. If it did, the constructor is called directly; if not, a
 * synthetic constructor found by reflection applies the property's default and is cached for later
 * calls.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [RescheduleSubscription200Response].
 *
 * @param [moshi] moshi instance used to construct the [JsonAdapter]s for all non-transient
 *  constructor properties of the data class.
 */
class RescheduleSubscription200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RescheduleSubscription200Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<RescheduleSubscription200ResponseData> =
      moshi.adapter(RescheduleSubscription200ResponseData::class.java, emptySet(),"data")

  @Volatile
  private var constructorRef:
      Constructor<RescheduleSubscription200Response>? = null

  override fun toString(): String =
    buildString(55) {
        append("GeneratedJsonAdapter(").append("RescheduleSubscription200Response").append(')')
  }

  override fun fromJson(reader: JsonReader): RescheduleSubscription200Response {
    var data: RescheduleSubscription200ResponseData? = null
    // All bits start set, which marks every defaultable parameter as using its default; bit 0 is
    // cleared once data is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          // There is no null check here, so whatever the data adapter returns, null included, is
          // stored and still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -2, so only an object that contained data takes the direct call; an object
    // without data leaves mask0 at -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RescheduleSubscription200Response(
          data = data,
      )
    } else {
      // There was an absent argument, so fall back to the constructor for nullable types and default primitive values
      var local_constructorRef =
          this.constructorRef
      // The constructor is looked up once and kept in the volatile field; concurrent first calls
      // may each do the lookup, and later calls reuse the stored result.
      if (local_constructorRef == null) {
        @Suppress("UNCHECKED_CAST")
        local_constructorRef = RescheduleSubscription200Response::class.java.getDeclaredConstructor(
            RescheduleSubscription200ResponseData::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        )
        this.constructorRef = local_constructorRef
      }
      // The synthetic constructor takes the value, the mask and a null marker; with mask -1, the
      // data parameter receives its declared default.
      val result = local_constructorRef.newInstance(
          data,
          mask0,
          null,
      )
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: RescheduleSubscription200Response?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
