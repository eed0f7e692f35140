/*
 * Converts UserCustomerProfile to and from a JSON object whose only recognised key is
 * date_of_birth, kept as an unparsed string. Reading stores that value if present, skips every
 * other member and tracks presence in a one-bit mask. Writing rejects a null profile.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserCustomerProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserCustomerProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date_of_birth")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateOfBirth")

  @Volatile
  private var constructorRef: Constructor<UserCustomerProfile>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserCustomerProfile").append(')')
  }

  override fun fromJson(reader: JsonReader): UserCustomerProfile {
    var dateOfBirth: String? = null
    // Only bit 1 matters. It is cleared when date_of_birth is read, so a mask of 0xfffffffe means
    // the key was present, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dateOfBirth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return UserCustomerProfile(
        dateOfBirth = dateOfBirth
      )
    } else {
      // When the key is absent, the mask stays -1. This constructor then takes the string, the int
      // mask and the marker, and applies the class's default of null.
      val localConstructor: Constructor<UserCustomerProfile> =
          this.constructorRef
          ?: UserCustomerProfile::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          dateOfBirth, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserCustomerProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_of_birth")
    nullableStringAdapter.toJson(writer, value_.dateOfBirth)

    writer.endObject()
  }
}
