/*
 * Reads and writes ResourceArray JSON for an element type T that is supplied at construction. The
 * single entry in types becomes T, and Moshi is asked for an adapter of List<ResourceData<T>> with
 * it. fromJson reads only the "data" key and skips every other key. A bit mask records whether
 * "data" appeared. If it did, the class constructor is called directly; otherwise a reflective
 * constructor that fills in defaults is looked up once and kept in constructorRef.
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

class ResourceArrayJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ResourceArray<T>>() {
  init {
    // types[0] is used as T below, so any other count fails with IllegalArgumentException when the
    // adapter is built.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * selectName gives 0 for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")
  private val nullableListOfResourceDataOfTAdapter: JsonAdapter<List<ResourceData<T>>?> = run {
    val type_T = types[0]
    val type_T_data =
        Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(ResourceData::class.java, type_T))
    moshi.adapter<List<ResourceData<T>>?>(type_T_data, emptySet(), "data")
  }

  @Volatile
  private var constructorRef: Constructor<ResourceArray<T>>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ResourceArray").append(')') }

  public override fun fromJson(reader: JsonReader): ResourceArray<T>? = reader.run {
    var localData: List<ResourceData<T>>? = null
    // All bits set means every parameter takes its default. Reading a field clears its bit.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localData = nullableListOfResourceDataOfTAdapter.fromJson(reader)
          // -1 and 0xfffffffe gives 0xfffffffe. A JSON null for "data" still clears the bit, so
          // the field is counted as read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    endObject()
    // The mask still equals -1 only when "data" was absent. In that case the defaults constructor
    // below is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return ResourceArray(
        data = localData
      )
    }
    val localConstructorRef = this@ResourceArrayJsonAdapter.constructorRef
    val constructorToUse = if (localConstructorRef == null) {
      // Looks up the constructor that takes the fields plus an Int mask and a marker. Each set
      // mask bit makes it use that field's default value.
      @Suppress("UNCHECKED_CAST") val tmp = ResourceArray::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ResourceArray<T>>
      // @Volatile makes the cached reference visible to other threads. Two threads may both do the
      // lookup, but they get the same constructor.
      this@ResourceArrayJsonAdapter.constructorRef = tmp
      tmp
    } else localConstructorRef
    // null as Object are okay when calling varargs reflectively, so suppress warning
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") val instance = constructorToUse.newInstance(
        localData,
        mask0,
        null
    )
    instance
  }

  public override fun toJson(writer: JsonWriter, value_: ResourceArray<T>?) {
    // Null is rejected here, so writing null requires wrapping the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The "data" name is always written. When the list is null, the writer's null setting decides
    // whether the pair appears.
    writer.name("data")
    nullableListOfResourceDataOfTAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
