/*
 * Maps Data to and from a JSON object with attributes, id, relationships and type keys. fromJson
 * passes the nested objects to Attributes and Relationships adapters supplied by Moshi, and both
 * strings to one String adapter. It marks each key it reads in a bitmask and uses that mask to
 * pick the plain constructor or the reflective defaults constructor. toJson writes the four keys
 * in declaration order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  /**
   * Capacity 26 is 21 prefix characters, four for the name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(")
      append("Data")
      append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id",
      "relationships", "type")

  private val nullableAttributesAdapter: JsonAdapter<Attributes?> = moshi.adapter(Attributes::class.java,
      emptySet(), "attributes")

  /**
   * Serves both id and type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableRelationshipsAdapter: JsonAdapter<Relationships?> = moshi.adapter(Relationships::class.java,
      emptySet(), "relationships")

  /**
   * Reused across calls once found; a racing lookup only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun fromJson(reader: JsonReader): Data? {
    var result: Data? = null
    // Bits 0 to 3 stand for attributes, id, relationships and type, in that order. Each read
    // clears its bit even when the value is JSON null.
    var mask0 = -1
    // Temporary variables for nullable properties
    var attributes: Attributes? = null
    var id: String? = null
    var relationships: Relationships? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes = nullableAttributesAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          relationships = nullableRelationshipsAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits were cleared. Example: {"id":"7","type":"x"} clears bits 1
    // and 3, leaving 0xfffffff5. attributes and relationships then fall back to Attributes() and
    // Relationships(), while id and type keep the values that were read.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = Data(attributes, id, relationships, type)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(Attributes::class.java, String::class.java,
          Relationships::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          attributes,
          id,
          relationships,
          type,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    // A null Data is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("relationships")
    nullableRelationshipsAdapter.toJson(writer, value_.relationships)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
