/*
 * Converts LocalCardInfo to and from JSON with Moshi. fromJson reads each known key through a
 * delegate adapter for its value type and records in a bit mask which defaulted properties
 * appeared. When all of them appeared it calls the primary constructor; otherwise it calls the
 * Kotlin defaults constructor, found by reflection and cached, so omitted properties get their
 * declared defaults. toJson writes every property, so its output takes the direct path when read
 * back. The only state that calls share is the cached constructor.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LocalCardInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalCardInfo>() {
  /**
   * Key order here fixes the index that selectName returns, which picks the when branch and the
   * mask bit to clear; reordering names breaks the match with the bit constants below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carouselIndex",
      "stringTitle", "description", "actionBtnTitle", "uRLString", "imageURL", "backgroundColor",
      "textColor", "xButtonStyle", "inAppMessageLoggedImpression", "resourceTitle", "buttonTitle",
      "image", "actionUri", "type")

  /**
   * One delegate per value type is shared by all properties of that type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "carouselIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stringTitle")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "inAppMessageLoggedImpression")

  private val localCardInfoTypeAdapter: JsonAdapter<LocalCardInfoType> =
      moshi.adapter(LocalCardInfoType::class.java, emptySet(), "type")

  /**
   * Caches the synthetic constructor after the first lookup; Volatile makes the write visible to
   * other threads, and threads racing here just look it up twice and store equal results.
   */
  @Volatile
  private var constructorRef: Constructor<LocalCardInfo>? = null

  /**
   * Capacity 35 is exactly the length of GeneratedJsonAdapter(LocalCardInfo).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LocalCardInfo").append(')') }

  override fun fromJson(reader: JsonReader): LocalCardInfo {
    // Primitive locals start at 0 or false rather than null because the reflective constructor
    // takes primitive parameters and cannot receive null; these placeholders are ignored whenever
    // their mask bit stays set.
    var carouselIndex: Int? = 0
    var stringTitle: String? = null
    var description: String? = null
    var actionBtnTitle: String? = null
    var uRLString: String? = null
    var imageURL: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var xButtonStyle: String? = null
    var inAppMessageLoggedImpression: Boolean? = false
    var resourceTitle: Int? = 0
    var buttonTitle: Int? = 0
    var image: Int? = 0
    var actionUri: String? = null
    var type: LocalCardInfoType? = null
    // One bit per defaulted parameter; a cleared bit means the value was read from JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, or -1 for an unknown name. A repeated key
      // overwrites the earlier value, and an explicit JSON null for any property throws instead of
      // falling back to the default.
      when (reader.selectName(options)) {
        0 -> {
          carouselIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carouselIndex",
              "carouselIndex", reader)
          // Bit i is cleared for option i; for example, carouselIndex clears bit 0, turning -1
          // into 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stringTitle = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("stringTitle", "stringTitle", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          actionBtnTitle = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actionBtnTitle", "actionBtnTitle", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          uRLString = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("uRLString", "uRLString", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          imageURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageURL",
              "imageURL", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          backgroundColor = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
              "textColor", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          xButtonStyle = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("xButtonStyle", "xButtonStyle", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          inAppMessageLoggedImpression = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("inAppMessageLoggedImpression",
              "inAppMessageLoggedImpression", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          resourceTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceTitle",
              "resourceTitle", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          buttonTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonTitle",
              "buttonTitle", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          image = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          actionUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionUri",
              "actionUri", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // type clears no bit: it has no default, so the defaults constructor never needs a bit
          // for it, and its absence is checked after the loop.
          type = localCardInfoTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // skipName then skipValue discards both the unknown key and its whole value, nested
          // objects included.
          reader.skipValue()
        }
      }
    }
    // Closing the object before construction means a malformed object fails before any instance is
    // built.
    reader.endObject()
    // 0xffffc000 has bits 0 to 13 clear, meaning all fourteen defaulted properties were read.
    // Example: JSON with only stringTitle and type leaves mask0 at 0xfffffffd, so the reflective
    // branch runs and carouselIndex gets its default -1 rather than the placeholder 0.
    if (mask0 == 0xffffc000.toInt()) {
         //We can simply construct the object
      return LocalCardInfo(
          carouselIndex = carouselIndex!!,
          stringTitle = stringTitle!!,
          description = description!!,
          actionBtnTitle = actionBtnTitle!!,
          uRLString = uRLString!!,
          imageURL = imageURL!!,
          backgroundColor = backgroundColor!!,
          textColor = textColor!!,
          xButtonStyle = xButtonStyle!!,
          inAppMessageLoggedImpression = inAppMessageLoggedImpression!!,
          resourceTitle = resourceTitle!!,
          buttonTitle = buttonTitle!!,
          image = image!!,
          actionUri = actionUri!!,
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
       //Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      this.constructorRef =
          (this.constructorRef ?:
              LocalCardInfo::class.java.getDeclaredConstructor(Int::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.java, Int::class.java, Int::class.java, Int::class.java,
              String::class.java, LocalCardInfoType::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
              this.constructorRef = it }
      // Arguments follow declaration order, then the mask, whose set bits select defaults, then
      // null for the marker parameter.
      val instance = constructorRef!!.newInstance(
          carouselIndex,
          stringTitle,
          description,
          actionBtnTitle,
          uRLString,
          imageURL,
          backgroundColor,
          textColor,
          xButtonStyle,
          inAppMessageLoggedImpression,
          resourceTitle,
          buttonTitle,
          image,
          actionUri,
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
          )
      return instance
    }
  }

  /**
   * Writes all fifteen properties every time, defaults included, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: LocalCardInfo?) {
    // A null value is rejected; callers that need nulls wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carouselIndex")
    intAdapter.toJson(writer, value_.carouselIndex)
    writer.name("stringTitle")
    stringAdapter.toJson(writer, value_.stringTitle)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("actionBtnTitle")
    stringAdapter.toJson(writer, value_.actionBtnTitle)
    writer.name("uRLString")
    stringAdapter.toJson(writer, value_.uRLString)
    writer.name("imageURL")
    stringAdapter.toJson(writer, value_.imageURL)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("xButtonStyle")
    stringAdapter.toJson(writer, value_.xButtonStyle)
    writer.name("inAppMessageLoggedImpression")
    booleanAdapter.toJson(writer, value_.inAppMessageLoggedImpression)
    writer.name("resourceTitle")
    intAdapter.toJson(writer, value_.resourceTitle)
    writer.name("buttonTitle")
    intAdapter.toJson(writer, value_.buttonTitle)
    writer.name("image")
    intAdapter.toJson(writer, value_.image)
    writer.name("actionUri")
    stringAdapter.toJson(writer, value_.actionUri)
    writer.name("type")
    localCardInfoTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
