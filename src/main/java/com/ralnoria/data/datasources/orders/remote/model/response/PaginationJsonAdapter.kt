/*
 * Converts Pagination to and from JSON objects with "link_params", "links" and "page", handing
 * each nested value to the Moshi adapter for its type. fromJson reads keys in any order, skips
 * unknown ones and tracks the keys it saw in mask0. Missing keys are filled with the class's
 * non-null defaults through a reflected constructor cached in constructorRef. toJson writes the
 * three names in a fixed order and throws on a null value.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link_params", "links", "page")

  private val nullableLinkParamsAdapter: JsonAdapter<LinkParams?> = moshi.adapter(LinkParams::class.java,
      emptySet(), "linkParams")

  private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java,
      emptySet(), "links")

  private val nullablePageXXXXAdapter: JsonAdapter<PageXXXX?> = moshi.adapter(PageXXXX::class.java,
      emptySet(), "page")

  /**
   * Volatile, so a constructor stored by one thread is seen by others; the lookup runs only while
   * this is still null.
   */
  @Volatile
  private var constructorRef: Constructor<Pagination>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }

  override fun fromJson(reader: JsonReader): Pagination {
    var linkParams: LinkParams? = null
    var links: Links? = null
    var page: PageXXXX? = null
    // Bits 0 to 2 stand for "link_params", "links" and "page"; a key repeated in the input keeps
    // its last value, and its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          linkParams = nullableLinkParamsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          links = nullableLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          page = nullablePageXXXXAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff8.toInt()) {
      Pagination(
        linkParams = linkParams,
        links = links,
        page = page
      )
    } else {
      // Reached when some key was absent; for {"page": null} the mask is 0xfffffffb, so linkParams
      // becomes LinkParams() and links becomes Links(), while page stays null because its bit was
      // cleared.
      val localConstructor: Constructor<Pagination> = this.constructorRef ?:
          Pagination::class.java.getDeclaredConstructor(LinkParams::class.java, Links::class.java,
          PageXXXX::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          linkParams,
          links,
          page,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Pagination?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link_params")
    nullableLinkParamsAdapter.toJson(writer, value_.linkParams)
    writer.name("links")
    nullableLinksAdapter.toJson(writer, value_.links)
    writer.name("page")
    nullablePageXXXXAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
