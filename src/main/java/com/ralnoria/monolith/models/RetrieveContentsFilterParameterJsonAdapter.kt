/*
 * Reads and writes RetrieveContentsFilterParameter as a JSON object with a single optional "name"
 * string. Parsing skips unknown keys and tracks in mask0 whether "name" was seen. That choice
 * picks between the direct constructor and a reflective defaults constructor, cached in
 * constructorRef after the first miss. Writing always emits the "name" key through the same
 * nullable string adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveContentsFilterParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveContentsFilterParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<RetrieveContentsFilterParameter>? = null

  /**
   * 53 equals 21 characters of prefix plus 31 of class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RetrieveContentsFilterParameter").append(')')
  }

  override fun fromJson(reader: JsonReader): RetrieveContentsFilterParameter {
    var name: String? = null
    // All bits set marks every parameter as missing until the loop sees its key.
    var mask0 = -1
    var reader0: JsonReader = reader
    reader0.beginObject()
    while (reader0.hasNext()) {
      when (reader0.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader0)
          // Bit 0 cleared: "name" was present.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader0.skipName()
          reader0.skipValue()
        }
      }
    }
    reader0.endObject()
    // Example: {"name":"a","x":1} skips "x", ends with mask0 == -2 and calls the constructor
    // directly; {} keeps -1 and falls through to reflection.
    if (mask0 == -2) {
      return RetrieveContentsFilterParameter(
          name = name
      )
    }
    // Missing fields: use the synthetic defaults constructor.
    val localConstructor: Constructor<RetrieveContentsFilterParameter> = this.constructorRef
        ?: RetrieveContentsFilterParameter::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask0 at -1, bit 0 tells the defaults constructor to use the declared default for name,
    // which is null.
    return localConstructor.newInstance(name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RetrieveContentsFilterParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    // A null name is handed to the nullable adapter rather than skipped, so the key is always
    // written first.
    nullableStringAdapter.toJson(writer, value_.name)

    writer.endObject()
  }
}
