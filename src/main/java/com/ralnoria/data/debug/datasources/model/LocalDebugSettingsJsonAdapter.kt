/*
 * Converts LocalDebugSettings to and from a JSON object with two keys, handing the map and the
 * nested locale object to their own Moshi adapters. While reading, a bitmask records which keys
 * appeared. If both did, the normal constructor runs. Otherwise Kotlin's defaults constructor,
 * found by reflection and cached in a volatile field, fills in the missing values. Writing emits
 * both keys for every non-null value.
 */
package com.ralnoria.data.debug.datasources.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalDebugSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalDebugSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("remoteFlagOverrides",
      "inAppLocaleLanguage")

  private val mapOfStringNullableBooleanAdapter: JsonAdapter<Map<String, Boolean?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "remoteFlagOverrides")

  private val localInAppLocaleSettingsAdapter: JsonAdapter<LocalInAppLocaleSettings> =
      moshi.adapter(LocalInAppLocaleSettings::class.java, emptySet(), "inAppLocaleLanguage")

  @Volatile
  private var constructorRef: Constructor<LocalDebugSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LocalDebugSettings)"

  override fun fromJson(reader: JsonReader): LocalDebugSettings {
    var remoteFlagOverrides: Map<String, Boolean?>? = null
    var inAppLocaleLanguage: LocalInAppLocaleSettings? = null
    // Every bit starts set, and a cleared bit means that property was read: bit 0 is
    // remoteFlagOverrides and bit 1 is inAppLocaleLanguage.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, so extra fields in stored JSON don't fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here rather than treated as absent, because the
          // property is non-null.
          remoteFlagOverrides = mapOfStringNullableBooleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("remoteFlagOverrides", "remoteFlagOverrides", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          inAppLocaleLanguage = localInAppLocaleSettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("inAppLocaleLanguage", "inAppLocaleLanguage", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // True only when both bits are cleared. For example, JSON holding only remoteFlagOverrides
    // leaves the mask at 0xfffffffe with bit 1 still set. That sends it to the else branch, where
    // inAppLocaleLanguage takes its default LocalInAppLocaleSettings().
    if (mask0 == 0xfffffffc.toInt()) {
      return LocalDebugSettings(remoteFlagOverrides as Map<String, Boolean?>,
          inAppLocaleLanguage as LocalInAppLocaleSettings)
    } else {
      val localConstructor: Constructor<LocalDebugSettings> = this.constructorRef ?:
          LocalDebugSettings::class.java.getDeclaredConstructor(Map::class.java,
              LocalInAppLocaleSettings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Absent properties are passed as null, and the mask tells the constructor to replace them
      // with defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(remoteFlagOverrides, inAppLocaleLanguage, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalDebugSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remoteFlagOverrides")
    mapOfStringNullableBooleanAdapter.toJson(writer, value_.remoteFlagOverrides)
    writer.name("inAppLocaleLanguage")
    localInAppLocaleSettingsAdapter.toJson(writer, value_.inAppLocaleLanguage)
    writer.endObject()
  }
}
