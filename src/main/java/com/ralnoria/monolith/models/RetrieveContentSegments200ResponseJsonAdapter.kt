/*
 * Converts RetrieveContentSegments200Response to and from a JSON object whose only recognised key
 * is "data", a list handled by a nested list adapter. fromJson records in a bit mask whether
 * "data" appeared. It then builds the model with the plain constructor, or, when the key was
 * absent, with a defaults constructor found by reflection and cached for later calls. toJson
 * always writes the "data" key and hands the value, null or not, to the same list adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveContentSegments200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveContentSegments200Response>() {
  /**
   * selectName returns the index of a matching name in this table, so index 0 means "data", and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data")

  /**
   * The element adapter for RetrieveContentSegments200ResponseDataInner is looked up through the
   * same Moshi instance once, when this adapter is built.
   */
  private val nullableListOfRetrieveContentSegments200ResponseDataInnerAdapter:
      JsonAdapter<List<RetrieveContentSegments200ResponseDataInner>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          RetrieveContentSegments200ResponseDataInner::class.java), emptySet(), "data")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; a race can only repeat the
   * lookup and store an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RetrieveContentSegments200Response>? = null

  /**
   * Capacity 56 is the exact result length: 21 for "GeneratedJsonAdapter(", 34 for the class name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("RetrieveContentSegments200Response").append(')')
  }

  override fun fromJson(reader: JsonReader): RetrieveContentSegments200Response {
    var data: List<RetrieveContentSegments200ResponseDataInner>? = null
    // Starts with every bit set, meaning every constructor parameter is missing; only bit 0 is
    // used here.
    var mask0 = -1
    var reader0: JsonReader = reader
    reader0.beginObject()
    while (reader0.hasNext()) {
      when (reader0.selectName(options)) {
        0 -> {
          data = nullableListOfRetrieveContentSegments200ResponseDataInnerAdapter.fromJson(reader0)
          // Bit 0 cleared: "data" was present.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader0.skipName()
          reader0.skipValue()
        }
      }
    }
    reader0.endObject()
    // -2 means "data" was present, even as JSON null, so the plain constructor receives what was
    // read; a repeated key leaves the last value in data.
    if (mask0 == -2) {
      return RetrieveContentSegments200Response(
          data = data
      )
    }
    // Missing fields: use the synthetic defaults constructor.
    val localConstructor: Constructor<RetrieveContentSegments200Response> = this.constructorRef
        ?: RetrieveContentSegments200Response::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing the mask lets the constructor apply the declared default for parameter 0, and the
    // trailing null fills the marker slot.
    return localConstructor.newInstance(data, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RetrieveContentSegments200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null list actually appears in the output is decided by the writer's serializeNulls
    // setting.
    writer.name("data")
    nullableListOfRetrieveContentSegments200ResponseDataInnerAdapter.toJson(writer, value_.data)

    writer.endObject()
  }
}
