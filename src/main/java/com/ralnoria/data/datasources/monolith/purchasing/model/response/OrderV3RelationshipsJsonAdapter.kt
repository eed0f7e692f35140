/*
 * Converts OrderV3Relationships to and from JSON with Moshi, delegating each relationship to an
 * adapter for its type that is fetched once at construction. fromJson gathers the six values and
 * clears one bit of a mask for each key it sees. It uses the plain constructor when all six keys
 * appeared, and otherwise calls Kotlin's default-argument constructor by reflection, cached across
 * calls. toJson writes all six keys in a fixed order.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderV3RelationshipsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderV3Relationships>() {
    /**
     * selectName returns positions in this list, so the when branches and mask bits follow this
     * order: product is 0, addon_skus is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "shipping_address",
            "shipping_option", "sku", "addon_sku", "addon_skus")

    private val nullableOrderV3RelationshipsProductAdapter:
            JsonAdapter<OrderV3RelationshipsProduct?> =
            moshi.adapter(OrderV3RelationshipsProduct::class.java, emptySet(), "product")

    private val nullableOrderV3RelationshipsShippingAddressAdapter:
            JsonAdapter<OrderV3RelationshipsShippingAddress?> =
            moshi.adapter(OrderV3RelationshipsShippingAddress::class.java, emptySet(),
            "shippingAddress")

    private val nullableOrderV3RelationshipsShippingOptionAdapter:
            JsonAdapter<OrderV3RelationshipsShippingOption?> =
            moshi.adapter(OrderV3RelationshipsShippingOption::class.java, emptySet(),
            "shippingOption")

    /**
     * One adapter serves both sku and addon_sku, since they share a type; the last argument names
     * the property in error messages.
     */
    private val nullableOrderV3RelationshipsSkuAdapter: JsonAdapter<OrderV3RelationshipsSku?> =
            moshi.adapter(OrderV3RelationshipsSku::class.java, emptySet(), "sku")

    private val nullableOrderV3RelationshipsAddonSkusAdapter:
            JsonAdapter<OrderV3RelationshipsAddonSkus?> =
            moshi.adapter(OrderV3RelationshipsAddonSkus::class.java, emptySet(), "addonSkus")

    /**
     * Filled on the first call that needs default arguments, so later calls skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrderV3Relationships>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("OrderV3Relationships").append(')') }

    override fun fromJson(reader: JsonReader): OrderV3Relationships {
        var product_ : OrderV3RelationshipsProduct? = null
        var shippingAddress_ : OrderV3RelationshipsShippingAddress? = null
        var shippingOption_ : OrderV3RelationshipsShippingOption? = null
        var sku_ : OrderV3RelationshipsSku? = null
        var addonSku_ : OrderV3RelationshipsSku? = null
        var addonSkus_ : OrderV3RelationshipsAddonSkus? = null
        // Bit i stays set while property i (in options order) has not been read; a set bit asks
        // the synthetic constructor for that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    product_ = this.nullableOrderV3RelationshipsProductAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shippingAddress_ = this.nullableOrderV3RelationshipsShippingAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shippingOption_ = this.nullableOrderV3RelationshipsShippingOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sku_ = this.nullableOrderV3RelationshipsSkuAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    addonSku_ = this.nullableOrderV3RelationshipsSkuAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    addonSkus_ = this.nullableOrderV3RelationshipsAddonSkusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has only the low six bits cleared, meaning every key appeared, possibly with
        // a null value, so no defaults are needed.
        if (mask0 == 0xffffffc0.toInt()) {
            return OrderV3Relationships(
                    product = product_,
                    shippingAddress = shippingAddress_,
                    shippingOption = shippingOption_,
                    sku = sku_,
                    addonSku = addonSku_,
                    addonSkus = addonSkus_
                    )
        }
        // Missing fields are filled with their defaults by the synthetic constructor
        val localConstructor: Constructor<OrderV3Relationships> =
            this.constructorRef ?: OrderV3Relationships::class.java.getDeclaredConstructor(
            OrderV3RelationshipsProduct::class.java, OrderV3RelationshipsShippingAddress::class.java,
                OrderV3RelationshipsShippingOption::class.java,
                OrderV3RelationshipsSku::class.java, OrderV3RelationshipsSku::class.java,
            OrderV3RelationshipsAddonSkus::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only product and sku leaves mask 0xfffffff6, with bits 1, 2, 4 and 5
        // set, so those four properties get their null defaults; the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
                        product_,
            shippingAddress_,
            shippingOption_,
            sku_,
            addonSku_,
            addonSkus_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderV3Relationships?) {
        // A null top-level value is rejected rather than written; wrapping the adapter with
        // nullSafe() emits JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether it shows up as JSON null
        // depends on the writer's serializeNulls setting.
        writer.name("product")
        this.nullableOrderV3RelationshipsProductAdapter.toJson(writer, value_.product)
        writer.name("shipping_address")
        this.nullableOrderV3RelationshipsShippingAddressAdapter.toJson(writer, value_.shippingAddress)

        writer.name("shipping_option")
        this.nullableOrderV3RelationshipsShippingOptionAdapter.toJson(writer, value_.shippingOption)

        writer.name("sku")
        this.nullableOrderV3RelationshipsSkuAdapter.toJson(writer, value_.sku)
        writer.name("addon_sku")
        this.nullableOrderV3RelationshipsSkuAdapter.toJson(writer, value_.addonSku)
        writer.name("addon_skus")
        this.nullableOrderV3RelationshipsAddonSkusAdapter.toJson(writer, value_.addonSkus)
        writer.endObject()
    }
}
