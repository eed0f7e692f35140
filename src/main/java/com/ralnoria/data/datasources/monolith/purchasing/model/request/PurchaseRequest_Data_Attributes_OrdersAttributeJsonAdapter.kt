/*
 * Maps PurchaseRequest.Data.Attributes.OrdersAttribute to and from a JSON object with ten
 * snake_case keys, where the key _destroy feeds the destroy property. Five Moshi adapters are
 * built once per instance and shared. One nullable-Int adapter serves all four integer keys and
 * one nullable-String adapter serves the three string keys, so the property name passed when
 * creating each belongs to only one of the properties it serves. fromJson tracks the keys it finds
 * in a ten-bit mask, picks the plain constructor or the cached reflective defaults constructor,
 * and toJson writes every key in the order of options.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.OrdersAttribute
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.OrdersAttribute.ProductAttributes
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.OrdersAttribute.ShippingAddressAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequest_Data_Attributes_OrdersAttributeJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrdersAttribute>() {

    /**
     * This order fixes the selectName indices 0 to 9 and so the mask bits 0x1 to 0x200; inserting
     * a key here shifts both the branches and the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "addon_sku_ids", "first_delivery", "gift_message", "product_attributes", "shipping_address_attributes", "shipping_option_id", "sku_id", "sku_association_id", "_destroy")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Elements are read as nullable Int, so a JSON list such as [1, null] produces a list that
     * holds a null.
     */
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "addonSkuIds"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstDelivery")

    private val nullableProductAttributesAdapter: JsonAdapter<ProductAttributes?> =
        moshi.adapter(ProductAttributes::class.java, emptySet(), "productAttributes")

    private val nullableShippingAddressAttributesAdapter: JsonAdapter<ShippingAddressAttributes?> =
        moshi.adapter(
            ShippingAddressAttributes::class.java,
            emptySet(), "shippingAddressAttributes"
        )

    /**
     * The capacity of 69 is exactly the length of the text appended below.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("PurchaseRequest.Data.Attributes.OrdersAttribute")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): OrdersAttribute {
        var id: Int? = null
        var addonSkuIds: List<Int?>? = null
        var firstDelivery: String? = null
        var giftMessage: String? = null
        var productAttributes: ProductAttributes? = null
        var shippingAddressAttributes: ShippingAddressAttributes? = null
        var shippingOptionId: Int? = null
        var skuId: Int? = null
        var skuAssociationId: Int? = null
        var destroy: String? = null

        // Each cleared bit marks a property that was read from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value, and a repeated key
            // keeps its last value. An explicit JSON null still clears the bit, so null reaches
            // the constructor instead of the default.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    addonSkuIds = nullableListOfNullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    firstDelivery = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    giftMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    productAttributes = nullableProductAttributesAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    shippingAddressAttributes =
                        nullableShippingAddressAttributesAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    shippingOptionId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    skuId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    skuAssociationId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    destroy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all ten bits leaves ~0x3ff, which is -1024; only then are all values passed
        // straight to the ordinary constructor.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0x3ff.inv()) { // All parameters are present.
            OrdersAttribute(
                id = id as Int?,
                addonSkuIds = addonSkuIds as List<Int>?,
                firstDelivery = firstDelivery as String?,
                giftMessage = giftMessage as String?,
                productAttributes = productAttributes as ProductAttributes?,
                shippingAddressAttributes = shippingAddressAttributes as ShippingAddressAttributes?,
                shippingOptionId = shippingOptionId as Int?,
                skuId = skuId as Int?,
                skuAssociationId = skuAssociationId as Int?,
                destroy = destroy as String?
            )
        } else {
            // Consider a JSON object that holds only id and sku_id: it clears bits 0x1 and 0x80,
            // leaving the mask at ~0x81 (-130). Every other bit stays set, so the defaults
            // constructor gives the other eight parameters their defaults. The parameter types
            // must match the property order exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<OrdersAttribute> = this.constructorRef ?:
            OrdersAttribute::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                ProductAttributes::class.java,
                ShippingAddressAttributes::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // The lookup is cached so reflection runs once per adapter instance; a race between
            // threads only repeats it, and @Volatile publishes the result.
            this.constructorRef = localConstructor
            localConstructor.newInstance(
                id,
                addonSkuIds,
                firstDelivery,
                giftMessage,
                productAttributes,
                shippingAddressAttributes,
                shippingOptionId,
                skuId,
                skuAssociationId,
                destroy,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<OrdersAttribute>? = null

    override fun toJson(writer: JsonWriter, value_: OrdersAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options; null properties are emitted or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("addon_sku_ids")
        nullableListOfNullableIntAdapter.toJson(writer, value_.addonSkuIds)
        writer.name("first_delivery")
        nullableStringAdapter.toJson(writer, value_.firstDelivery)
        writer.name("gift_message")
        nullableStringAdapter.toJson(writer, value_.giftMessage)
        writer.name("product_attributes")
        nullableProductAttributesAdapter.toJson(writer, value_.productAttributes)
        writer.name("shipping_address_attributes")
        nullableShippingAddressAttributesAdapter.toJson(writer, value_.shippingAddressAttributes)
        writer.name("shipping_option_id")
        nullableIntAdapter.toJson(writer, value_.shippingOptionId)
        writer.name("sku_id")
        nullableIntAdapter.toJson(writer, value_.skuId)
        writer.name("sku_association_id")
        nullableIntAdapter.toJson(writer, value_.skuAssociationId)
        writer.name("_destroy")
        nullableStringAdapter.toJson(writer, value_.destroy)
        writer.endObject()
    }
}
