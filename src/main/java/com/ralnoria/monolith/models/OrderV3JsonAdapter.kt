/*
 * Converts JSON objects to and from OrderV3 with Moshi, handing each of the four fields to its own
 * adapter fetched once from the Moshi instance. Reading takes keys in any order, skips unknown
 * ones, and then builds OrderV3 in one of two ways. It uses the regular constructor when
 * "relationships" appeared, and the defaults constructor otherwise. The cached reflective
 * constructor is the only state kept between calls.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class OrderV3JsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderV3>() {
  /**
   * selectName returns each key's index here, from 0 for "id" to 3 for "relationships", matching
   * the when branches below, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "attributes",
      "relationships")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<OrderV3.Type> =
      moshi.adapter(OrderV3.Type::class.java, emptySet(), "type")

  private val orderV3AttributesAdapter: JsonAdapter<OrderV3Attributes> =
      moshi.adapter(OrderV3Attributes::class.java, emptySet(), "attributes")

  private val nullableOrderV3RelationshipsAdapter: JsonAdapter<OrderV3Relationships?> =
      moshi.adapter(OrderV3Relationships::class.java, emptySet(), "relationships")

  /**
   * Volatile so a constructor stored by one thread is seen by the others; threads that race may
   * each look it up, but all of them store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrderV3>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("OrderV3").append(')') }

  override fun fromJson(reader: JsonReader): OrderV3 {
    var id: String? = null
    var type: OrderV3.Type? = null
    var attributes: OrderV3Attributes? = null
    var relationships: OrderV3Relationships? = null
    // Bit 3 stands for relationships, the fourth constructor parameter; it starts set and is
    // cleared only when that key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here at once, while an absent key fails later
          // at missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          attributes = orderV3AttributesAdapter.fromJson(reader) ?: throw unexpectedNull("attributes", "attributes", reader)
        }
        3 -> {
          relationships = nullableOrderV3RelationshipsAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so "relationships": null yields a
          // null field rather than the default.
          mask = mask and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is present, mask is 0xFFFFFFF7 and the direct call runs; if it is absent, mask
    // stays -1, so the defaults constructor sees bit 3 set and uses the declared default for
    // relationships.
    return if (mask == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OrderV3(
          id = id ?: throw missingProperty("id", "id", reader),
          type = type ?: throw missingProperty("type", "type", reader),
          attributes = attributes ?: throw missingProperty("attributes", "attributes",
              reader),
          relationships = relationships
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderV3> = this.constructorRef ?:
          OrderV3::class.java.getDeclaredConstructor(String::class.java,
          OrderV3.Type::class.java, OrderV3Attributes::class.java,
          OrderV3Relationships::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          type ?: throw missingProperty("type", "type", reader),
          attributes ?: throw missingProperty("attributes", "attributes", reader),
          relationships,
          mask,
          null
      )
    }
  }

  /**
   * All four keys are written in this fixed order; null input throws, so nullable positions need
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: OrderV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    orderV3AttributesAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    nullableOrderV3RelationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}
