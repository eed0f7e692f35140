/*
 * Maps ResourceObject<T> to a JSON object whose only recognised member is "data", handing that
 * member to a Moshi adapter for ResourceData<T> built from the single type argument. fromJson
 * records in a bit mask whether "data" appeared and uses it to pick the plain constructor or the
 * one that applies defaults. toJson writes the same one-member shape.
 */
package com.ralnoria.data.datasources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResourceObjectJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ResourceObject<T>>() {
  /**
   * Runs before the property initializers below, so a wrong type-argument count fails with
   * IllegalArgumentException before types[0] is read.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableResourceDataOfTNullableAnyAdapter: JsonAdapter<ResourceData<T>?> =
      moshi.adapter(Types.newParameterizedType(ResourceData::class.java,
      types[0]), emptySet(), "data")

  /**
   * Found once by reflection, then reused by later reads that lack "data".
   */
  @Volatile
  private var constructorRef: Constructor<ResourceObject<T>>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ResourceObject").append(')')
  }

  override fun fromJson(reader: JsonReader): ResourceObject<T> {
    var data: ResourceData<T>? = null

    reader.beginObject()
    // Bit 0 is cleared when "data" is read, even if its value is JSON null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableResourceDataOfTNullableAnyAdapter.fromJson(reader)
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
    // Input {"data":{...}} gives 0xfffffffe and a direct call. Input {} leaves the mask at -1, so
    // the reflective constructor applies the declared default for data.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResourceObject<T>(
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResourceObject<T>> =
          this.constructorRef ?:
              (ResourceObject::class.java.getDeclaredConstructor(ResourceData::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ResourceObject<T>>).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResourceObject<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableResourceDataOfTNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
