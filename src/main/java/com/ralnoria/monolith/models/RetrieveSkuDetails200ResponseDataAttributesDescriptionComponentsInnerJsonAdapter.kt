/*
 * Reads and writes one description component as a JSON object whose four keys are all required.
 * fromJson matches each key by its index in a fixed option list and passes the value to the Kind
 * enum adapter or to a shared String adapter. It skips unknown keys and builds the object only
 * after the whole object has been read. toJson writes the same four keys back.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.internal.Util

/** Converts JSON strings to/from [RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner] instances.  */
class RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInnerJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) :
    com.squareup.moshi.JsonAdapter<RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner>() {
  /**
   * The order here sets the index that selectName returns (0 kind, 1 background_colour, 2 icon, 3
   * description), so reordering breaks the when branches below.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
  "kind", 
        "background_colour", 
        "icon", 
        "description"
  )
        private val kindAdapter: com.squareup.moshi.JsonAdapter<RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner.Kind> = moshi.adapter(RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner.Kind::class.java, emptySet(), "kind")
      /**
       * background_colour, icon and description all share this one String adapter.
       */
      private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "backgroundColour")
      
  

  override fun toString(): String = buildString(91) {
    append("GeneratedJsonAdapter(").append("RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner").append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner {
  reader.beginObject()
  // A null here means the key has not been seen yet; if a key repeats, the later value overwrites
  // the earlier one.
  var kindValue: RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner.Kind? = null
  var backgroundColourValue: kotlin.String? = null
  var iconValue: kotlin.String? = null
  var descriptionValue: kotlin.String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, while an absent key fails only at construction.
        0 -> kindValue = kindAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("kind", "kind", reader)
        1 -> backgroundColourValue = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("backgroundColour", "background_colour", reader)
        2 -> iconValue = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("icon", "icon", reader)
        3 -> descriptionValue = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // unknown name, skip it
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

      // The checks run in argument order, so if both kind and icon are missing, the error names
      // kind.
      return RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner(
        kindValue ?: throw Util.missingProperty("kind", "kind", reader), 
        backgroundColourValue ?: throw Util.missingProperty("backgroundColour", "background_colour", reader), 
        iconValue ?: throw Util.missingProperty("icon", "icon", reader), 
        descriptionValue ?: throw Util.missingProperty("description", "description", reader)
      )
  
  }
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_:
       RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner?) {
    if (value_ == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("background_colour")
    stringAdapter.toJson(writer, value_.backgroundColour)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
  
}
