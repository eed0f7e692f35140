/*
 * Converts JSON objects to and from InvalidRequest, reading an optional "errors" array through a
 * list adapter for InvalidRequestErrorsInner. fromJson skips unknown names and notes in a mask
 * whether "errors" appeared. It then calls the constructor directly or through the defaults
 * constructor, which it caches after the first lookup.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [InvalidRequest].
 */
public class InvalidRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InvalidRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfInvalidRequestErrorsInnerAdapter:
      JsonAdapter<List<InvalidRequestErrorsInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InvalidRequestErrorsInner::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<InvalidRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InvalidRequest)"

  override fun fromJson(reader: JsonReader): InvalidRequest {
    var errors: List<InvalidRequestErrorsInner>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfInvalidRequestErrorsInnerAdapter.fromJson(reader)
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
    // Since InvalidRequest defaults errors to null, {} and {"errors":null} give equal objects,
    // though {} goes through the reflective constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvalidRequest(
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          InvalidRequest::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InvalidRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null errors list is still passed to the list adapter; whether the pair appears depends on
    // the writer's serializeNulls setting.
    writer.name("errors")
    nullableListOfInvalidRequestErrorsInnerAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
