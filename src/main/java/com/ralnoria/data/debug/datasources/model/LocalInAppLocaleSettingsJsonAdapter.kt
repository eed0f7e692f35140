/*
 * Converts LocalInAppLocaleSettings to and from a JSON object with two optional string tags, both
 * read and written through one nullable String adapter. While reading, a mask bit is cleared for
 * each key seen. If both keys appeared, the plain constructor runs. Otherwise a cached,
 * reflectively found defaults constructor receives the mask and fills in the missing tags.
 */
package com.ralnoria.data.debug.datasources.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalInAppLocaleSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalInAppLocaleSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("previousInAppLanguageTag",
      "newInAppLanguageTag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "previousInAppLanguageTag")

  @Volatile
  private var constructorRef: Constructor<LocalInAppLocaleSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LocalInAppLocaleSettings)"

  override fun fromJson(reader: JsonReader): LocalInAppLocaleSettings {
    var previousInAppLanguageTag: String? = null
    var newInAppLanguageTag: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike the parent adapter, this accepts null. An explicit null and a missing key both
          // end as null, but only a missing key leaves bit 0 set.
          previousInAppLanguageTag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          newInAppLanguageTag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For example, JSON holding only newInAppLanguageTag "fr" leaves the mask at 0xfffffffe, so
    // this check fails. The defaults constructor then gives previousInAppLanguageTag its default
    // of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return LocalInAppLocaleSettings(previousInAppLanguageTag, newInAppLanguageTag)
    } else {
      val localConstructor: Constructor<LocalInAppLocaleSettings> = this.constructorRef ?:
          LocalInAppLocaleSettings::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask's set bits mark which of the null arguments the constructor replaces with
      // defaults.
      return localConstructor.newInstance(previousInAppLanguageTag, newInAppLanguageTag, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalInAppLocaleSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previousInAppLanguageTag")
    nullableStringAdapter.toJson(writer, value_.previousInAppLanguageTag)
    writer.name("newInAppLanguageTag")
    nullableStringAdapter.toJson(writer, value_.newInAppLanguageTag)
    writer.endObject()
  }
}
