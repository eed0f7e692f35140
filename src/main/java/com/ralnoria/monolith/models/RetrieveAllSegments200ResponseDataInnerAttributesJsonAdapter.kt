/*
 * Converts segment attributes between JSON and the data class through Moshi. Reading stores each
 * known key in a local and records in a bit mask which keys appeared. It then calls the plain
 * constructor, or, if any key is absent, Kotlin's default-argument constructor, found by
 * reflection and cached. Writing emits all seven keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class RetrieveAllSegments200ResponseDataInnerAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetrieveAllSegments200ResponseDataInnerAttributes>() {
  /**
   * The capacity 71 is the exact length: 21 characters for the prefix, 49 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("RetrieveAllSegments200ResponseDataInnerAttributes").append(')')
    }

  /**
   * The index of each name here is its branch number in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_segment",
      "control_group_percentage",
      "description",
      "name",
      "slug",
      "weight",
      "excluded_tags")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "contentSegment")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "controlGroupPercentage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "weight")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "excludedTags")

  @Volatile
  private var constructorRef: Constructor<RetrieveAllSegments200ResponseDataInnerAttributes>? = null

  public override fun fromJson(reader: JsonReader):
      RetrieveAllSegments200ResponseDataInnerAttributes {
    var contentSegment: Boolean? = null
    var controlGroupPercentage: BigDecimal? = null
    var description: String? = null
    var name: String? = null
    var slug: String? = null
    var weight: Int? = null
    var excludedTags: List<String>? = null
    // Bit i stands for option i. The value -1 starts with every bit set, meaning every property
    // still takes its default, and each key that is read clears its bit.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          contentSegment = nullableBooleanAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit. Since the default is null, the
          // value is null either way. A repeated key overwrites the earlier value.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          controlGroupPercentage = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          excludedTags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All seven properties were present: no defaults needed.
    if (mask0 == 0xffffff80.toInt()) {
      return RetrieveAllSegments200ResponseDataInnerAttributes(
        contentSegment = contentSegment,
        controlGroupPercentage = controlGroupPercentage,
        description = description,
        name = name,
        slug = slug,
        weight = weight,
        excludedTags = excludedTags,
      )
    }
    // The parameter types are the seven properties, then an Int mask and the default-constructor
    // marker, which is the layout of Kotlin's synthetic default-argument constructor.
    val localConstructor: Constructor<RetrieveAllSegments200ResponseDataInnerAttributes> =
        this.constructorRef ?:
        RetrieveAllSegments200ResponseDataInnerAttributes::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each set bit in mask0 makes the constructor substitute that property's default. The trailing
    // null fills the marker slot.
    return localConstructor.newInstance(
      contentSegment,
      controlGroupPercentage,
      description,
      name,
      slug,
      weight,
      excludedTags,
      mask0,
      null,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: RetrieveAllSegments200ResponseDataInnerAttributes?) {
    // This adapter does not accept null, so a caller that wants null written must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_segment")
    nullableBooleanAdapter.toJson(writer, value_.contentSegment)
    writer.name("control_group_percentage")
    nullableBigDecimalAdapter.toJson(writer, value_.controlGroupPercentage)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("excluded_tags")
    nullableListOfStringAdapter.toJson(writer, value_.excludedTags)
    writer.endObject()
  }
}
