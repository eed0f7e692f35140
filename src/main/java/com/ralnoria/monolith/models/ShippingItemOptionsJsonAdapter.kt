/*
 * Reads and writes ShippingItemOptions as a JSON object through Moshi. Known keys are decoded by a
 * shared String adapter or by the nested greeting card text adapter, and unknown keys are skipped.
 * A bitmask tracks which keys appeared, and it decides between calling the constructor directly
 * and calling the reflected defaults constructor, which is cached after its first lookup. Writing
 * always emits all six keys in declaration order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingItemOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShippingItemOptions>() {
  /**
   * The key order sets the indexes returned by selectName, so it must stay aligned with the when
   * branches and their bit positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_image",
      "card_image_fullbleed", "message_header_image", "message_footer_image", "card_message",
      "greeting_card_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardImage")

  private val nullableGreetingCardOptionsGreetingCardTextAdapter:
      JsonAdapter<GreetingCardOptionsGreetingCardText?> =
      moshi.adapter(GreetingCardOptionsGreetingCardText::class.java, emptySet(), "greetingCardText")

  @Volatile
  private var constructorRef: Constructor<ShippingItemOptions>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ShippingItemOptions").append(')')
    }

  override fun fromJson(reader: JsonReader): ShippingItemOptions {
    var cardImage: String? = null
    var cardImageFullbleed: String? = null
    var messageHeaderImage: String? = null
    var messageFooterImage: String? = null
    var cardMessage: String? = null
    var greetingCardText: GreetingCardOptionsGreetingCardText? = null
    // Starts with every bit set, and each branch clears the bit of its key index, even when the
    // value is null; a set bit therefore marks a key that was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is decoded again and the later value wins, while its bit is
      // already cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          cardImageFullbleed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          messageHeaderImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          messageFooterImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          cardMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          greetingCardText =
              nullableGreetingCardOptionsGreetingCardTextAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // This matches only when the low six bits are all cleared, meaning every key was present.
    if (mask0 == 0xffffffc0.toInt()) {
      return ShippingItemOptions(
        cardImage = cardImage,
        cardImageFullbleed = cardImageFullbleed,
        messageHeaderImage = messageHeaderImage,
        messageFooterImage = messageFooterImage,
        cardMessage = cardMessage,
        greetingCardText = greetingCardText
      )
    }
    // Example: if only greeting_card_text was read, mask0 is 0xffffffdf; bits 0 to 4 remain set,
    // so the five strings take their defaults, and the trailing null fills the marker parameter.
    val localConstructor: Constructor<ShippingItemOptions> = this.constructorRef ?:
        ShippingItemOptions::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        GreetingCardOptionsGreetingCardText::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    val result = localConstructor.newInstance(
        cardImage,
        cardImageFullbleed,
        messageHeaderImage,
        messageFooterImage,
        cardMessage,
        greetingCardText,
        mask0,
        null
    )
    return result
  }

  /**
   * Every key is written in this fixed order; a null property still goes through its adapter, so
   * whether it appears as null depends on the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: ShippingItemOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_image")
    nullableStringAdapter.toJson(writer, value_.cardImage)
    writer.name("card_image_fullbleed")
    nullableStringAdapter.toJson(writer, value_.cardImageFullbleed)
    writer.name("message_header_image")
    nullableStringAdapter.toJson(writer, value_.messageHeaderImage)
    writer.name("message_footer_image")
    nullableStringAdapter.toJson(writer, value_.messageFooterImage)
    writer.name("card_message")
    nullableStringAdapter.toJson(writer, value_.cardMessage)
    writer.name("greeting_card_text")
    nullableGreetingCardOptionsGreetingCardTextAdapter.toJson(writer, value_.greetingCardText)
    writer.endObject()
  }
}
