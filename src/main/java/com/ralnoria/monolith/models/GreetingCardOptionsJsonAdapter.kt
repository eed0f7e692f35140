/*
 * Converts GreetingCardOptions to and from a JSON object with five string keys and a nested
 * "greeting_card_text" object. fromJson tracks which of the six keys appeared in the bits of
 * mask0. If every key was present, it calls the constructor directly; otherwise a cached
 * reflective constructor applies the class defaults. toJson writes all six keys in options order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GreetingCardOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<GreetingCardOptions>() {
  /**
   * Position n maps to when branch n and mask bit n in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_image",
      "card_image_fullbleed", "message_header_image", "message_footer_image",
      "card_message", "greeting_card_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardImage")

  /**
   * The nested value is read and written by whichever adapter moshi resolves for
   * GreetingCardOptionsGreetingCardText, so its key handling is delegated there.
   */
  private val nullableGreetingCardOptionsGreetingCardTextAdapter:
      JsonAdapter<GreetingCardOptionsGreetingCardText?> =
      moshi.adapter(GreetingCardOptionsGreetingCardText::class.java, emptySet(), "greetingCardText")

  @Volatile
  private var constructorRef: Constructor<GreetingCardOptions>? = null

  /**
   * 41 is the exact length: 21 characters before the name, 19 in it, and 1 closing character.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GreetingCardOptions").append(')')
  }

  override fun fromJson(reader: JsonReader): GreetingCardOptions {
    var cardImage: String? = null
    var cardImageFullbleed: String? = null
    var messageHeaderImage: String? = null
    var messageFooterImage: String? = null
    var cardMessage: String? = null
    var greetingCardText: GreetingCardOptionsGreetingCardText? = null
    // Each of the six low bits stays set until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned for the next name, even when the value is
          // an object or array.
          reader.skipValue()
        }
        0 -> {
          cardImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cardImageFullbleed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          messageHeaderImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          messageFooterImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cardMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // The whole nested object is consumed here, so the outer loop resumes at the next outer
          // key.
          greetingCardText =
              nullableGreetingCardOptionsGreetingCardTextAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has only the low six bits cleared, which means all six keys were seen. For
    // example, reading only "card_image" and "card_message" leaves bits 1, 2, 3 and 5 set, giving
    // 0xffffffee, which takes the else branch.
    if (mask0 == 0xffffffc0.toInt()) {
      return GreetingCardOptions(
        cardImage = cardImage,
        cardImageFullbleed = cardImageFullbleed,
        messageHeaderImage = messageHeaderImage,
        messageFooterImage = messageFooterImage,
        cardMessage = cardMessage,
        greetingCardText = greetingCardText
      )
    } else {
      // The argument types follow the constructor order: five Strings, the nested text type, the
      // Int default mask, and the marker type.
      val localConstructor: Constructor<GreetingCardOptions> =
          this.constructorRef ?:
          GreetingCardOptions::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              GreetingCardOptionsGreetingCardText::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      // Parameters whose bit is still set in mask0 get the class's declared defaults; null fills
      // the marker argument.
      return localConstructor.newInstance(
          cardImage,
          cardImageFullbleed,
          messageHeaderImage,
          messageFooterImage,
          cardMessage,
          greetingCardText,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GreetingCardOptions?) {
    // Callers that may hold a null GreetingCardOptions must wrap this adapter with nullSafe().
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
