/*
 * Converts OrderV3Relationships to and from a JSON object with six keys using Moshi. Reading walks
 * the object once and sends each known key to a nested adapter taken from the Moshi instance. A
 * bit mask records which keys appeared, and unknown keys are skipped. If every key was present,
 * the primary constructor is called directly; otherwise the defaults constructor is found by
 * reflection, cached, and given the mask. Writing emits the six keys in a fixed order through the
 * same nested adapters.
 */
package com.ralnoria.monolith.models

import com.ralnoria.data.datasources.monolith.purchasing.model.response.OrderV3RelationshipsShippingOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderV3RelationshipsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV3Relationships>() {
    override fun toString(): String = "GeneratedJsonAdapter(OrderV3Relationships)"

    /**
     * The position of each name here is the index selectName returns, so reordering it means
     * changing the when branches and their mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "shipping_address",
        "shipping_option", "sku", "addon_sku", "addon_skus")

    private val nullableOrderV3RelationshipsProductAdapter:
            JsonAdapter<OrderV3RelationshipsProduct?> =
        moshi.adapter(OrderV3RelationshipsProduct::class.java, emptySet(), "product")

    private val nullableOrderV3RelationshipsShippingAddressAdapter:
            JsonAdapter<OrderV3RelationshipsShippingAddress?> =
        moshi.adapter(OrderV3RelationshipsShippingAddress::class.java, emptySet(), "shippingAddress")

    private val nullableOrderV3RelationshipsShippingOptionAdapter:
            JsonAdapter<OrderV3RelationshipsShippingOption?> =
        moshi.adapter(OrderV3RelationshipsShippingOption::class.java, emptySet(), "shippingOption")

    /**
     * One adapter serves both "sku" and "addon_sku", because both properties have the type
     * OrderV3RelationshipsSku.
     */
    private val nullableOrderV3RelationshipsSkuAdapter:
            JsonAdapter<OrderV3RelationshipsSku?> =
        moshi.adapter(OrderV3RelationshipsSku::class.java, emptySet(), "sku")

    private val nullableOrderV3RelationshipsAddonSkusAdapter:
            JsonAdapter<OrderV3RelationshipsAddonSkus?> =
        moshi.adapter(OrderV3RelationshipsAddonSkus::class.java, emptySet(), "addonSkus")

    /**
     * Caches the reflective constructor lookup; two threads racing on first use would each store
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OrderV3Relationships>? = null

    override fun fromJson(reader: JsonReader): OrderV3Relationships {
        var arg0: OrderV3RelationshipsProduct? = null
        var arg1: OrderV3RelationshipsShippingAddress? = null
        var arg2: OrderV3RelationshipsShippingOption? = null
        var arg3: OrderV3RelationshipsSku? = null
        var arg4: OrderV3RelationshipsSku? = null
        var arg5: OrderV3RelationshipsAddonSkus? = null
        // All bits start set, and each branch clears bit i when key i is read; for example,
        // reading only "product" and "sku" gives -1 and ~1 and ~8 = 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    arg0 = nullableOrderV3RelationshipsProductAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    arg1 = nullableOrderV3RelationshipsShippingAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    arg2 = nullableOrderV3RelationshipsShippingOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    arg3 = nullableOrderV3RelationshipsSkuAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    arg4 = nullableOrderV3RelationshipsSkuAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    arg5 = nullableOrderV3RelationshipsAddonSkusAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are consumed with their values so the loop stays aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties were present: no defaults are needed
        return if (mask0 == 0xffffffc0.toInt()) {
            OrderV3Relationships(
                product = arg0,
                shippingAddress = arg1,
                shippingOption = arg2,
                sku = arg3,
                addonSku = arg4,
                addonSkus = arg5
            )
        }
        else {
            // At least one of the low six bits is still set, so a missing property must take its
            // declared default rather than null.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // This parameter list of six fields, an Int mask and the marker type has to match
                // the Kotlin defaults constructor exactly, or the lookup throws
                // NoSuchMethodException.
                constructorRef =
                    OrderV3Relationships::class.java.getDeclaredConstructor(
                        OrderV3RelationshipsProduct::class.java,
                        OrderV3RelationshipsShippingAddress::class.java,
                        OrderV3RelationshipsShippingOption::class.java,
                        OrderV3RelationshipsSku::class.java,
                        OrderV3RelationshipsSku::class.java,
                        OrderV3RelationshipsAddonSkus::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructorRef
            }
            // Set mask bits tell the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            constructorRef.newInstance(
                arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderV3Relationships?) {
        // Rejects a null top-level value; callers who need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        nullableOrderV3RelationshipsProductAdapter.toJson(writer, value_.product)
        writer.name("shipping_address")
        nullableOrderV3RelationshipsShippingAddressAdapter.toJson(writer, value_.shippingAddress)
        writer.name("shipping_option")
        nullableOrderV3RelationshipsShippingOptionAdapter.toJson(writer, value_.shippingOption)
        writer.name("sku")
        nullableOrderV3RelationshipsSkuAdapter.toJson(writer, value_.sku)
        writer.name("addon_sku")
        // addonSku goes through the sku adapter, the same one used for the "sku" key just above.
        nullableOrderV3RelationshipsSkuAdapter.toJson(writer, value_.addonSku)
        writer.name("addon_skus")
        nullableOrderV3RelationshipsAddonSkusAdapter.toJson(writer, value_.addonSkus)
        writer.endObject()
    }
}
