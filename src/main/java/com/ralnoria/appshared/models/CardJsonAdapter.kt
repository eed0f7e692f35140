/*
 * Converts Card objects to and from JSON objects with Moshi, using one delegate adapter per value
 * type. fromJson accepts keys in any order and matches each one by its index in a fixed name list.
 * It stores each value in a local and records in a bit mask which keys appeared. When every key
 * appeared it calls the Card constructor directly; otherwise it calls, through reflection, the
 * constructor that takes the mask, so absent properties get their defaults. toJson writes all
 * twelve keys in a fixed order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Card>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson and the bit that each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "token",
      "last4", "exp_month", "exp_year", "brand", "user_id", "created_at", "updated_at", "kind",
      "name", "temporary")

  /**
   * Asks for the boxed Integer type so that a JSON null decodes to null; this adapter is shared by
   * id, exp_month, exp_year and user_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "temporary")

  @Volatile
  private var constructorRef: Constructor<Card>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Card").append(')') }

  override fun fromJson(reader: JsonReader): Card {
    var id: Int? = null
    var token: String? = null
    var last4: String? = null
    var expMonth: Int? = null
    var expYear: Int? = null
    var brand: String? = null
    var userId: Int? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var kind: String? = null
    var name: String? = null
    var temporary: Boolean? = null
    // Bit i stays set until the key at options index i is read, even when that key's value is
    // null; -1 means no key has been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          last4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expMonth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expYear = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          brand = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          kind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          temporary = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be consumed so that the reader is positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low twelve bits cleared is -4096, so this holds only when all twelve keys were
    // present. For example, an object with only id and token leaves -4, so the else branch runs.
    if (mask0 == -4096) {
      return Card(
        id = id,
        token = token,
        last4 = last4,
        expMonth = expMonth,
        expYear = expYear,
        brand = brand,
        userId = userId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        kind = kind,
        name = name,
        temporary = temporary
      )
    } else {
      // Kotlin's default-argument constructor takes the twelve values, then the mask, whose set
      // bits select the default for the matching parameter, then a marker argument that is passed
      // as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Card::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          token,
          last4,
          expMonth,
          expYear,
          brand,
          userId,
          createdAt,
          updatedAt,
          kind,
          name,
          temporary,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Card?) {
    // Nulls are rejected here; callers who want null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value_.last4)
    writer.name("exp_month")
    nullableIntAdapter.toJson(writer, value_.expMonth)
    writer.name("exp_year")
    nullableIntAdapter.toJson(writer, value_.expYear)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("kind")
    nullableStringAdapter.toJson(writer, value_.kind)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("temporary")
    nullableBooleanAdapter.toJson(writer, value_.temporary)
    writer.endObject()
  }
}
