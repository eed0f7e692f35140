/*
 * Turns JSON objects into AdminListDeliveries200ResponseLinks and back, using Moshi's
 * generated-adapter pattern. fromJson matches keys against options, hands each value to a per-type
 * delegate adapter, and records each key it reads by clearing a bit in mask0. If all five keys
 * were read it calls the normal constructor. Otherwise it calls the Kotlin synthetic defaults
 * constructor, found once by reflection and cached in constructorRef. toJson writes the five
 * fields in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminListDeliveries200ResponseLinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminListDeliveries200ResponseLinks>() {
  /**
   * The capacity is the exact result length: 21 characters of prefix, 35 of class name and 1
   * closing parenthesis make 57.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("AdminListDeliveries200ResponseLinks").append(')')
    }

  /**
   * selectName returns the index of a key in this list, so the order here must match the branch
   * numbers 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href", "first", "last", "next",
      "prev")

  /**
   * One String adapter serves href, first and last.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "href")

  private val nullableNextAdapter: JsonAdapter<AdminListDeliveries200ResponseLinks.Next?> =
      moshi.adapter<AdminListDeliveries200ResponseLinks.Next?>(AdminListDeliveries200ResponseLinks.Next::class.java,
      emptySet(), "next")

  private val nullablePrevAdapter: JsonAdapter<AdminListDeliveries200ResponseLinks.Prev?> =
      moshi.adapter<AdminListDeliveries200ResponseLinks.Prev?>(AdminListDeliveries200ResponseLinks.Prev::class.java,
      emptySet(), "prev")

  /**
   * The field is volatile so another thread sees a constructor once it is stored; two threads may
   * both look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<AdminListDeliveries200ResponseLinks>? = null

  public override fun fromJson(reader: JsonReader): AdminListDeliveries200ResponseLinks {
    var href: String? = null
    var first: String? = null
    var last: String? = null
    var next: AdminListDeliveries200ResponseLinks.Next? = null
    var prev: AdminListDeliveries200ResponseLinks.Prev? = null
    // Bit i stays set while parameter i is still unread; a set bit later tells the synthetic
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          href = nullableStringAdapter.fromJson(reader)
          // Clears bit 0 for href. A repeated key overwrites the variable, so the last value wins,
          // and clearing the bit again has no effect.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          first = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          last = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          next = nullableNextAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          prev = nullablePrevAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values, nested ones included, are dropped, so extra
          // fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every key appeared, even if some
    // held JSON null.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdminListDeliveries200ResponseLinks(
        href = href,
        first = first,
        last = last,
        next = next,
        prev = prev
      )
    }
    // Example: only href and next are present, so mask0 is 0xfffffff6. Bits 1, 2 and 4 stay set,
    // and the synthetic constructor uses defaults for first, last and prev.
    val localConstructorRef = this.constructorRef ?:
        AdminListDeliveries200ResponseLinks::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java,
        AdminListDeliveries200ResponseLinks.Next::class.java,
        AdminListDeliveries200ResponseLinks.Prev::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Call the synthetic constructor with default arguments
    return localConstructorRef.newInstance(
      href,
      first,
      last,
      next,
      prev,
      mask0,
      null
    )
  }

  /**
   * Null fields go to the writer as JSON null; whether their keys appear depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: AdminListDeliveries200ResponseLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.name("first")
    nullableStringAdapter.toJson(writer, value_.first)
    writer.name("last")
    nullableStringAdapter.toJson(writer, value_.last)
    writer.name("next")
    nullableNextAdapter.toJson(writer, value_.next)
    writer.name("prev")
    nullablePrevAdapter.toJson(writer, value_.prev)
    writer.endObject()
  }
}
