/*
 * Converts PurchaseResponseIncluded to and from a JSON object, delegating each field to an adapter
 * taken from the Moshi instance at construction. fromJson reads keys in any order and skips
 * unknown ones. A bit mask records which defaulted fields appeared. When both appeared it calls
 * the plain constructor; otherwise it calls the cached default-arguments constructor so that
 * missing fields take their defaults. toJson always writes all four keys in a fixed order.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PurchaseResponseIncludedJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseResponseIncluded>() {
  /**
   * selectName returns the index in this list, 0 to 3, or -1 for any other key, and the when
   * branches rely on this order.
   */
  private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "attributes", "relationships")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<PurchaseResponseIncluded.Type?> =
      moshi.adapter(PurchaseResponseIncluded.Type::class.java, emptySet(), "type")

  private val attributesAdapter: JsonAdapter<PurchaseResponseIncludedAttributes?> =
      moshi.adapter(PurchaseResponseIncludedAttributes::class.java, emptySet(), "attributes")

  private val relationshipsAdapter: JsonAdapter<OrderV3Relationships?> =
      moshi.adapter(OrderV3Relationships::class.java, emptySet(), "relationships")

  /**
   * Filled on the first reflective lookup; concurrent first calls may each look it up, but they
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseResponseIncluded>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PurchaseResponseIncluded").append(')')
  }

  override fun fromJson(reader: JsonReader): PurchaseResponseIncluded {
    reader.beginObject()
    var id: Int? = null
    var type: PurchaseResponseIncluded.Type? = null
    var attributes: PurchaseResponseIncludedAttributes? = null
    var relationships: OrderV3Relationships? = null
    // All bits start set, and bit 2 or bit 3 is cleared once attributes or relationships is read.
    // A bit still set later tells the constructor to use that field's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> type = typeAdapter.fromJson(reader)
        2 -> {
          attributes = attributesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          relationships = relationshipsAdapter.fromJson(reader)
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
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both defaulted keys were read; the bits
    // for id and type are never touched.
    if (mask0 == 0xfffffff3.toInt()) {
      return PurchaseResponseIncluded(
        id = id,
        type = type,
        attributes = attributes,
        relationships = relationships
      )
    }
    var localConstructor: Constructor<PurchaseResponseIncluded>? =
        this.constructorRef
    if (localConstructor == null) {
      localConstructor = PurchaseResponseIncluded::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          PurchaseResponseIncluded.Type::class.java,
          PurchaseResponseIncludedAttributes::class.java, OrderV3Relationships::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Example: if only attributes is present, mask0 is 0xfffffffb and bit 3 is still set, so
    // relationships gets its default null. The trailing null fills the marker parameter.
    return localConstructor.newInstance(id, type, attributes, relationships, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseResponseIncluded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    relationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}
