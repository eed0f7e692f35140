/*
 * Converts ApiV1UsersCheckEmailRegisteredGet400Response to and from a JSON object with one
 * "errors" array, and hands each element to Moshi's adapter for CodesErrorResponse. fromJson
 * records in a bit mask whether "errors" appeared. It then either calls the constructor directly
 * or uses a reflective defaults constructor cached in constructorRef. toJson always writes the one
 * field.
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
 * A JsonAdapter for [ApiV1UsersCheckEmailRegisteredGet400Response] with Moshi.
 */
public class ApiV1UsersCheckEmailRegisteredGet400ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiV1UsersCheckEmailRegisteredGet400Response>() {
  /**
   * In selectName, "errors" matches index 0 and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfCodesErrorResponseAdapter:
      JsonAdapter<List<CodesErrorResponse>?> =
      moshi.adapter<List<CodesErrorResponse>?>(Types.newParameterizedType(List::class.java,
      CodesErrorResponse::class.java), emptySet(), "errors")

  /**
   * Capacity 66 is 21 prefix characters, 44 class-name characters and one closing parenthesis.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("ApiV1UsersCheckEmailRegisteredGet400Response")
      append(')') }

  @Volatile
  private var constructorRef: Constructor<ApiV1UsersCheckEmailRegisteredGet400Response>? = null

  public override fun fromJson(reader: JsonReader): ApiV1UsersCheckEmailRegisteredGet400Response {
    var errors: List<CodesErrorResponse>? = null
    // With every bit set, every parameter still needs its default. Clearing bit 0 records that
    // "errors" was read, even when its value was JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If "errors" appears twice, the later value replaces the earlier one.
      when(reader.selectName(options)) {
        0 -> {
          errors = nullableListOfCodesErrorResponseAdapter.fromJson(reader)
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
      return ApiV1UsersCheckEmailRegisteredGet400Response(
        errors = errors,
      )
    } else {
      // Reflectively get the constructor and create the instance (slow path)
      val localConstructor: Constructor<ApiV1UsersCheckEmailRegisteredGet400Response> =
          this.constructorRef ?: ApiV1UsersCheckEmailRegisteredGet400Response::class.java.getDeclaredConstructor(
          kotlin.collections.List::class.java,
          kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        // Concurrent first calls may each look up the constructor, and the last write is kept.
        this.constructorRef = it
      }

      // With mask -1 the defaults constructor uses the declared default for errors, and null fills
      // the marker slot.
      return localConstructor.newInstance(
        errors,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV1UsersCheckEmailRegisteredGet400Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    // A null list goes to the list adapter, which writes JSON null.
    nullableListOfCodesErrorResponseAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
