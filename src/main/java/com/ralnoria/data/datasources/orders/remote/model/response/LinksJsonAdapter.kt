/*
 * Converts Links to and from a JSON object whose five keys each hold a nested link object, read
 * and written by a nullable adapter from Moshi. fromJson clears one bit of mask0 per key it meets.
 * It builds Links directly when all five appeared, and otherwise through a reflective
 * default-arguments constructor cached in constructorRef. toJson emits the keys in the options
 * order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
    /**
     * The order here (first, last, next, prev, self) fixes both the when branch and the mask bit
     * for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "last", "next", "prev",
            "self")
    private val nullableFirstXAdapter: JsonAdapter<FirstX?> =
      moshi.adapter(FirstX::class.java, emptySet(), "first")
    private val nullableLastXAdapter: JsonAdapter<LastX?> =
      moshi.adapter(LastX::class.java, emptySet(), "last")
    private val nullableNextXAdapter: JsonAdapter<NextX?> =
      moshi.adapter(NextX::class.java, emptySet(), "next")
    private val nullablePrevXAdapter: JsonAdapter<PrevX?> =
      moshi.adapter(PrevX::class.java, emptySet(), "prev")
    private val nullableSelfAdapter: JsonAdapter<Self?> =
      moshi.adapter(Self::class.java, emptySet(), "self")
    @Volatile
    private var constructorRef: Constructor<Links>? = null

    /**
     * Capacity 27 matches the text length: 21 characters of prefix, 5 for Links and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Links").append(')')
        }

    override fun fromJson(reader: JsonReader): Links? = reader.run {
      var first: FirstX? = null
      var last: LastX? = null
      var next: NextX? = null
      var prev: PrevX? = null
      var self: Self? = null
      // A key present with a null value still clears its bit, so the field stays null rather than
      // taking its default.
      var mask0 = -1
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            first = nullableFirstXAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            last = nullableLastXAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            next = nullableNextXAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            prev = nullablePrevXAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            self = nullableSelfAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          -1 -> {
            // Unknown name, skip.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // All five bits cleared gives 0xffffffe0. If only self was present, only bit 4 is cleared,
      // giving 0xffffffef. The reflective constructor then fills first, last, next and prev with
      // FirstX(), LastX(), NextX() and PrevX().
      return@run if (mask0 == 0xffffffe0.toInt()) {
        Links(
            first = first,
            last = last,
            next = next,
            prev = prev,
            self = self
        )
      } else {
        // The reflective lookup happens on the first incomplete object only. The cached reference
        // is @Volatile, so other threads see it once stored.
        val localConstructor: Constructor<Links> = this@LinksJsonAdapter.constructorRef ?:
            Links::class.java.getDeclaredConstructor(FirstX::class.java, LastX::class.java,
            NextX::class.java, PrevX::class.java, Self::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@LinksJsonAdapter.constructorRef = it }
        localConstructor.newInstance(
            first,
            last,
            next,
            prev,
            self,
            mask0,
            null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: Links?) {
      // A null Links cannot be written by this adapter. Callers needing that must wrap it with
      // nullSafe().
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("first")
      nullableFirstXAdapter.toJson(writer, value_.first)
      writer.name("last")
      nullableLastXAdapter.toJson(writer, value_.last)
      writer.name("next")
      nullableNextXAdapter.toJson(writer, value_.next)
      writer.name("prev")
      nullablePrevXAdapter.toJson(writer, value_.prev)
      writer.name("self")
      nullableSelfAdapter.toJson(writer, value_.self)
      writer.endObject()
    }
}
