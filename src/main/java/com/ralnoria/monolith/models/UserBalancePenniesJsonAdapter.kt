/*
 * Converts UserBalancePennies to and from a JSON object with the optional integer keys gbp, eur
 * and dkk. Reading matches each member name against fixed options, stores the value and clears
 * that key's bit in a mask, and skips unknown members. The mask then picks either the plain
 * constructor or a cached reflective one that fills missing keys with the class's defaults.
 * Writing rejects a null value and emits the three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBalancePenniesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserBalancePennies>() {
  /**
   * The index that selectName returns is a position in this list, so the order here must match the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gbp", "eur", "dkk")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gbp")

  @Volatile
  private var constructorRef: Constructor<UserBalancePennies>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserBalancePennies").append(')')
  }

  override fun fromJson(reader: JsonReader): UserBalancePennies {
    var gbp: Int? = null
    var eur: Int? = null
    var dkk: Int? = null
    // All bits start set. Reading gbp, eur or dkk clears bit 1, 2 or 4, and a key whose value is
    // JSON null still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gbp = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          eur = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          dkk = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present the mask is 0xfffffff8. With only gbp present it is 0xfffffffe,
    // and the eur and dkk bits that are still set tell the defaults constructor to use defaults
    // for those two.
    if (mask0 == 0xfffffff8.toInt()) {
      return UserBalancePennies(
        gbp = gbp,
        eur = eur,
        dkk = dkk
      )
    } else {
      val localConstructor: Constructor<UserBalancePennies> =
          this.constructorRef
          ?: UserBalancePennies::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          gbp, 
          eur, 
          dkk, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserBalancePennies?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gbp")
    nullableIntAdapter.toJson(writer, value_.gbp)

    writer.name("eur")
    nullableIntAdapter.toJson(writer, value_.eur)

    writer.name("dkk")
    nullableIntAdapter.toJson(writer, value_.dkk)

    writer.endObject()
  }
}
