/*
 * Reads and writes SkuV3Attributes as a JSON object through Moshi. The four delegate adapters are
 * fetched from the Moshi instance once, at construction, and both directions share them. fromJson
 * gathers each known key into a nullable local and builds the object only after the whole JSON
 * object is consumed. This lets it tell an explicit JSON null from an absent key. toJson writes
 * all eight keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SkuV3AttributesJsonAdapter(
  moshi: Moshi,
): JsonAdapter<SkuV3Attributes>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 7 must keep this
   * order; reordering keys here without renumbering the branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "collection_id", "description", "slug", "is_addon", "single_only", "bundle_only",
      "addon_kind")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "collectionId")

  /**
   * This is the same String type as stringAdapter; only the call sites differ, by accepting a null
   * result for description and addon_kind.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAddon")

  /**
   * The capacity 37 is the result length: 21 characters for the prefix and its parenthesis, 15 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SkuV3Attributes").append(')') }

  override fun fromJson(reader: JsonReader): SkuV3Attributes {
    var name: String? = null
    var collectionId: Int? = null
    var description: String? = null
    var slug: String? = null
    var isAddon: Boolean? = null
    var singleOnly: Boolean? = null
    var bundleOnly: Boolean? = null
    var addonKind: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a required key throws at once; a key seen twice keeps its later value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> collectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionId",
            "collection_id", reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        4 -> isAddon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAddon",
            "is_addon", reader)
        5 -> singleOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singleOnly",
            "single_only", reader)
        6 -> bundleOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundleOnly",
            "bundle_only", reader)
        7 -> addonKind = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null and fails here, in argument order;
    // for example, {"name":"x"} fails on collection_id.
    return SkuV3Attributes(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        collectionId = collectionId ?: throw Util.missingProperty("collectionId", "collection_id",
            reader),
        description = description,
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        isAddon = isAddon ?: throw Util.missingProperty("isAddon", "is_addon", reader),
        singleOnly = singleOnly ?: throw Util.missingProperty("singleOnly", "single_only", reader),
        bundleOnly = bundleOnly ?: throw Util.missingProperty("bundleOnly", "bundle_only", reader),
        addonKind = addonKind
    )
  }

  /**
   * The names description and addon_kind are written even when their values are null; the writer's
   * serializeNulls setting decides whether the null is emitted.
   */
  override fun toJson(writer: JsonWriter, value_: SkuV3Attributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("collection_id")
    intAdapter.toJson(writer, value_.collectionId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("is_addon")
    booleanAdapter.toJson(writer, value_.isAddon)
    writer.name("single_only")
    booleanAdapter.toJson(writer, value_.singleOnly)
    writer.name("bundle_only")
    booleanAdapter.toJson(writer, value_.bundleOnly)
    writer.name("addon_kind")
    nullableStringAdapter.toJson(writer, value_.addonKind)
    writer.endObject()
  }
}
