/*
 * Converts GreetingCardOptionsGreetingCardText to and from a JSON object with ten snake_case
 * string keys. fromJson reads each known key through one shared nullable String adapter and clears
 * that key's bit in mask0. The final mask decides whether the plain constructor can be used or
 * whether a reflective constructor must fill in defaults for absent keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GreetingCardOptionsGreetingCardTextJsonAdapter(moshi: Moshi) :
    JsonAdapter<GreetingCardOptionsGreetingCardText>() {
  /**
   * The index order here is the contract for the when branches and mask bits in fromJson: index n
   * clears bit n, so adding or reordering a name means shifting both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "section1_header",
      "section1_text", "section2_header", "section2_text", "section3_header",
      "section3_text", "section3_design_description", "section4_header", "section4_text")

  /**
   * One adapter serves all ten fields; the "title" argument only labels the field in lookup
   * errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Looked up lazily by the default-filling branch of fromJson and reused afterwards; two
   * concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GreetingCardOptionsGreetingCardText>? = null

  /**
   * Capacity 57 is the exact result length: 21 characters before the class name, 35 in it, and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("GreetingCardOptionsGreetingCardText").append(')')
  }

  override fun fromJson(reader: JsonReader): GreetingCardOptionsGreetingCardText {
    var title: String? = null
    var section1_header: String? = null
    var section1_text: String? = null
    var section2_header: String? = null
    var section2_text: String? = null
    var section3_header: String? = null
    var section3_text: String? = null
    var section3_design_description: String? = null
    var section4_header: String? = null
    var section4_text: String? = null
    // Starts at -1 with all bits set; bit n stays set until key n is seen, which marks that
    // parameter for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This discards the whole value, nested objects and arrays included.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still counts as present: title becomes null and its bit is
          // cleared, so no default applies.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          section1_header = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          section1_text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          section2_header = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          section2_text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          section3_header = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          section3_text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          section3_design_description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          section4_header = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          section4_text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, which is reached only when every key
    // appeared. A repeated key clears the same bit again, and its last value wins. For example,
    // input with only "title" leaves 0xfffffffe, so the else branch runs.
    if (mask0 == 0xfffffc00.toInt()) {
      return GreetingCardOptionsGreetingCardText(
        title = title,
        section1Header = section1_header,
        section1Text = section1_text,
        section2Header = section2_header,
        section2Text = section2_text,
        section3Header = section3_header,
        section3Text = section3_text,
        section3DesignDescription = section3_design_description,
        section4Header = section4_header,
        section4Text = section4_text
      )
    } else {
      // The parameter types must mirror the ten String properties in order, followed by Kotlin's
      // default-argument Int mask and marker; any mismatch makes this lookup throw.
      val localConstructor: Constructor<GreetingCardOptionsGreetingCardText> =
          this.constructorRef ?:
          GreetingCardOptionsGreetingCardText::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      // Bits still set in mask0 tell this constructor which parameters take their declared
      // defaults; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          title,
          section1_header,
          section1_text,
          section2_header,
          section2_text,
          section3_header,
          section3_text,
          section3_design_description,
          section4_header,
          section4_text,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GreetingCardOptionsGreetingCardText?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("section1_header")
    nullableStringAdapter.toJson(writer, value_.section1Header)
    writer.name("section1_text")
    nullableStringAdapter.toJson(writer, value_.section1Text)
    writer.name("section2_header")
    nullableStringAdapter.toJson(writer, value_.section2Header)
    writer.name("section2_text")
    nullableStringAdapter.toJson(writer, value_.section2Text)
    writer.name("section3_header")
    nullableStringAdapter.toJson(writer, value_.section3Header)
    writer.name("section3_text")
    nullableStringAdapter.toJson(writer, value_.section3Text)
    writer.name("section3_design_description")
    nullableStringAdapter.toJson(writer, value_.section3DesignDescription)
    writer.name("section4_header")
    nullableStringAdapter.toJson(writer, value_.section4Header)
    writer.name("section4_text")
    nullableStringAdapter.toJson(writer, value_.section4Text)
    writer.endObject()
  }
}
