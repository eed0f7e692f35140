/*
 * Converts PurchaseV3RelationshipsCode to and from JSON, handing the data value to a nullable
 * adapter from Moshi. fromJson reads one object and clears mask bit 0 when the data key appears.
 * The mask then chooses the direct constructor or the cached reflective one that applies the null
 * default. toJson always emits the data key.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3RelationshipsCodeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseV3RelationshipsCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3RelationshipsCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * This adapter is declared nullable, so a JSON null for data is accepted instead of throwing.
   */
  private val nullablePurchaseV3RelationshipsCodeDataAdapter:
      JsonAdapter<PurchaseV3RelationshipsCodeData?> =
      moshi.adapter<PurchaseV3RelationshipsCodeData>(PurchaseV3RelationshipsCodeData::class.java,
      kotlin.collections.emptySet(), "data")

  // Cached constructor taking the defaults mask, used when not every property was read.
  @Volatile
  private var constructorRef: Constructor<PurchaseV3RelationshipsCode>? = null

  override fun toString(): String {
    // 49 equals 21 prefix characters, plus 27 for the class name, plus one parenthesis.
    return buildString(49) {
        append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsCode").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsCode? {
    var mask0 = -1
    var `data`: PurchaseV3RelationshipsCodeData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = nullablePurchaseV3RelationshipsCodeDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} mask0 stays -1, so bit 0 stays set and the reflective constructor substitutes the
    // default. For {"data":null} the mask becomes 0xfffffffe and the direct call is made.
    return if (mask0 == 0xfffffffe.toInt()) {
      PurchaseV3RelationshipsCode(
        `data` = `data`,
      )
    } else {
      // The constructor is looked up once with the data type, an int mask and the marker type,
      // then stored for later calls.
      val localConstructor: Constructor<PurchaseV3RelationshipsCode> = this.constructorRef ?:
          PurchaseV3RelationshipsCode::class.java.getDeclaredConstructor(PurchaseV3RelationshipsCodeData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          `data`,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseV3RelationshipsCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullablePurchaseV3RelationshipsCodeDataAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }
}
