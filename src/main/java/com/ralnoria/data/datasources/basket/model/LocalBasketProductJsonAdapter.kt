/*
 * Converts LocalBasketProduct values to and from JSON objects with Moshi, using 37 named fields.
 * The constructor asks the supplied Moshi for one delegate adapter per distinct field type, and
 * both directions pass each field through its delegate. fromJson matches incoming names against a
 * prebuilt options table and collects values in local variables. It then builds the product, and
 * it fails if a required field was null or absent. toJson writes every field in the same fixed
 * order, and the addons map nests LocalBasketProduct lists, so nested products are read and
 * written recursively.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All delegates are resolved once, when the object is built, so fromJson and toJson only dispatch
 * to adapters that already exist.
 */
public class LocalBasketProductJsonAdapter(moshi: Moshi) :
  JsonAdapter<LocalBasketProduct>() {
  /**
   * The position of each name is its meaning: selectName returns the index within this list, and
   * the when branches in fromJson are keyed by that index. For example, "addonKind" is index 9 and
   * "addons" is index 36, so adding, removing or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "emailDescription",
      "description", "slug", "singleOnly", "bundleOnly", "subscriptionOnly", "isAddon",
      "addonKind", "addonRequirements", "ageRestricted", "isExpress", "isPreOrder", "weight",
      "startDate", "endDate", "mainImageUrl", "thumbImageUrl", "upsellImageUrl",
      "isCombinationImage", "carouselImageUrls", "arrangementVideoId", "unboxingVideoId",
      "collectionName", "collectionId", "appearingStartDate", "appearingEndDate", "duration",
      "addonSpaces", "tags", "shippingCountryId", "ratingCount", "rating", "cardInfo", "prices",
      "addons")

  /**
   * The trailing string names one field that uses this delegate and only labels lookup failures.
   * The same delegate also serves duration.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * This delegate is shared by singleOnly, bundleOnly, subscriptionOnly, isAddon, ageRestricted,
   * isExpress and isPreOrder, so all seven accept a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "singleOnly")

  private val nullableLocalAddonTypeAdapter: JsonAdapter<LocalAddonType?> =
      moshi.adapter(LocalAddonType::class.java, emptySet(), "addonKind")

  /**
   * The declared type is a non-null map, but fromJson can still return null for a literal JSON
   * null, which is why the reading branch checks the result.
   */
  private val mapOfNullableLocalAddonTypeLocalAddonRequirementsResourceAdapter:
      JsonAdapter<Map<LocalAddonType, LocalAddonRequirementsResource>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, LocalAddonType::class.java,
          LocalAddonRequirementsResource::class.java), emptySet(), "addonRequirements")

  /**
   * This delegate is shared by weight, collectionId, shippingCountryId, ratingCount and rating, so
   * collectionId is read as a floating-point number.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "startDate")

  /**
   * This delegate is looked up by primitive type, unlike nullableBooleanAdapter, and
   * isCombinationImage is the only field that uses it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCombinationImage")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "carouselImageUrls")

  /**
   * This delegate is separate from nullableIntAdapter and is used only for addonSpaces, which is
   * required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "addonSpaces")

  /**
   * Because the target is a Set, duplicate strings in the JSON array collapse into a single entry,
   * so a read followed by a write can shorten the array.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "tags")

  private val nullableLocalCardInfoAdapter: JsonAdapter<LocalCardInfo?> =
      moshi.adapter(LocalCardInfo::class.java, emptySet(), "cardInfo")

  private val listOfLocalPricingAdapter: JsonAdapter<List<LocalPricing>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalPricing::class.java),
      emptySet(), "prices")

  /**
   * The values are lists of LocalBasketProduct, so this lookup resolves an adapter for the very
   * type this class handles, and nested addons recurse through it.
   */
  private val mapOfNullableLocalAddonTypeListOfLocalBasketProductAdapter:
      JsonAdapter<Map<LocalAddonType, List<LocalBasketProduct>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, LocalAddonType::class.java,
          Types.newParameterizedType(List::class.java, LocalBasketProduct::class.java)),
          emptySet(), "addons")

  /**
   * The capacity of 40 only presizes the builder for the short fixed label.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LocalBasketProduct").append(')') }

  /**
   * Every local starts as null, so after the loop a null means either that the key never appeared
   * or that it held an explicit null. The required fields tell these two cases apart by throwing
   * in the loop for an explicit null and throwing at construction for an absent key.
   */
  public override fun fromJson(reader: JsonReader): LocalBasketProduct {
    var id: Int? = null
    var name: String? = null
    var emailDescription: String? = null
    var description: String? = null
    var slug: String? = null
    var singleOnly: Boolean? = null
    var bundleOnly: Boolean? = null
    var subscriptionOnly: Boolean? = null
    var isAddon: Boolean? = null
    var addonKind: LocalAddonType? = null
    var addonRequirements: Map<LocalAddonType, LocalAddonRequirementsResource>? = null
    var ageRestricted: Boolean? = null
    var isExpress: Boolean? = null
    var isPreOrder: Boolean? = null
    var weight: Double? = null
    var startDate: Long? = null
    var endDate: Long? = null
    var mainImageUrl: String? = null
    var thumbImageUrl: String? = null
    var upsellImageUrl: String? = null
    var isCombinationImage: Boolean? = null
    var carouselImageUrls: List<String>? = null
    var arrangementVideoId: String? = null
    var unboxingVideoId: String? = null
    var collectionName: String? = null
    var collectionId: Double? = null
    var appearingStartDate: Long? = null
    var appearingEndDate: Long? = null
    var duration: Int? = null
    var addonSpaces: Int? = null
    var tags: Set<String>? = null
    var shippingCountryId: Double? = null
    var ratingCount: Double? = null
    var rating: Double? = null
    var cardInfo: LocalCardInfo? = null
    var prices: List<LocalPricing>? = null
    var addons: Map<LocalAddonType, List<LocalBasketProduct>>? = null
    // The input must be a JSON object. The loop then runs until the object's closing brace, taking
    // names in whatever order they arrive.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its branch runs twice and the later value replaces the earlier
      // one, because each branch simply reassigns the local.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> emailDescription = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> slug = nullableStringAdapter.fromJson(reader)
        5 -> singleOnly = nullableBooleanAdapter.fromJson(reader)
        6 -> bundleOnly = nullableBooleanAdapter.fromJson(reader)
        7 -> subscriptionOnly = nullableBooleanAdapter.fromJson(reader)
        8 -> isAddon = nullableBooleanAdapter.fromJson(reader)
        9 -> addonKind = nullableLocalAddonTypeAdapter.fromJson(reader)
        // An explicit null is rejected here, with the reader's path in the error. For example,
        // {"addonRequirements": null} fails at this point, while leaving the key out fails only
        // when the product is built.
        10 -> addonRequirements =
            mapOfNullableLocalAddonTypeLocalAddonRequirementsResourceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addonRequirements", "addonRequirements", reader)
        11 -> ageRestricted = nullableBooleanAdapter.fromJson(reader)
        12 -> isExpress = nullableBooleanAdapter.fromJson(reader)
        13 -> isPreOrder = nullableBooleanAdapter.fromJson(reader)
        14 -> weight = nullableDoubleAdapter.fromJson(reader)
        15 -> startDate = nullableLongAdapter.fromJson(reader)
        16 -> endDate = nullableLongAdapter.fromJson(reader)
        17 -> mainImageUrl = nullableStringAdapter.fromJson(reader)
        18 -> thumbImageUrl = nullableStringAdapter.fromJson(reader)
        19 -> upsellImageUrl = nullableStringAdapter.fromJson(reader)
        // A JSON null for isCombinationImage is rejected here, so this flag must always be present
        // as a real boolean.
        20 -> isCombinationImage = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isCombinationImage", "isCombinationImage", reader)
        21 -> carouselImageUrls = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("carouselImageUrls", "carouselImageUrls", reader)
        22 -> arrangementVideoId = nullableStringAdapter.fromJson(reader)
        23 -> unboxingVideoId = nullableStringAdapter.fromJson(reader)
        24 -> collectionName = nullableStringAdapter.fromJson(reader)
        25 -> collectionId = nullableDoubleAdapter.fromJson(reader)
        26 -> appearingStartDate = nullableLongAdapter.fromJson(reader)
        27 -> appearingEndDate = nullableLongAdapter.fromJson(reader)
        28 -> duration = nullableIntAdapter.fromJson(reader)
        29 -> addonSpaces = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addonSpaces", "addonSpaces", reader)
        // tags, like carouselImageUrls and prices, must be an array when present, and an explicit
        // null throws immediately.
        30 -> tags = setOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tags", "tags", reader)
        31 -> shippingCountryId = nullableDoubleAdapter.fromJson(reader)
        32 -> ratingCount = nullableDoubleAdapter.fromJson(reader)
        33 -> rating = nullableDoubleAdapter.fromJson(reader)
        34 -> cardInfo = nullableLocalCardInfoAdapter.fromJson(reader)
        35 -> prices = listOfLocalPricingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("prices", "prices", reader)
        // Each nested product inside addons goes through this same reading process, so a required
        // field missing at any depth fails the whole read.
        36 -> addons =
            mapOfNullableLocalAddonTypeListOfLocalBasketProductAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addons", "addons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested objects or arrays, so unknown
          // keys of any shape are ignored without disturbing the loop.
          reader.skipValue()
        }
      }
    }
    // Closing the object here leaves the reader positioned after it, ready for the caller's next
    // token.
    reader.endObject()
    // The required fields are checked in argument order, so the first absent one decides the
    // error. For example, an object with only "id" reports addonRequirements as missing. Optional
    // fields stay null when absent.
    return LocalBasketProduct(
        id = id,
        name = name,
        emailDescription = emailDescription,
        description = description,
        slug = slug,
        singleOnly = singleOnly,
        bundleOnly = bundleOnly,
        subscriptionOnly = subscriptionOnly,
        isAddon = isAddon,
        addonKind = addonKind,
        addonRequirements = addonRequirements ?: throw
            Util.missingProperty("addonRequirements", "addonRequirements", reader),
        ageRestricted = ageRestricted,
        isExpress = isExpress,
        isPreOrder = isPreOrder,
        weight = weight,
        startDate = startDate,
        endDate = endDate,
        mainImageUrl = mainImageUrl,
        thumbImageUrl = thumbImageUrl,
        upsellImageUrl = upsellImageUrl,
        isCombinationImage = isCombinationImage ?: throw
            Util.missingProperty("isCombinationImage", "isCombinationImage", reader),
        carouselImageUrls = carouselImageUrls ?: throw
            Util.missingProperty("carouselImageUrls", "carouselImageUrls", reader),
        arrangementVideoId = arrangementVideoId,
        unboxingVideoId = unboxingVideoId,
        collectionName = collectionName,
        collectionId = collectionId,
        appearingStartDate = appearingStartDate,
        appearingEndDate = appearingEndDate,
        duration = duration,
        addonSpaces = addonSpaces ?: throw Util.missingProperty("addonSpaces", "addonSpaces",
            reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        shippingCountryId = shippingCountryId,
        ratingCount = ratingCount,
        rating = rating,
        cardInfo = cardInfo,
        prices = prices ?: throw Util.missingProperty("prices", "prices", reader),
        addons = addons ?: throw Util.missingProperty("addons", "addons", reader)
    )
  }

  /**
   * A null product cannot be written directly. Callers that need null must wrap this adapter with
   * nullSafe(), as the message states.
   */
  public override fun toJson(writer: JsonWriter, value_: LocalBasketProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. Null optional fields are still
    // handed to their delegates, and whether a null entry appears in the output depends on the
    // writer's settings.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("emailDescription")
    nullableStringAdapter.toJson(writer, value_.emailDescription)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("singleOnly")
    nullableBooleanAdapter.toJson(writer, value_.singleOnly)
    writer.name("bundleOnly")
    nullableBooleanAdapter.toJson(writer, value_.bundleOnly)
    writer.name("subscriptionOnly")
    nullableBooleanAdapter.toJson(writer, value_.subscriptionOnly)
    writer.name("isAddon")
    nullableBooleanAdapter.toJson(writer, value_.isAddon)
    writer.name("addonKind")
    nullableLocalAddonTypeAdapter.toJson(writer, value_.addonKind)
    writer.name("addonRequirements")
    // The map keys are LocalAddonType values, so their JSON names come from whatever adapter Moshi
    // resolved for that type.
    mapOfNullableLocalAddonTypeLocalAddonRequirementsResourceAdapter.toJson(writer,
        value_.addonRequirements)
    writer.name("ageRestricted")
    nullableBooleanAdapter.toJson(writer, value_.ageRestricted)
    writer.name("isExpress")
    nullableBooleanAdapter.toJson(writer, value_.isExpress)
    writer.name("isPreOrder")
    nullableBooleanAdapter.toJson(writer, value_.isPreOrder)
    writer.name("weight")
    nullableDoubleAdapter.toJson(writer, value_.weight)
    writer.name("startDate")
    nullableLongAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableLongAdapter.toJson(writer, value_.endDate)
    writer.name("mainImageUrl")
    nullableStringAdapter.toJson(writer, value_.mainImageUrl)
    writer.name("thumbImageUrl")
    nullableStringAdapter.toJson(writer, value_.thumbImageUrl)
    writer.name("upsellImageUrl")
    nullableStringAdapter.toJson(writer, value_.upsellImageUrl)
    writer.name("isCombinationImage")
    // The Boolean value is passed to the delegate that was looked up by primitive type, matching
    // the required read path for this field.
    booleanAdapter.toJson(writer, value_.isCombinationImage)
    writer.name("carouselImageUrls")
    listOfStringAdapter.toJson(writer, value_.carouselImageUrls)
    writer.name("arrangementVideoId")
    nullableStringAdapter.toJson(writer, value_.arrangementVideoId)
    writer.name("unboxingVideoId")
    nullableStringAdapter.toJson(writer, value_.unboxingVideoId)
    writer.name("collectionName")
    nullableStringAdapter.toJson(writer, value_.collectionName)
    writer.name("collectionId")
    nullableDoubleAdapter.toJson(writer, value_.collectionId)
    writer.name("appearingStartDate")
    nullableLongAdapter.toJson(writer, value_.appearingStartDate)
    writer.name("appearingEndDate")
    nullableLongAdapter.toJson(writer, value_.appearingEndDate)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("addonSpaces")
    intAdapter.toJson(writer, value_.addonSpaces)
    writer.name("tags")
    setOfStringAdapter.toJson(writer, value_.tags)
    writer.name("shippingCountryId")
    nullableDoubleAdapter.toJson(writer, value_.shippingCountryId)
    writer.name("ratingCount")
    nullableDoubleAdapter.toJson(writer, value_.ratingCount)
    writer.name("rating")
    nullableDoubleAdapter.toJson(writer, value_.rating)
    writer.name("cardInfo")
    nullableLocalCardInfoAdapter.toJson(writer, value_.cardInfo)
    writer.name("prices")
    listOfLocalPricingAdapter.toJson(writer, value_.prices)
    writer.name("addons")
    // Writing addons calls back into an adapter for LocalBasketProduct for each nested product, so
    // deeply nested addons produce equally deep JSON.
    mapOfNullableLocalAddonTypeListOfLocalBasketProductAdapter.toJson(writer, value_.addons)
    writer.endObject()
  }
}
