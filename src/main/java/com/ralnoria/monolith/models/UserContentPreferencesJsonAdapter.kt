/*
 * Converts UserContentPreferences to and from a JSON object of eight optional integer keys.
 * fromJson reads each member once and matches its name against the option list. It stores the
 * value in a local, clears that key's bit in mask0, and skips unknown keys along with their
 * values. Once the object closes, the mask picks between two constructors. The plain one is used
 * only when all eight keys appeared; otherwise a reflectively found one that takes the mask
 * applies the class's defaults for the rest. toJson rejects null and writes all eight keys in the
 * same order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserContentPreferencesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserContentPreferences>() {
  /**
   * Each string's position is the index that selectName yields, so it must line up with the when
   * branches below and with the Json names on the model.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fathers_day", "valentines_day",
      "grandparents_day", "mothers_day", "survey", "holiday_season", "grandmothers_day",
      "discount_promotions")

  /**
   * One adapter serves all eight fields, and the boxed Int type is requested so that a field can
   * hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fathersDay")

  @Volatile
  private var constructorRef: Constructor<UserContentPreferences>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserContentPreferences").append(')')
  }

  override fun fromJson(reader: JsonReader): UserContentPreferences {
    var fathersDay: Int? = null
    var valentinesDay: Int? = null
    var grandparentsDay: Int? = null
    var mothersDay: Int? = null
    var survey: Int? = null
    var holidaySeason: Int? = null
    var grandmothersDay: Int? = null
    var discountPromotions: Int? = null
    // Bit n stands for option n, from 1 for fathers_day up to 128 for discount_promotions. Reading
    // a key clears its bit even when the value is JSON null, and a repeated key simply overwrites
    // the local.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fathersDay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          valentinesDay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          grandparentsDay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          mothersDay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          survey = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          holidaySeason = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          grandmothersDay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          discountPromotions = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means the low eight bits are all cleared. If only survey arrives, the mask is -1
    // and not 16, which is 0xffffffef, so the else path runs and the seven bits still set make the
    // constructor use defaults for those parameters.
    if (mask0 == 0xffffff00.toInt()) {
      return UserContentPreferences(
        fathersDay = fathersDay,
        valentinesDay = valentinesDay,
        grandparentsDay = grandparentsDay,
        mothersDay = mothersDay,
        survey = survey,
        holidaySeason = holidaySeason,
        grandmothersDay = grandmothersDay,
        discountPromotions = discountPromotions
      )
    } else {
      // The parameter list is the eight boxed Ints, an int mask and the marker type. The
      // constructor is found on first need and kept in the volatile field, so later calls reuse
      // it.
      val localConstructor: Constructor<UserContentPreferences> =
          this.constructorRef
          ?: UserContentPreferences::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          fathersDay, 
          valentinesDay, 
          grandparentsDay, 
          mothersDay, 
          survey, 
          holidaySeason, 
          grandmothersDay, 
          discountPromotions, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserContentPreferences?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fathers_day")
    nullableIntAdapter.toJson(writer, value_.fathersDay)

    writer.name("valentines_day")
    nullableIntAdapter.toJson(writer, value_.valentinesDay)

    writer.name("grandparents_day")
    nullableIntAdapter.toJson(writer, value_.grandparentsDay)

    writer.name("mothers_day")
    nullableIntAdapter.toJson(writer, value_.mothersDay)

    writer.name("survey")
    nullableIntAdapter.toJson(writer, value_.survey)

    writer.name("holiday_season")
    nullableIntAdapter.toJson(writer, value_.holidaySeason)

    writer.name("grandmothers_day")
    nullableIntAdapter.toJson(writer, value_.grandmothersDay)

    writer.name("discount_promotions")
    nullableIntAdapter.toJson(writer, value_.discountPromotions)

    writer.endObject()
  }
}
