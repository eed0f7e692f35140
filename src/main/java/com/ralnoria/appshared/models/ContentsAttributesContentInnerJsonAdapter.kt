/*
 * Converts ContentsAttributesContentInner between JSON objects and Kotlin instances using Moshi.
 * Reading walks the object key by key and matches each name against a fixed option table. Each
 * value goes to a nested adapter for its type, and a bit in a presence mask is cleared for every
 * key seen. When all twelve keys were present the primary constructor is called; otherwise a
 * defaults-aware constructor is found by reflection and cached in constructorRef. Writing emits
 * all twelve keys in the same fixed order through the same nested adapters, which are resolved
 * once when the adapter is built.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [ContentsAttributesContentInner].
 */
public class ContentsAttributesContentInnerJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContentsAttributesContentInner>() {
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ContentsAttributesContentInner")
      append(')')
    }

  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the when branches in fromJson and with the mask bit given to each field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("digital_genius_widget_id",
      "mention_me_id", "save_occassions_discount_android", "save_occassions_discount_ios",
      "send_again_discount_ios", "shipping_country_id", "show_chat", "weight",
      "welcome_discount_android", "welcome_discount_ios", "filters", "links")

  /**
   * One String adapter serves all seven string fields, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "ixvoTecWidgetId")

  /**
   * sendAgainDiscountIos is typed Any?, so its value is read as whatever Moshi's object adapter
   * builds from the JSON, such as a map, list, string, number or boolean, and is written back the
   * same way.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "sendAgainDiscountIos")

  /**
   * javaObjectType asks for the boxed Integer so that a JSON null can be returned;
   * shippingCountryId and weight both use this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "shippingCountryId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "showChat")

  /**
   * The parameterized List type makes Moshi resolve the adapter for the element class, so each
   * array item is decoded as a filter entry; links below works the same way.
   */
  private val nullableListOfContentsAttributesContentInnerFiltersInnerAdapter:
      JsonAdapter<List<ContentsAttributesContentInnerFiltersInner>?> =
      moshi.adapter<List<ContentsAttributesContentInnerFiltersInner>?>(Types.newParameterizedType(List::class.java, ContentsAttributesContentInnerFiltersInner::class.java),
      emptySet(), "filters")

  private val nullableListOfContentsAttributesContentInnerLinksInnerAdapter:
      JsonAdapter<List<ContentsAttributesContentInnerLinksInner>?> =
      moshi.adapter<List<ContentsAttributesContentInnerLinksInner>?>(Types.newParameterizedType(List::class.java, ContentsAttributesContentInnerLinksInner::class.java),
      emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<ContentsAttributesContentInner>? = null

  public override fun fromJson(reader: JsonReader): ContentsAttributesContentInner {
    // Every local starts as null, so an absent key leaves null here; only the mask tells an absent
    // key from an explicit JSON null.
    var ixvoTecWidgetId: String? = null
    var mentionMeId: String? = null
    var saveOccassionsDiscountAndroid: String? = null
    var saveOccassionsDiscountIos: String? = null
    var sendAgainDiscountIos: Any? = null
    var shippingCountryId: Int? = null
    var showChat: Boolean? = null
    var weight: Int? = null
    var welcomeDiscountAndroid: String? = null
    var welcomeDiscountIos: String? = null
    var filters: List<ContentsAttributesContentInnerFiltersInner>? = null
    var links: List<ContentsAttributesContentInnerLinksInner>? = null
    // All 32 bits start set, and bit n (0 to 11) is cleared when option n is read. For example, if
    // only "weight" (bit 7, 0x80) is missing, the mask ends as 0xfffff080.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ixvoTecWidgetId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // property default with null.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          mentionMeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          saveOccassionsDiscountAndroid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          saveOccassionsDiscountIos = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          sendAgainDiscountIos = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          shippingCountryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          showChat = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          welcomeDiscountAndroid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          welcomeDiscountIos = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          filters = nullableListOfContentsAttributesContentInnerFiltersInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          links = nullableListOfContentsAttributesContentInnerLinksInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so an unknown
          // key does not upset the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 has exactly the twelve field bits cleared, which means every key was seen at
    // least once.
    if (mask0 == 0xfffff000.toInt()) {
      // Every field was present, so call the constructor directly.
      return ContentsAttributesContentInner(
          ixvoTecWidgetId = ixvoTecWidgetId,
          mentionMeId = mentionMeId,
          saveOccassionsDiscountAndroid = saveOccassionsDiscountAndroid,
          saveOccassionsDiscountIos = saveOccassionsDiscountIos,
          sendAgainDiscountIos = sendAgainDiscountIos,
          shippingCountryId = shippingCountryId,
          showChat = showChat,
          weight = weight,
          welcomeDiscountAndroid = welcomeDiscountAndroid,
          welcomeDiscountIos = welcomeDiscountIos,
          filters = filters,
          links = links
      )
    } else {
      // Some fields were missing; use the synthetic defaults constructor with the presence mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ContentsAttributesContentInner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Any::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
      // The arguments follow the getDeclaredConstructor signature: the twelve field values, then
      // the mask, whose set low bits mark which parameters take their declared defaults, then null
      // for the marker slot. For missing fields the null passed here is ignored in favour of the
      // default.
      return localConstructor.newInstance(
          ixvoTecWidgetId,
          mentionMeId,
          saveOccassionsDiscountAndroid,
          saveOccassionsDiscountIos,
          sendAgainDiscountIos,
          shippingCountryId,
          showChat,
          weight,
          welcomeDiscountAndroid,
          welcomeDiscountIos,
          filters,
          links,
          mask0,
          null
      )
    }
  }

  /**
   * This adapter rejects a null value itself; callers that need nullable output must wrap it with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ContentsAttributesContentInner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written in option-table order, even those whose value is null. Whether a
    // null actually appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("digital_genius_widget_id")
    nullableStringAdapter.toJson(writer, value_.ixvoTecWidgetId)
    writer.name("mention_me_id")
    nullableStringAdapter.toJson(writer, value_.mentionMeId)
    writer.name("save_occassions_discount_android")
    nullableStringAdapter.toJson(writer, value_.saveOccassionsDiscountAndroid)
    writer.name("save_occassions_discount_ios")
    nullableStringAdapter.toJson(writer, value_.saveOccassionsDiscountIos)
    writer.name("send_again_discount_ios")
    nullableAnyAdapter.toJson(writer, value_.sendAgainDiscountIos)
    writer.name("shipping_country_id")
    nullableIntAdapter.toJson(writer, value_.shippingCountryId)
    writer.name("show_chat")
    nullableBooleanAdapter.toJson(writer, value_.showChat)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("welcome_discount_android")
    nullableStringAdapter.toJson(writer, value_.welcomeDiscountAndroid)
    writer.name("welcome_discount_ios")
    nullableStringAdapter.toJson(writer, value_.welcomeDiscountIos)
    // The list adapters write each element through the element adapter that Moshi resolved for the
    // filter and link classes.
    writer.name("filters")
    nullableListOfContentsAttributesContentInnerFiltersInnerAdapter.toJson(writer, value_.filters)
    writer.name("links")
    nullableListOfContentsAttributesContentInnerLinksInnerAdapter.toJson(writer, value_.links)
    // Keys are always written, so JSON from this adapter read back through fromJson ends with a
    // full mask and takes the direct-constructor path.
    writer.endObject()
  }
}
