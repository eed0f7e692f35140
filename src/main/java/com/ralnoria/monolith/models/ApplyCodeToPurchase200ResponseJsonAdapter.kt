/*
 * Converts between JSON objects and ApplyCodeToPurchase200Response values with Moshi. data is read
 * through the PurchaseV3 adapter, and included through a list adapter whose elements go through
 * the included-inner adapter. fromJson tracks in a bitmask whether included appeared, then calls
 * the plain constructor or a cached reflective one that fills in the default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ADAPTER FOR [ApplyCodeToPurchase200Response] */
class ApplyCodeToPurchase200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyCodeToPurchase200Response>() {

  /**
   * The indexes 0 and 1 that selectName returns map to data and included in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "included")

  private val purchaseV3Adapter: JsonAdapter<PurchaseV3> = moshi.adapter(PurchaseV3::class.java,
      emptySet(), "data")

  /**
   * Built from a parameterized List type so that Moshi knows the element type; it yields null when
   * included is JSON null.
   */
  private val nullableListOfApplyCodeToPurchase200ResponseIncludedInnerAdapter:
      JsonAdapter<List<ApplyCodeToPurchase200ResponseIncludedInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApplyCodeToPurchase200ResponseIncludedInner::class.java), emptySet(), "included")

  @Volatile
  private var constructorRef: Constructor<ApplyCodeToPurchase200Response>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ApplyCodeToPurchase200Response").append(')') }

  override fun fromJson(reader: JsonReader): ApplyCodeToPurchase200Response {
    var data: PurchaseV3? = null
    var included: List<ApplyCodeToPurchase200ResponseIncludedInner>? = null
    // Bit 1 stands for included, the second constructor parameter, and a set bit asks for its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data fails here at once, while a missing data fails after endObject in
          // either construction branch.
          data = purchaseV3Adapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        1 -> {
          included = nullableListOfApplyCodeToPurchase200ResponseIncludedInnerAdapter.fromJson(reader)
          // Clear the default bit so the read included value is used.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If included was present, -1 and 0xfffffffd gives exactly 0xfffffffd and the plain
    // constructor runs; otherwise the mask stays -1 and included takes its default.
    if (mask0 == 0xfffffffd.toInt()) {
      return ApplyCodeToPurchase200Response(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        included = included
      )
    } else {
      val localConstructor: Constructor<ApplyCodeToPurchase200Response> = this.constructorRef ?:
          ApplyCodeToPurchase200Response::class.java.getDeclaredConstructor(PurchaseV3::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        data ?: throw Util.missingProperty("data_", "data", reader),
        included,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApplyCodeToPurchase200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    purchaseV3Adapter.toJson(writer, value_.data)
    // included is always named; a null list is written as null, or the pair is dropped depending
    // on how the writer handles nulls.
    writer.name("included")
    nullableListOfApplyCodeToPurchase200ResponseIncludedInnerAdapter.toJson(writer,
        value_.included)
    writer.endObject()
  }
}
