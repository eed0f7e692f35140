/*
 * Converts ShippingItem to and from a JSON object with Moshi. fromJson walks the object's keys,
 * decodes each known key through a nested adapter obtained from the Moshi instance, and records in
 * a bitmask which keys it saw. toJson writes all six keys in a fixed order. When every key was
 * present, the data class constructor is called directly. Otherwise Kotlin's synthetic defaults
 * constructor is looked up by reflection, cached in constructorRef and given the mask, so absent
 * properties take their declared defaults.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShippingItem>() {
  /**
   * The key order here fixes the index that selectName returns, and that index must match both the
   * when branch and the bit that branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "quantity",
      "main", "categories", "options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "main")

  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  private val nullableShippingItemOptionsAdapter: JsonAdapter<ShippingItemOptions?> =
      moshi.adapter(ShippingItemOptions::class.java, emptySet(), "options")

  @Volatile
  private var constructorRef: Constructor<ShippingItem>? = null

  /**
   * 34 is the exact length of GeneratedJsonAdapter(ShippingItem).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShippingItem").append(')')
    }

  override fun fromJson(reader: JsonReader): ShippingItem {
    var name: String? = null
    var code: String? = null
    var quantity: Int? = null
    var main: Boolean? = null
    var categories: List<String?>? = null
    var options: ShippingItemOptions? = null
    // All bits start set, and bit i is cleared when the key at index i is read, even if its value
    // is null, so a bit that is still set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          main = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          categories = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          options = nullableShippingItemOptionsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, which means all six keys appeared.
    if (mask0 == 0xffffffc0.toInt()) {
      return ShippingItem(
        name = name,
        code = code,
        quantity = quantity,
        main = main,
        categories = categories,
        options = options
      )
    }
    // Example: if only name and code were read, mask0 is 0xfffffffc; bits 2 to 5 stay set, so
    // quantity through options take their declared defaults, and the final null argument fills the
    // marker parameter.
    val localConstructor: Constructor<ShippingItem> = this.constructorRef ?:
        ShippingItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        ShippingItemOptions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    val result = localConstructor.newInstance(
        name,
        code,
        quantity,
        main,
        categories,
        options,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ShippingItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("main")
    nullableBooleanAdapter.toJson(writer, value_.main)
    writer.name("categories")
    nullableListOfStringAdapter.toJson(writer, value_.categories)
    writer.name("options")
    nullableShippingItemOptionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
