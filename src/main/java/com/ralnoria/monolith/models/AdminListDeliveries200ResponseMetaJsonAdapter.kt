/*
 * Converts AdminListDeliveries200ResponseMeta to and from JSON with one tracked field. fromJson
 * reads only "page", which it passes to the nested page adapter, and skips every other key. It
 * then builds the object directly or through the cached synthetic defaults constructor, depending
 * on whether "page" was seen.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminListDeliveries200ResponseMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminListDeliveries200ResponseMeta>() {
  /**
   * 21 characters of prefix, 34 of class name and 1 closing parenthesis make 56.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AdminListDeliveries200ResponseMeta").append(')')
    }

  /**
   * Index 0 is "page", the only branch in fromJson besides -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page")

  private
      val nullableAdminListDeliveries200ResponseMetaPageAdapter: JsonAdapter<AdminListDeliveries200ResponseMetaPage?>
      = moshi.adapter<AdminListDeliveries200ResponseMetaPage?>(AdminListDeliveries200ResponseMetaPage::class.java,
      emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<AdminListDeliveries200ResponseMeta>? = null

  public override fun fromJson(reader: JsonReader): AdminListDeliveries200ResponseMeta {
    var page: AdminListDeliveries200ResponseMetaPage? = null
    // Bit 0 stays set until "page" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          page = nullableAdminListDeliveries200ResponseMetaPageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping keeps the reader in step for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means "page" was read, even as JSON null. If it was absent, mask0 stays -1 and
    // the reflective path applies the default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdminListDeliveries200ResponseMeta(
        page = page
      )
    }
    // Parameter order is page, the mask int and the marker, matching the arguments passed below.
    val localConstructorRef = this.constructorRef ?:
        AdminListDeliveries200ResponseMeta::class.java.getDeclaredConstructor(AdminListDeliveries200ResponseMetaPage::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Call the synthetic constructor with default arguments
    return localConstructorRef.newInstance(
      page,
      mask0,
      null
    )
  }

  /**
   * Nullable values need an adapter wrapped with nullSafe, or this throws.
   */
  public override fun toJson(writer: JsonWriter, value_: AdminListDeliveries200ResponseMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    nullableAdminListDeliveries200ResponseMetaPageAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
