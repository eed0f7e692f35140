/*
 * Converts the 422 response wrapper, which holds a single optional errors list, to and from JSON.
 * Each list element is handed to the error-entry adapter that Moshi resolves for that type.
 * fromJson uses the same seen-key mask as the entry adapter, with one bit for errors.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AdminTriggerDpdUkTracking422ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminTriggerDpdUkTracking422Response>() {
  /**
   * The capacity 58 is 21 prefix characters, plus 36 of class name, plus 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("AdminTriggerDpdUkTracking422Response").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * The parameterized List type lets Moshi build a list adapter whose element adapter is looked up
   * for the error-entry class.
   */
  private val nullableListOfAdminTriggerDpdUkTracking422ResponseErrorsInnerAdapter:
      JsonAdapter<List<AdminTriggerDpdUkTracking422ResponseErrorsInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AdminTriggerDpdUkTracking422ResponseErrorsInner::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<AdminTriggerDpdUkTracking422Response>? = null

  public override fun fromJson(reader: JsonReader): AdminTriggerDpdUkTracking422Response {
    var errors: List<AdminTriggerDpdUkTracking422ResponseErrorsInner>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors =
              nullableListOfAdminTriggerDpdUkTracking422ResponseErrorsInnerAdapter.fromJson(reader)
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
    // The value 0xfffffffe means errors was present, even as null, so the normal constructor
    // receives it directly. An object without the key keeps mask -1 and goes to the
    // default-argument constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return AdminTriggerDpdUkTracking422Response(
        errors = errors,
      )
    } else {
      // The constructor is looked up once by reflection and kept in constructorRef for later
      // calls. Bit 0 still being set makes it use the default for errors.
      val localConstructor = this.constructorRef ?:
          AdminTriggerDpdUkTracking422Response::class.java.getDeclaredConstructor(List::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          errors,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AdminTriggerDpdUkTracking422Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfAdminTriggerDpdUkTracking422ResponseErrorsInnerAdapter.toJson(writer,
        value_.errors)
    writer.endObject()
  }
}
