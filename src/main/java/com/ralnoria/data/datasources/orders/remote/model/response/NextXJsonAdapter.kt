/*
 * Reads and writes NextX as a JSON object with the keys href and meta. toJson writes both keys
 * every time. fromJson clears one mask bit for each key it finds, then uses the primary
 * constructor when both were found, or the cached default-arguments constructor otherwise.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NextXJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NextX>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "meta")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "href")

  private val metaXAdapter: JsonAdapter<MetaX?> = moshi.adapter(MetaX::class.java, emptySet(),
      "meta")

  @Volatile
  private var constructorRef: Constructor<NextX>? = null

  public override fun toJson(writer: JsonWriter, `value`: NextX?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, `value`.href)
    writer.name("meta")
    metaXAdapter.toJson(writer, `value`.meta)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): NextX? {
    var href: String? = null
    var meta: MetaX? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          href = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          meta = metaXAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 is href and bit 1 is meta, so 0xfffffffc means both appeared. If only href arrives,
    // the mask is 0xfffffffe, the reflective path runs, and the still-set bit 1 gives meta its
    // default MetaX().
    if (mask == 0xfffffffc.toInt()) {
      return NextX(
          href = href,
          meta = meta
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<NextX>? = this.constructorRef
      if (localConstructor == null) {
        // The types String, MetaX, an int mask and the marker must match NextX's default-arguments
        // constructor exactly, in this order.
        localConstructor = NextX::class.java.getDeclaredConstructor(String::class.java, MetaX::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          href,
          meta,
          mask,
          null
      )
    }
  }

  /**
   * 27 is the exact length of the returned text.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("NextX").append(')')
  }
}
