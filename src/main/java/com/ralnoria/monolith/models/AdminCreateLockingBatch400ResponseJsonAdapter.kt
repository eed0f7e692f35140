/*
 * Converts the error response wrapper, whose single key errors holds a list that Moshi's list
 * adapter reads and writes for the error entry type. fromJson keeps one mask bit to tell a missing
 * errors key from a present one, and toJson always writes that single name.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminCreateLockingBatch400ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdminCreateLockingBatch400Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * Built from a parameterized List type so that each element goes through the error entry's own
   * adapter.
   */
  private val nullableListOfAdminCreateLockingBatch400ResponseErrorsInnerAdapter:
      JsonAdapter<List<AdminCreateLockingBatch400ResponseErrorsInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AdminCreateLockingBatch400ResponseErrorsInner::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<AdminCreateLockingBatch400Response>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdminCreateLockingBatch400Response)"

  override fun fromJson(reader: JsonReader): AdminCreateLockingBatch400Response {
    var errors: List<AdminCreateLockingBatch400ResponseErrorsInner>? = null
    // Bit 0 clears when errors is read, even as null, so a value of 0xfffffffe means the key was
    // present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors =
              nullableListOfAdminCreateLockingBatch400ResponseErrorsInnerAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded with their values, so extra fields never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return AdminCreateLockingBatch400Response(
        errors = errors
      )
    }
    // Reached only when errors was absent. Bit 0 stays set in the mask, so the constructor applies
    // the property's default. The constructor is cached after the first lookup.
    val localConstructorRef = this.constructorRef ?:
        AdminCreateLockingBatch400Response::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorRef.newInstance(
        errors,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdminCreateLockingBatch400Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfAdminCreateLockingBatch400ResponseErrorsInnerAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
