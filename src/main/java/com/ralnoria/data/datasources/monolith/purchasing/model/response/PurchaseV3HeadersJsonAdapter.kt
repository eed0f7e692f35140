/*
 * Converts PurchaseV3Headers to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object, stores the token when its key appears and records that in a bit mask. The mask
 * then picks either the plain constructor or a reflective one that fills in defaults. toJson
 * always writes the single key.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseV3HeadersJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3Headers>() {
  /**
   * selectName returns 0 for this key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("http_x_purchase_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "purchaseToken")

  // Cached constructor taking the defaults mask, used when not every property was read.
  @Volatile
  private var constructorRef: Constructor<PurchaseV3Headers>? = null

  override fun toString(): String {
    // Capacity 39 is the exact text length: 21 for the prefix, 17 for the class name and 1 for the
    // closing parenthesis.
    return buildString(39) {
        append("GeneratedJsonAdapter(").append("PurchaseV3Headers").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PurchaseV3Headers? {
    var mask0 = -1
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          purchaseToken = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks the token as read, so -1 becomes 0xfffffffe, even when the JSON
          // value itself is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only if the key was seen. An absent key leaves mask0 at -1, so the
    // default-filling constructor runs and gives a null token here as well.
    return if (mask0 == 0xfffffffe.toInt()) {
      PurchaseV3Headers(
        purchaseToken = purchaseToken,
      )
    } else {
      val localConstructor: Constructor<PurchaseV3Headers> = this.constructorRef ?:
          PurchaseV3Headers::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          purchaseToken,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseV3Headers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("http_x_purchase_token")
    nullableStringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }
}
