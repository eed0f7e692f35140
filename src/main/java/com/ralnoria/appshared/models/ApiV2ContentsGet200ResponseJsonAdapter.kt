/*
 * Maps ApiV2ContentsGet200Response to and from JSON, passing the object's "data" array through a
 * Moshi list adapter for Contents. Parsing records in mask0 whether "data" was present and uses
 * that to pick a direct or reflective constructor. Writing emits "data" whatever its value.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JsonAdapter for [ApiV2ContentsGet200Response] with Moshi.
 */
public class ApiV2ContentsGet200ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiV2ContentsGet200Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfContentsAdapter: JsonAdapter<List<Contents>?> =
      moshi.adapter<List<Contents>?>(Types.newParameterizedType(List::class.java,
      Contents::class.java), emptySet(), "data")

  /**
   * Sized as 21 + 27 + 1 = 49 characters for the finished string.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiV2ContentsGet200Response")
      append(')') }

  /**
   * Volatile, so a constructor found by one thread is visible to others. It stays null until a
   * response without "data" is parsed.
   */
  @Volatile
  private var constructorRef: Constructor<ApiV2ContentsGet200Response>? = null

  public override fun fromJson(reader: JsonReader): ApiV2ContentsGet200Response {
    var data: List<Contents>? = null
    // For example, {"data":[]} sets mask0 to -2 and takes the direct path, while {} leaves it at
    // -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          data = nullableListOfContentsAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // Non-transient parameters are defined, we can invoke the constructor directly
      return ApiV2ContentsGet200Response(
        data = data,
      )
    } else {
      // Reflectively get the constructor and create the instance (slow path)
      val localConstructor: Constructor<ApiV2ContentsGet200Response> =
          this.constructorRef ?: ApiV2ContentsGet200Response::class.java.getDeclaredConstructor(
          kotlin.collections.List::class.java,
          kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        this.constructorRef = it
      }

      // The arguments match the looked-up signature: the list, the int mask and a null marker.
      return localConstructor.newInstance(
        data,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV2ContentsGet200Response?) {
    // Null values are rejected here, and a nullSafe() wrapper handles them before they reach this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfContentsAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
