/*
 * Converts between JSON objects and PurchaseResponseIncludedAttributes with Moshi, covering 81
 * snake_case keys that map one-to-one onto the class's constructor parameters. The constructor
 * looks up child adapters from the given Moshi, grouped by value type and nullability, and keeps
 * them with a name-matching table for every later call. fromJson reads the object once, keeps each
 * recognised value in a local and clears one bit in one of three Int masks to record that the key
 * was seen. When every key was seen it calls the constructor directly; otherwise it calls the
 * defaults-aware constructor through a cached reflective handle, so that absent keys take the
 * class's own defaults. toJson writes the same keys back out in the same fixed order.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.DiscountV3
import com.ralnoria.monolith.models.OrderV3Attributes
import com.ralnoria.monolith.models.SkuMediaV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-object state, so one instance can serve any number of reads and writes. Apart from
 * the lazily filled constructorRef, every field is set once in the constructor. Adding, removing
 * or reordering a property of PurchaseResponseIncludedAttributes means changing the options table,
 * the locals and branches in fromJson, both constructor calls, the reflective parameter-type list
 * and toJson, all together and all in the same order.
 */
class PurchaseResponseIncludedAttributesJsonAdapter : JsonAdapter<PurchaseResponseIncludedAttributes> {
  /**
   * Every child adapter is resolved here, once, rather than on each read or write. The Moshi
   * instance passed in must therefore already be able to produce adapters for the two
   * OrderV3Attributes enums, SkuMediaV2 and DiscountV3, or construction fails before any JSON is
   * handled.
   */
  constructor(moshi: Moshi) : super() {
    // The position of each name in this table is its index: selectName returns that index,
    // fromJson handles it in the branch with the same number, and it clears bit (index mod 32) of
    // mask (index / 32). For example, "sku_media" is index 32, so it clears bit 0 of mask1.
    // Inserting a name anywhere but the end shifts every later index and breaks that pairing.
    this.options = Options.of("code", "percentage", "amount", "amount_pennies", "amount_currency",
        "delivery_number_range", "campaign_description", "initial_value_pennies",
        "balance_pennies", "currency", "expires_on", "is_loyalty", "shipping_address_id",
        "shipping_option_id", "first_delivery", "first_delivery_time", "created_at",
        "product_type", "gift_message", "shipping_note", "sku_id", "addon_sku_id", "occasion_id",
        "use_credit", "state", "token", "total_cost_pennies", "total_cost_pre_discount_pennies",
        "total_discounted_pennies", "total_credit_pennies", "subscription_sku_amount_pennies",
        "gift_card_image_id", "sku_media", "addon_sku_media", "product_duration",
        "product_frequency", "product_lily_free", "first_delivery_finish_time",
        "gift_card_user_image_id", "sku_association_id", "timeslot_id", "is_self_purchase",
        "is_sensitive", "addon_sku_ids", "applicable_rules_description", "reward_points",
        "bonus_point_campaign_id", "discounts", "line1", "line2", "postcode", "city", "country",
        "name", "company", "postcode_anywhere_uid", "email", "shipping_country_id",
        "phone_number", "door_code", "building_number", "floor", "apartment_number",
        "collection_id", "shipping_method_id", "price", "price_pennies", "price_currency",
        "note_length", "method_name", "delivery_pill", "gift_card_editable",
        "phone_number_required", "show_gift_card_fields", "show_phone_number_field", "description", "slug",
        "is_addon", "single_only", "bundle_only", "addon_kind")

    // One shared adapter decodes and encodes every String? property. The last argument names a
    // property for Moshi's error messages only; "code" is simply the first property that uses this
    // adapter.
    this.nullableStringAdapter = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(),
        "code")

    // javaObjectType asks for the boxed java.lang.Double, which can hold null. Both percentage and
    // amount use this adapter.
    this.nullableDoubleAdapter = moshi.adapter<kotlin.Double?>(kotlin.Double::class.javaObjectType,
        emptySet(), "percentage")

    // Asking for the boxed Integer rather than the primitive int lets this one adapter carry null
    // for all of the Int? properties, such as the *_pennies amounts and the various ids.
    this.nullableIntAdapter = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet(),
        "amountPennies")

    // Resolved for the non-null deliveryNumberRange. JSON null can still come back from it, so
    // branch 5 turns a null result into an error instead of storing it.
    this.listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
        kotlin.Int::class.javaObjectType), emptySet(), "deliveryNumberRange")

    // Boolean::class.java is the primitive boolean type, and this adapter backs only the non-null
    // isLoyalty. A JSON null result is rejected in branch 11.
    this.booleanAdapter = moshi.adapter<kotlin.Boolean>(kotlin.Boolean::class.java, emptySet(),
        "isLoyalty")

    // The enum adapter maps the JSON value for product_type to an OrderV3Attributes.ProductType
    // constant, or to null.
    this.nullableProductTypeAdapter =
        moshi.adapter<OrderV3Attributes.ProductType?>(OrderV3Attributes.ProductType::class.java,
        emptySet(), "productType")

    // Boxed Boolean, shared by every optional flag from use_credit to bundle_only.
    this.nullableBooleanAdapter = moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType,
        emptySet(), "useCredit")

    // Used only for the state key.
    this.nullableStateAdapter = moshi.adapter<OrderV3Attributes.State?>(OrderV3Attributes.State::class.java,
        emptySet(), "state")

    // Shared by sku_media and addon_sku_media, since both decode to the same element type.
    this.nullableListOfSkuMediaV2Adapter =
        moshi.adapter<List<SkuMediaV2>?>(Types.newParameterizedType(List::class.java,
        SkuMediaV2::class.java), emptySet(), "skuMedia")

    // Resolved with the same Java type as listOfIntAdapter but kept as a separate field. It serves
    // addon_sku_ids, where a JSON null is stored as null rather than rejected.
    this.nullableListOfIntAdapter =
        moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java,
        kotlin.Int::class.javaObjectType), emptySet(), "addonSkuIds")

    // Used only for the discounts key.
    this.nullableListOfDiscountV3Adapter =
        moshi.adapter<List<DiscountV3>?>(Types.newParameterizedType(List::class.java,
        DiscountV3::class.java), emptySet(), "discounts")
  }

  /**
   * Built once from the 81 names above and reused on every read, so name matching does not rebuild
   * its lookup on each call.
   */
  private final val options: Options

  private final val nullableStringAdapter: JsonAdapter<kotlin.String?>

  private final val nullableDoubleAdapter: JsonAdapter<kotlin.Double?>

  private final val nullableIntAdapter: JsonAdapter<kotlin.Int?>

  private final val listOfIntAdapter: JsonAdapter<List<Int>>

  /**
   * The only adapter whose result must be non-null on read; reading and writing is_loyalty both go
   * through it.
   */
  private final val booleanAdapter: JsonAdapter<kotlin.Boolean>

  private final val nullableProductTypeAdapter: JsonAdapter<OrderV3Attributes.ProductType?>

  private final val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?>

  private final val nullableStateAdapter: JsonAdapter<OrderV3Attributes.State?>

  private final val nullableListOfSkuMediaV2Adapter: JsonAdapter<List<SkuMediaV2>?>

  private final val nullableListOfIntAdapter: JsonAdapter<List<Int>?>

  private final val nullableListOfDiscountV3Adapter: JsonAdapter<List<DiscountV3>?>

  @Volatile
  private var constructorRef: Constructor<PurchaseResponseIncludedAttributes>? = null

  /**
   * Returns a fixed label naming the target type. 56 is only the starting capacity of the builder.
   */
  override fun toString(): kotlin.String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PurchaseResponseIncludedAttributes").append(')')
  }

  /**
   * Needs the reader to be positioned at a JSON object. Keys may appear in any order, unknown keys
   * are skipped, and a key that repeats overwrites the earlier value. A key present with an
   * explicit null differs from a missing key: the null is passed on, whereas a missing key falls
   * back to the class default.
   */
  override fun fromJson(reader: JsonReader): PurchaseResponseIncludedAttributes {
    // All three masks start at -1 (every bit set), meaning "not seen". mask0 covers indices 0 to
    // 31, mask1 covers 32 to 63, and mask2 covers 64 to 80.
    var mask0 = -1
    var mask1 = -1
    // Only the low 17 bits of mask2 (indices 64 to 80) are ever cleared. Bits 17 to 31 stay set,
    // which is why the all-present check compares it with 0xfffe0000 rather than with 0.
    var mask2 = -1
    // Every local starts as null, so a key that never appears leaves null in its slot. On the
    // partial path the set mask bit tells the constructor to ignore that slot.
    var code: kotlin.String? = null
    var percentage: kotlin.Double? = null
    var amount: kotlin.Double? = null
    var amountPennies: kotlin.Int? = null
    var amountCurrency: kotlin.String? = null
    // Stays null when delivery_number_range is absent. That is acceptable only on the partial
    // path, where the parameter is a reference type and its mask bit makes the class default
    // replace the null.
    var deliveryNumberRange: List<Int>? = null
    var campaignDescription: kotlin.String? = null
    var initialValuePennies: kotlin.Int? = null
    var balancePennies: kotlin.Int? = null
    var currency: kotlin.String? = null
    var expiresOn: kotlin.String? = null
    // Starts as false instead of null because the reflective constructor declares this parameter
    // as primitive boolean, and newInstance cannot unbox a null into it. When is_loyalty is
    // absent, the set bit 11 of mask0 means this false is ignored in favour of the class default.
    var isLoyalty: kotlin.Boolean? = false
    var shippingAddressId: kotlin.Int? = null
    var shippingOptionId: kotlin.Int? = null
    var firstDelivery: kotlin.String? = null
    var firstDeliveryTime: kotlin.String? = null
    var createdAt: kotlin.String? = null
    var productType: OrderV3Attributes.ProductType? = null
    var giftMessage: kotlin.String? = null
    var shippingNote: kotlin.String? = null
    var skuId: kotlin.Int? = null
    var addonSkuId: kotlin.Int? = null
    var occasionId: kotlin.Int? = null
    var useCredit: kotlin.Boolean? = null
    var state: OrderV3Attributes.State? = null
    var token: kotlin.String? = null
    var totalCostPennies: kotlin.Int? = null
    var totalCostPreDiscountPennies: kotlin.Int? = null
    var totalDiscountedPennies: kotlin.Int? = null
    var totalCreditPennies: kotlin.Int? = null
    var subscriptionSkuAmountPennies: kotlin.Int? = null
    var giftCardImageId: kotlin.Int? = null
    var skuMedia: List<SkuMediaV2>? = null
    var addonSkuMedia: List<SkuMediaV2>? = null
    var productDuration: kotlin.Int? = null
    var productFrequency: kotlin.Int? = null
    var productLilyFree: kotlin.Boolean? = null
    var firstDeliveryFinishTime: kotlin.String? = null
    var giftCardUserImageId: kotlin.Int? = null
    var skuAssociationId: kotlin.Int? = null
    var timeslotId: kotlin.Int? = null
    var isSelfPurchase: kotlin.Boolean? = null
    var isSensitive: kotlin.Boolean? = null
    var addonSkuIds: List<Int>? = null
    var applicableRulesDescription: kotlin.String? = null
    var rewardPoints: kotlin.Int? = null
    var bonusPointCampaignId: kotlin.Int? = null
    var discounts: List<DiscountV3>? = null
    var line1: kotlin.String? = null
    var line2: kotlin.String? = null
    var postcode: kotlin.String? = null
    var city: kotlin.String? = null
    var country: kotlin.String? = null
    var name: kotlin.String? = null
    var company: kotlin.String? = null
    var postcodeAnywhereUid: kotlin.String? = null
    var email: kotlin.String? = null
    var shippingCountryId: kotlin.Int? = null
    var phoneNumber: kotlin.String? = null
    var doorCode: kotlin.String? = null
    var buildingNumber: kotlin.String? = null
    var floor: kotlin.String? = null
    var apartmentNumber: kotlin.String? = null
    var collectionId: kotlin.Int? = null
    var shippingMethodId: kotlin.Int? = null
    var price: kotlin.String? = null
    var pricePennies: kotlin.Int? = null
    var priceCurrency: kotlin.String? = null
    var noteLength: kotlin.Int? = null
    var methodName: kotlin.String? = null
    var deliveryPill: kotlin.String? = null
    var giftCardEditable: kotlin.Boolean? = null
    var phoneNumberRequired: kotlin.Boolean? = null
    var showGiftCardFields: kotlin.Boolean? = null
    var showPhoneNumberField: kotlin.Boolean? = null
    var description: kotlin.String? = null
    var slug: kotlin.String? = null
    var isAddon: kotlin.Boolean? = null
    var singleOnly: kotlin.Boolean? = null
    var bundleOnly: kotlin.Boolean? = null
    var addonKind: kotlin.String? = null
    // Consumes the opening brace; the reader throws if the next token is not the start of an
    // object.
    reader.beginObject()
    // Runs once per key-value pair until the closing brace. Each branch must consume exactly one
    // value, which keeps the reader in step with the next name.
    while (reader.hasNext()) {
      // Matches the next name against options and returns its index, or -1 when the name is not in
      // the table.
      when (reader.selectName(options)) {
        // Each branch reads one value and then ANDs its mask with a constant that has only the
        // field's own bit cleared. Here index 0 clears bit 0: 0xfffffffe.
        0 -> {
          // A JSON null here stores null and still clears the bit. The constructor then receives
          // an explicit null instead of applying its default.
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          percentage = nullableDoubleAdapter.fromJson(reader)
          // Index 1 clears bit 1: -1 and 0xfffffffd gives 0xfffffffd. Each later branch moves the
          // cleared bit one place to the left.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          amountPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          amountCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Unlike the nullable properties, a JSON null here raises a JsonDataException naming
          // both the property and the JSON key. The result is that a stored deliveryNumberRange is
          // never null once its bit is cleared.
          deliveryNumberRange = listOfIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deliveryNumberRange", "delivery_number_range", reader)
          // Index 5 clears bit 5 (value 0x20), so 0xffffffff becomes 0xffffffdf.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          campaignDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          initialValuePennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          balancePennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          expiresOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // Rejects JSON null for the non-null isLoyalty in the same way as delivery_number_range.
          // The value therefore stays non-null throughout.
          isLoyalty = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLoyalty", "is_loyalty", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          shippingAddressId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          shippingOptionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          firstDelivery = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          firstDeliveryTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          productType = nullableProductTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          giftMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          shippingNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          skuId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          addonSkuId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          occasionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          useCredit = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          state = nullableStateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          totalCostPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          totalCostPreDiscountPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          totalDiscountedPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          totalCreditPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          subscriptionSkuAmountPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          giftCardImageId = nullableIntAdapter.fromJson(reader)
          // Index 31 clears the sign bit. 0x7fffffff already fits in an Int, so no conversion is
          // needed, while the constants with the top bit set need toInt().
          mask0 = mask0 and 0x7fffffff
        }
        // Index 32 is the first one tracked in mask1, so the pattern starts again at bit 0 of the
        // second mask.
        32 -> {
          skuMedia = nullableListOfSkuMediaV2Adapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          addonSkuMedia = nullableListOfSkuMediaV2Adapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          productDuration = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          productFrequency = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          productLilyFree = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          firstDeliveryFinishTime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          giftCardUserImageId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          skuAssociationId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          timeslotId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          isSelfPurchase = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          isSensitive = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          addonSkuIds = nullableListOfIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          applicableRulesDescription = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          rewardPoints = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          bonusPointCampaignId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          discounts = nullableListOfDiscountV3Adapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          line1 = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          line2 = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          postcode = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          postcodeAnywhereUid = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        56 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          shippingCountryId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        59 -> {
          doorCode = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          buildingNumber = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        61 -> {
          floor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          apartmentNumber = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          collectionId = nullableIntAdapter.fromJson(reader)
          // Clears the top bit of mask1, so after indices 32 to 63 have all been seen, mask1 is 0.
          mask1 = mask1 and 0x7fffffff
        }
        // Index 64 moves on to mask2, bit 0.
        64 -> {
          shippingMethodId = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          price = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        66 -> {
          pricePennies = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffb.toInt()
        }
        67 -> {
          priceCurrency = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffff7.toInt()
        }
        68 -> {
          noteLength = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffef.toInt()
        }
        69 -> {
          methodName = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffdf.toInt()
        }
        70 -> {
          deliveryPill = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffbf.toInt()
        }
        71 -> {
          giftCardEditable = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffff7f.toInt()
        }
        72 -> {
          phoneNumberRequired = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffeff.toInt()
        }
        73 -> {
          showGiftCardFields = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffdff.toInt()
        }
        74 -> {
          showPhoneNumberField = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffbff.toInt()
        }
        75 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffff7ff.toInt()
        }
        76 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffefff.toInt()
        }
        77 -> {
          isAddon = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffdfff.toInt()
        }
        78 -> {
          singleOnly = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffbfff.toInt()
        }
        79 -> {
          bundleOnly = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xffff7fff.toInt()
        }
        // Index 80 is the last key and clears bit 16 of mask2. Once indices 64 to 80 have all been
        // seen, mask2 is 0xfffe0000.
        80 -> {
          addonKind = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread. Both calls are needed to step over the whole
          // pair, nested objects or arrays included, before the next selectName.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. It runs only after hasNext reports no more pairs, so every value
    // has already been read.
    reader.endObject()
    // True only when all 81 keys appeared: mask0 and mask1 have all 32 bits cleared, and mask2
    // started at 0xffffffff and has lost its low 17 bits. A single missing key, such as "slug"
    // (index 76, bit 12 of mask2), leaves mask2 at 0xfffe1000 and sends the read down the
    // reflective path.
    if (mask0 == 0 && mask1 == 0 && mask2 == 0xfffe0000.toInt()) {
      // The all-present path calls the primary constructor directly, with no reflection. The two
      // !! cannot fail, because branches 5 and 11 clear their bits only after storing a non-null
      // value.
      return PurchaseResponseIncludedAttributes(
        code = code,
        percentage = percentage,
        amount = amount,
        amountPennies = amountPennies,
        amountCurrency = amountCurrency,
        deliveryNumberRange = deliveryNumberRange!!,
        campaignDescription = campaignDescription,
        initialValuePennies = initialValuePennies,
        balancePennies = balancePennies,
        currency = currency,
        expiresOn = expiresOn,
        isLoyalty = isLoyalty!!,
        shippingAddressId = shippingAddressId,
        shippingOptionId = shippingOptionId,
        firstDelivery = firstDelivery,
        firstDeliveryTime = firstDeliveryTime,
        createdAt = createdAt,
        productType = productType,
        giftMessage = giftMessage,
        shippingNote = shippingNote,
        skuId = skuId,
        addonSkuId = addonSkuId,
        occasionId = occasionId,
        useCredit = useCredit,
        state = state,
        token = token,
        totalCostPennies = totalCostPennies,
        totalCostPreDiscountPennies = totalCostPreDiscountPennies,
        totalDiscountedPennies = totalDiscountedPennies,
        totalCreditPennies = totalCreditPennies,
        subscriptionSkuAmountPennies = subscriptionSkuAmountPennies,
        giftCardImageId = giftCardImageId,
        skuMedia = skuMedia,
        addonSkuMedia = addonSkuMedia,
        productDuration = productDuration,
        productFrequency = productFrequency,
        productLilyFree = productLilyFree,
        firstDeliveryFinishTime = firstDeliveryFinishTime,
        giftCardUserImageId = giftCardUserImageId,
        skuAssociationId = skuAssociationId,
        timeslotId = timeslotId,
        isSelfPurchase = isSelfPurchase,
        isSensitive = isSensitive,
        addonSkuIds = addonSkuIds,
        applicableRulesDescription = applicableRulesDescription,
        rewardPoints = rewardPoints,
        bonusPointCampaignId = bonusPointCampaignId,
        discounts = discounts,
        line1 = line1,
        line2 = line2,
        postcode = postcode,
        city = city,
        country = country,
        name = name,
        company = company,
        postcodeAnywhereUid = postcodeAnywhereUid,
        email = email,
        shippingCountryId = shippingCountryId,
        phoneNumber = phoneNumber,
        doorCode = doorCode,
        buildingNumber = buildingNumber,
        floor = floor,
        apartmentNumber = apartmentNumber,
        collectionId = collectionId,
        shippingMethodId = shippingMethodId,
        price = price,
        pricePennies = pricePennies,
        priceCurrency = priceCurrency,
        noteLength = noteLength,
        methodName = methodName,
        deliveryPill = deliveryPill,
        giftCardEditable = giftCardEditable,
        phoneNumberRequired = phoneNumberRequired,
        showGiftCardFields = showGiftCardFields,
        showPhoneNumberField = showPhoneNumberField,
        description = description,
        slug = slug,
        isAddon = isAddon,
        singleOnly = singleOnly,
        bundleOnly = bundleOnly,
        addonKind = addonKind
      )
    } else {
      // The partial path looks up the Kotlin defaults-aware constructor. Its parameters are the 81
      // properties in declaration order, then one int mask per 32 parameters, then the marker
      // type. A property declared as primitive, such as isLoyalty here, uses the primitive class;
      // the rest use boxed or reference types. If this list and the class's parameters fall out of
      // step, getDeclaredConstructor throws NoSuchMethodException.
      val constructor: Constructor<PurchaseResponseIncludedAttributes> =
          this.constructorRef ?:
              PurchaseResponseIncludedAttributes::class.java.getDeclaredConstructor(String::class.java,
              Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
              String::class.java, List::class.java, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, String::class.java,
              Boolean::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java,
              OrderV3Attributes.ProductType::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Boolean::class.javaObjectType, OrderV3Attributes.State::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              List::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, List::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
              String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the handle so that later partial reads skip the reflective lookup.
            this.constructorRef = it
          }
      // Passes all 81 values, then the three masks and null for the marker. For each set bit the
      // constructor uses the class default and ignores the value in that slot. Example: for
      // {"code":"A","is_loyalty":true}, mask0 is 0xffffffff with bits 0 and 11 cleared, which
      // gives 0xfffff7fe, while mask1 and mask2 stay -1. So only code and isLoyalty come from
      // JSON. An exception thrown inside the constructor reaches the caller wrapped in
      // InvocationTargetException.
      return constructor.newInstance(
          code,
          percentage,
          amount,
          amountPennies,
          amountCurrency,
          deliveryNumberRange,
          campaignDescription,
          initialValuePennies,
          balancePennies,
          currency,
          expiresOn,
          isLoyalty,
          shippingAddressId,
          shippingOptionId,
          firstDelivery,
          firstDeliveryTime,
          createdAt,
          productType,
          giftMessage,
          shippingNote,
          skuId,
          addonSkuId,
          occasionId,
          useCredit,
          state,
          token,
          totalCostPennies,
          totalCostPreDiscountPennies,
          totalDiscountedPennies,
          totalCreditPennies,
          subscriptionSkuAmountPennies,
          giftCardImageId,
          skuMedia,
          addonSkuMedia,
          productDuration,
          productFrequency,
          productLilyFree,
          firstDeliveryFinishTime,
          giftCardUserImageId,
          skuAssociationId,
          timeslotId,
          isSelfPurchase,
          isSensitive,
          addonSkuIds,
          applicableRulesDescription,
          rewardPoints,
          bonusPointCampaignId,
          discounts,
          line1,
          line2,
          postcode,
          city,
          country,
          name,
          company,
          postcodeAnywhereUid,
          email,
          shippingCountryId,
          phoneNumber,
          doorCode,
          buildingNumber,
          floor,
          apartmentNumber,
          collectionId,
          shippingMethodId,
          price,
          pricePennies,
          priceCurrency,
          noteLength,
          methodName,
          deliveryPill,
          giftCardEditable,
          phoneNumberRequired,
          showGiftCardFields,
          showPhoneNumberField,
          description,
          slug,
          isAddon,
          singleOnly,
          bundleOnly,
          addonKind,
          mask0,
          mask1,
          mask2,
          null
      )
    }
  }

  /**
   * Writes one JSON object per value, using the same key spellings that fromJson accepts, so that
   * output can be read back by this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseResponseIncludedAttributes?) {
    // This adapter does not accept a null value on its own. Callers that need to write null must
    // wrap it with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes all 81 keys in the fixed order of the options table, each through the same adapter
    // used to read it. For null properties, whether the key appears in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value_.percentage)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("amount_pennies")
    nullableIntAdapter.toJson(writer, value_.amountPennies)
    writer.name("amount_currency")
    nullableStringAdapter.toJson(writer, value_.amountCurrency)
    writer.name("delivery_number_range")
    // deliveryNumberRange is non-null on the class, so this always emits an array.
    listOfIntAdapter.toJson(writer, value_.deliveryNumberRange)
    writer.name("campaign_description")
    nullableStringAdapter.toJson(writer, value_.campaignDescription)
    writer.name("initial_value_pennies")
    nullableIntAdapter.toJson(writer, value_.initialValuePennies)
    writer.name("balance_pennies")
    nullableIntAdapter.toJson(writer, value_.balancePennies)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("expires_on")
    nullableStringAdapter.toJson(writer, value_.expiresOn)
    writer.name("is_loyalty")
    // Uses the non-null adapter, so is_loyalty is always written as true or false.
    booleanAdapter.toJson(writer, value_.isLoyalty)
    writer.name("shipping_address_id")
    nullableIntAdapter.toJson(writer, value_.shippingAddressId)
    writer.name("shipping_option_id")
    nullableIntAdapter.toJson(writer, value_.shippingOptionId)
    writer.name("first_delivery")
    nullableStringAdapter.toJson(writer, value_.firstDelivery)
    writer.name("first_delivery_time")
    nullableStringAdapter.toJson(writer, value_.firstDeliveryTime)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("product_type")
    nullableProductTypeAdapter.toJson(writer, value_.productType)
    writer.name("gift_message")
    nullableStringAdapter.toJson(writer, value_.giftMessage)
    writer.name("shipping_note")
    nullableStringAdapter.toJson(writer, value_.shippingNote)
    writer.name("sku_id")
    nullableIntAdapter.toJson(writer, value_.skuId)
    writer.name("addon_sku_id")
    nullableIntAdapter.toJson(writer, value_.addonSkuId)
    writer.name("occasion_id")
    nullableIntAdapter.toJson(writer, value_.occasionId)
    writer.name("use_credit")
    nullableBooleanAdapter.toJson(writer, value_.useCredit)
    writer.name("state")
    nullableStateAdapter.toJson(writer, value_.state)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("total_cost_pennies")
    nullableIntAdapter.toJson(writer, value_.totalCostPennies)
    writer.name("total_cost_pre_discount_pennies")
    nullableIntAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
    writer.name("total_discounted_pennies")
    nullableIntAdapter.toJson(writer, value_.totalDiscountedPennies)
    writer.name("total_credit_pennies")
    nullableIntAdapter.toJson(writer, value_.totalCreditPennies)
    writer.name("subscription_sku_amount_pennies")
    nullableIntAdapter.toJson(writer, value_.subscriptionSkuAmountPennies)
    writer.name("gift_card_image_id")
    nullableIntAdapter.toJson(writer, value_.giftCardImageId)
    writer.name("sku_media")
    // sku_media and addon_sku_media share one list adapter, and each SkuMediaV2 element is written
    // by whatever adapter the Moshi instance supplied for that type.
    nullableListOfSkuMediaV2Adapter.toJson(writer, value_.skuMedia)
    writer.name("addon_sku_media")
    nullableListOfSkuMediaV2Adapter.toJson(writer, value_.addonSkuMedia)
    writer.name("product_duration")
    nullableIntAdapter.toJson(writer, value_.productDuration)
    writer.name("product_frequency")
    nullableIntAdapter.toJson(writer, value_.productFrequency)
    writer.name("product_lily_free")
    nullableBooleanAdapter.toJson(writer, value_.productLilyFree)
    writer.name("first_delivery_finish_time")
    nullableStringAdapter.toJson(writer, value_.firstDeliveryFinishTime)
    writer.name("gift_card_user_image_id")
    nullableIntAdapter.toJson(writer, value_.giftCardUserImageId)
    writer.name("sku_association_id")
    nullableIntAdapter.toJson(writer, value_.skuAssociationId)
    writer.name("timeslot_id")
    nullableIntAdapter.toJson(writer, value_.timeslotId)
    writer.name("is_self_purchase")
    nullableBooleanAdapter.toJson(writer, value_.isSelfPurchase)
    writer.name("is_sensitive")
    nullableBooleanAdapter.toJson(writer, value_.isSensitive)
    writer.name("addon_sku_ids")
    nullableListOfIntAdapter.toJson(writer, value_.addonSkuIds)
    writer.name("applicable_rules_description")
    nullableStringAdapter.toJson(writer, value_.applicableRulesDescription)
    writer.name("reward_points")
    nullableIntAdapter.toJson(writer, value_.rewardPoints)
    writer.name("bonus_point_campaign_id")
    nullableIntAdapter.toJson(writer, value_.bonusPointCampaignId)
    writer.name("discounts")
    // Each DiscountV3 in the list is written by the element adapter that the Moshi instance
    // supplied.
    nullableListOfDiscountV3Adapter.toJson(writer, value_.discounts)
    writer.name("line1")
    nullableStringAdapter.toJson(writer, value_.line1)
    writer.name("line2")
    nullableStringAdapter.toJson(writer, value_.line2)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("postcode_anywhere_uid")
    nullableStringAdapter.toJson(writer, value_.postcodeAnywhereUid)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("shipping_country_id")
    nullableIntAdapter.toJson(writer, value_.shippingCountryId)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("door_code")
    nullableStringAdapter.toJson(writer, value_.doorCode)
    writer.name("building_number")
    nullableStringAdapter.toJson(writer, value_.buildingNumber)
    writer.name("floor")
    nullableStringAdapter.toJson(writer, value_.floor)
    writer.name("apartment_number")
    nullableStringAdapter.toJson(writer, value_.apartmentNumber)
    writer.name("collection_id")
    nullableIntAdapter.toJson(writer, value_.collectionId)
    writer.name("shipping_method_id")
    nullableIntAdapter.toJson(writer, value_.shippingMethodId)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("price_pennies")
    nullableIntAdapter.toJson(writer, value_.pricePennies)
    writer.name("price_currency")
    nullableStringAdapter.toJson(writer, value_.priceCurrency)
    writer.name("note_length")
    nullableIntAdapter.toJson(writer, value_.noteLength)
    writer.name("method_name")
    nullableStringAdapter.toJson(writer, value_.methodName)
    writer.name("delivery_pill")
    nullableStringAdapter.toJson(writer, value_.deliveryPill)
    writer.name("gift_card_editable")
    nullableBooleanAdapter.toJson(writer, value_.giftCardEditable)
    writer.name("phone_number_required")
    nullableBooleanAdapter.toJson(writer, value_.phoneNumberRequired)
    writer.name("show_gift_card_fields")
    nullableBooleanAdapter.toJson(writer, value_.showGiftCardFields)
    writer.name("show_phone_number_field")
    nullableBooleanAdapter.toJson(writer, value_.showPhoneNumberField)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("is_addon")
    nullableBooleanAdapter.toJson(writer, value_.isAddon)
    writer.name("single_only")
    nullableBooleanAdapter.toJson(writer, value_.singleOnly)
    writer.name("bundle_only")
    nullableBooleanAdapter.toJson(writer, value_.bundleOnly)
    writer.name("addon_kind")
    nullableStringAdapter.toJson(writer, value_.addonKind)
    // Closes the object that was opened at the start. Every name written above has been followed
    // by exactly one value, which keeps the writer's name and value pairs balanced.
    writer.endObject()
  }
}
