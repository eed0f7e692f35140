/*
 * Converts between JSON objects and ApplyCodeToPurchase200ResponseIncludedInner values with Moshi,
 * delegating each field to an adapter fetched once from the Moshi instance passed in. fromJson
 * reads names in any order into locals and uses a bitmask to record whether relationships was
 * present. It then builds the value either directly or through a cached reflective constructor
 * that fills in defaults. toJson writes the four fields back in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ADAPTER FOR [ApplyCodeToPurchase200ResponseIncludedInner] */
class ApplyCodeToPurchase200ResponseIncludedInnerJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyCodeToPurchase200ResponseIncludedInner>() {

  /**
   * selectName returns the position of a matched name in this list, so the order here must match
   * the branch numbers 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes",
      "relationships")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<ApplyCodeToPurchase200ResponseIncludedInner.Type> =
      moshi.adapter(ApplyCodeToPurchase200ResponseIncludedInner.Type::class.java, emptySet(),
      "type")

  private val skuV3AttributesAdapter: JsonAdapter<SkuV3Attributes> = moshi.adapter(SkuV3Attributes::class.java, emptySet(),
      "attributes")

  private val nullableOrderV3RelationshipsAdapter: JsonAdapter<OrderV3Relationships?> =
      moshi.adapter(OrderV3Relationships::class.java, emptySet(), "relationships")

  @Volatile
  private var constructorRef: Constructor<ApplyCodeToPurchase200ResponseIncludedInner>? = null

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("ApplyCodeToPurchase200ResponseIncludedInner").append(')') }

  override fun fromJson(reader: JsonReader): ApplyCodeToPurchase200ResponseIncludedInner {
    var id: String? = null
    var type: ApplyCodeToPurchase200ResponseIncludedInner.Type? = null
    var attributes: SkuV3Attributes? = null
    var relationships: OrderV3Relationships? = null
    // Each set bit marks a constructor parameter that should take its default; bit 3 stands for
    // relationships, the fourth parameter, so -1 means every default is still pending.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here at once, while an absent field
          // fails only after the object is read, through missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          attributes = skuV3AttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        }
        3 -> {
          relationships = nullableOrderV3RelationshipsAdapter.fromJson(reader)
          // Clear the default bit so the read relationships value is used.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If relationships appeared, -1 and 0xfffffff7 leaves only bit 3 cleared, so the mask equals
    // 0xfffffff7 and the plain constructor gets every value read; if it was absent, the mask stays
    // -1 and the else branch runs.
    if (mask0 == 0xfffffff7.toInt()) {
      return ApplyCodeToPurchase200ResponseIncludedInner(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        relationships = relationships
      )
    } else {
      // The defaults constructor takes the four values plus the bitmask and a marker argument, and
      // uses the declared default for each parameter whose bit is set.
      val localConstructor: Constructor<ApplyCodeToPurchase200ResponseIncludedInner> = this.constructorRef ?:
          ApplyCodeToPurchase200ResponseIncludedInner::class.java.getDeclaredConstructor(String::class.java,
          ApplyCodeToPurchase200ResponseIncludedInner.Type::class.java, SkuV3Attributes::class.java,
          OrderV3Relationships::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        relationships,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApplyCodeToPurchase200ResponseIncludedInner?) {
    // A null value is rejected rather than written as JSON null, so callers that need nullable
    // output must wrap this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    skuV3AttributesAdapter.toJson(writer, value_.attributes)
    // The name is always written; a null relationships becomes JSON null, or the pair is dropped
    // when the writer does not serialize nulls.
    writer.name("relationships")
    nullableOrderV3RelationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}
