/*
 * Converts LinkParams to and from a JSON object with five keys, delegating each value to a
 * nullable adapter taken from Moshi. prev has no specific type, so it goes through the Any
 * adapter. fromJson collects the fields and notes in mask0 which keys were present. It then
 * chooses between the plain constructor and a cached reflective default-arguments constructor.
 * toJson writes the five names in the same order as the options list.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkParamsJsonAdapter(moshi: Moshi) : JsonAdapter<LinkParams>() {
    /**
     * selectName returns a position in this list, or -1 for any other key. Positions 0 to 4 map to
     * bits 0 to 4 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "href", "last", "next",
            "prev")
    private val nullableFirstAdapter: JsonAdapter<First?> =
      moshi.adapter(First::class.java, emptySet(), "first")
    private val nullableHrefAdapter: JsonAdapter<Href?> =
      moshi.adapter(Href::class.java, emptySet(), "href")
    private val nullableLastAdapter: JsonAdapter<Last?> =
      moshi.adapter(Last::class.java, emptySet(), "last")
    private val nullableNextAdapter: JsonAdapter<Next?> =
      moshi.adapter(Next::class.java, emptySet(), "next")
    private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "prev")
    @Volatile
    private var constructorRef: Constructor<LinkParams>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("LinkParams").append(')')
        }

    override fun fromJson(reader: JsonReader): LinkParams? = reader.run {
      var first: First? = null
      var href: Href? = null
      var last: Last? = null
      var next: Next? = null
      var prev: Any? = null
      // A repeated key overwrites the earlier value, and clearing its bit a second time changes
      // nothing.
      var mask0 = -1
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            first = nullableFirstAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            href = nullableHrefAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            last = nullableLastAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            next = nullableNextAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            prev = nullableAnyAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          -1 -> {
            // Unknown name, skip.
            skipName()
            // skipValue discards the whole value, nested objects included, so unknown keys do not
            // disturb the fields that follow.
            skipValue()
          }
        }
      }
      endObject()
      // 0xffffffe0 means the low five bits are all clear. For JSON holding only first and next,
      // bits 0 and 3 are cleared, giving 0xfffffff6. The reflective path then gives href, last and
      // prev their defaults Href(), Last() and Any().
      return@run if (mask0 == 0xffffffe0.toInt()) {
        LinkParams(
            first = first,
            href = href,
            last = last,
            next = next,
            prev = prev
        )
      } else {
        // The parameter types follow the declared field order, then the Int mask and the marker
        // type. The lookup runs once and is stored for later calls.
        val localConstructor: Constructor<LinkParams> = this@LinkParamsJsonAdapter.constructorRef
            ?: LinkParams::class.java.getDeclaredConstructor(First::class.java, Href::class.java,
            Last::class.java, Next::class.java, Any::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@LinkParamsJsonAdapter.constructorRef = it }
        localConstructor.newInstance(
            first,
            href,
            last,
            next,
            prev,
            mask0,
            null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: LinkParams?) {
      // Only non-null objects are written here. Wrapping the adapter with nullSafe() writes a null
      // instead of throwing.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("first")
      nullableFirstAdapter.toJson(writer, value_.first)
      writer.name("href")
      nullableHrefAdapter.toJson(writer, value_.href)
      writer.name("last")
      nullableLastAdapter.toJson(writer, value_.last)
      writer.name("next")
      nullableNextAdapter.toJson(writer, value_.next)
      writer.name("prev")
      nullableAnyAdapter.toJson(writer, value_.prev)
      writer.endObject()
    }
}
