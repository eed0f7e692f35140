/*
 * Converts between UpgradeDowngradeSubscriptionRequest and a JSON object with the single key
 * sku_id, which maps to the property skuId. Unknown keys are skipped, and sku_id must be present
 * and non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpgradeDowngradeSubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpgradeDowngradeSubscriptionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku_id")

  /**
   * Int::class.java is the primitive int type, so the value is read as an int; a fraction or a
   * number outside the Int range is rejected.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
    kotlin.collections.emptySet(), "skuId")

  /**
   * Capacity 57 equals 20 + 35 + 2 characters.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter").append('(')
      .append("UpgradeDowngradeSubscriptionRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UpgradeDowngradeSubscriptionRequest {
    var skuId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> skuId = intAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("skuId", "sku_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"sku_id": 7} this returns skuId 7; for {} it throws missingProperty.
    return UpgradeDowngradeSubscriptionRequest(
      skuId = skuId ?: throw Util.missingProperty("skuId", "sku_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: UpgradeDowngradeSubscriptionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku_id")
    intAdapter.toJson(writer, value_.skuId)
    writer.endObject()
  }
}
