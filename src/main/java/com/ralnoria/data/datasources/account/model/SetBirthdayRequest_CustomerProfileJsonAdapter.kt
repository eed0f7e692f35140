/*
 * Maps SetBirthdayRequest.CustomerProfile to and from a JSON object with one "date_of_birth"
 * member, read and written through Moshi's String adapter. Parsing tracks that member in a bit
 * mask: if it is present, the constructor is called directly; if it is absent, a reflective
 * constructor fills in the null default. Writing always emits "date_of_birth" and rejects a null
 * profile.
 */
package com.ralnoria.data.datasources.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SetBirthdayRequest_CustomerProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetBirthdayRequest.CustomerProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date_of_birth")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateOfBirth")

  /**
   * Held after the first reflective lookup and reused.
   */
  @Volatile
  private var constructorRef: Constructor<SetBirthdayRequest.CustomerProfile>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SetBirthdayRequest.CustomerProfile").append(')')
  }

  override fun fromJson(reader: JsonReader): SetBirthdayRequest.CustomerProfile {
    var dateOfBirth: String? = null

    reader.beginObject()
    // Only bit 0 is used; it is cleared on reading "date_of_birth", even when the value is null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dateOfBirth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {"date_of_birth":"x"} yields 0xfffffffe and takes the direct path. Input {} keeps -1,
    // so bit 0 stays set in the mask given to newInstance, the default is applied, and null fills
    // the marker parameter.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SetBirthdayRequest.CustomerProfile(
          dateOfBirth = dateOfBirth
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SetBirthdayRequest.CustomerProfile> =
          this.constructorRef ?:
              SetBirthdayRequest.CustomerProfile::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          dateOfBirth,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SetBirthdayRequest.CustomerProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_of_birth")
    nullableStringAdapter.toJson(writer, value_.dateOfBirth)
    writer.endObject()
  }
}
