/*
 * Reads and writes ResourceData JSON, with attributes of a type T supplied at construction. Moshi
 * supplies a nullable adapter for T and one String adapter, which id and type share. fromJson
 * clears one mask bit per known key it meets and skips unknown keys. When all three keys are
 * present it calls the constructor directly. Otherwise it passes the mask to a cached reflective
 * constructor so the missing fields take their defaults. toJson writes the three names in a fixed
 * order.
 */
package com.ralnoria.data.datasources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResourceDataJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ResourceData<T>>() {
  init {
    // Only types[0] is read, as the type of attributes, so any other count fails at construction.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Indexes 0, 1 and 2 from selectName drive the branches in fromJson, so this order must match
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")
  private val nullableTAdapter: JsonAdapter<T?> = run {
    val type_T = types[0]
    moshi.adapter<T?>(type_T, emptySet(), "attributes")
  }
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ResourceData<T>>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ResourceData").append(')') }

  public override fun fromJson(reader: JsonReader): ResourceData<T>? = reader.run {
    var localAttributes: T? = null
    var localId: String? = null
    var localType: String? = null
    // Bit 0 stands for attributes, bit 1 for id and bit 2 for type. A set bit means the key was
    // not seen.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localAttributes = nullableTAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          localId = nullableStringAdapter.fromJson(reader)
          // 0xfffffffd clears only bit 1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          localType = nullableStringAdapter.fromJson(reader)
          // 0xfffffffb clears only bit 2.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    endObject()
    // 0xfffffff8 has all three low bits cleared. For example, JSON with only "id" and "type"
    // leaves 0xfffffff9. Bit 0 is still set, so that case falls through to the defaults
    // constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      return ResourceData(
        attributes = localAttributes,
        id = localId,
        type = localType
      )
    }
    val localConstructorRef = this@ResourceDataJsonAdapter.constructorRef
    val constructorToUse = if (localConstructorRef == null) {
      // Because T is erased, attributes appears as Any in the signature. It is followed by the two
      // Strings, the Int mask and the marker.
      @Suppress("UNCHECKED_CAST") val tmp = ResourceData::class.java.getDeclaredConstructor(
          Any::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ResourceData<T>>
      // The first successful lookup is cached for all later calls. A repeated lookup under
      // concurrency gives the same constructor.
      this@ResourceDataJsonAdapter.constructorRef = tmp
      tmp
    } else localConstructorRef
    // null as Object are okay when calling varargs reflectively, so suppress warning
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") val instance = constructorToUse.newInstance(
        localAttributes,
        localId,
        localType,
        mask0,
        null
    )
    // Unlike the direct path, this instance is built reflectively, so the constructor applies
    // defaults to fields whose bits stayed set.
    instance
  }

  public override fun toJson(writer: JsonWriter, value_: ResourceData<T>?) {
    // Null is rejected here, so writing null requires nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    // attributes is written through the T adapter, which decides how a null value is emitted.
    nullableTAdapter.toJson(writer, value_.attributes)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
