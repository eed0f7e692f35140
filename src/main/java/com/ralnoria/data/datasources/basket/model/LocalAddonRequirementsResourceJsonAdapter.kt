/*
 * Converts LocalAddonRequirementsResource to and from a JSON object with the keys min, max and
 * defaultAddonId. Reading starts every field at null and matches each key by its position in
 * options. Unknown keys are skipped, so missing or extra keys leave fields null instead of
 * failing, and a repeated key keeps its last value. Writing always emits all three names and
 * passes null values to the shared nullable Int adapter.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LocalAddonRequirementsResourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalAddonRequirementsResource>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is min, 1 is max and 2 is
   * defaultAddonId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "defaultAddonId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "min")

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("LocalAddonRequirementsResource").append(')')
     }

  public override fun fromJson(reader: JsonReader): LocalAddonRequirementsResource {
    var min: Int? = null
    var max: Int? = null
    var defaultAddonId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = nullableIntAdapter.fromJson(reader)
        1 -> max = nullableIntAdapter.fromJson(reader)
        2 -> defaultAddonId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalAddonRequirementsResource(
        min = min,
        max = max,
        defaultAddonId = defaultAddonId,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalAddonRequirementsResource?) {
    // A null top-level value is rejected here; wrapping the adapter with nullSafe() handles it
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.name("defaultAddonId")
    nullableIntAdapter.toJson(writer, value_.defaultAddonId)
    writer.endObject()
  }
}
