/*
 * Converts JSON objects to and from InlineObject, whose only member is an optional "errors" array
 * decoded by a list adapter for InlineObjectErrorsInner. fromJson skips unknown names and notes in
 * a mask whether "errors" appeared. It builds directly when the member was present and otherwise
 * uses the defaults constructor, found once and cached.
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
 * JsonAdapter for [InlineObject].
 */
public class InlineObjectJsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfInlineObjectErrorsInnerAdapter: JsonAdapter<List<InlineObjectErrorsInner>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      InlineObjectErrorsInner::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<InlineObject>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InlineObject)"

  override fun fromJson(reader: JsonReader): InlineObject {
    var errors: List<InlineObjectErrorsInner>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfInlineObjectErrorsInnerAdapter.fromJson(reader)
          // Assigned rather than and-ed because errors is the only parameter, which clears bit 0
          // exactly as mask0 and 0xfffffffe would.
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
    // An object without "errors", such as {}, keeps mask -1 and goes to the defaults constructor,
    // so InlineObject's declared default applies instead of null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InlineObject(
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          InlineObject::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InlineObject?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfInlineObjectErrorsInnerAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
