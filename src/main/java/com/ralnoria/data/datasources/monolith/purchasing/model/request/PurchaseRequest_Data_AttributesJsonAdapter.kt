/*
 * Converts PurchaseRequest.Data.Attributes to and from a JSON object with the keys
 * user_attributes, orders_attributes and use_credit. Each value is handed to a Moshi adapter
 * obtained once in the constructor. fromJson collects the values it meets and records in a bitmask
 * which keys appeared. When every key appeared it uses the plain constructor; otherwise it uses
 * Kotlin's defaults constructor, found by reflection and cached in constructorRef. toJson writes
 * all three keys in a fixed order, and both directions need a non-null Attributes unless the
 * adapter is wrapped in nullSafe().
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.OrdersAttribute
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.UserAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequest_Data_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Attributes>() {

    /**
     * selectName returns the index of the matched name in this list, so the branch numbers in
     * fromJson and the mask bits must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_attributes", "orders_attributes", "use_credit")

    /**
     * Nested objects and lists are read by whatever adapters the supplied Moshi provides; the last
     * argument only names the property in Moshi's error messages.
     */
    private val nullableUserAttributesAdapter: JsonAdapter<UserAttributes?> =
        moshi.adapter(UserAttributes::class.java, emptySet(), "userAttributes")

    private val nullableListOfNullableOrdersAttributeAdapter: JsonAdapter<List<OrdersAttribute>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrdersAttribute::class.java),
            emptySet(), "ordersAttributes"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useCredit")

    /**
     * The capacity of 53 is exactly the length of the text appended below.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PurchaseRequest.Data.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): Attributes {
        var userAttributes: UserAttributes? = null
        var ordersAttrs: List<OrdersAttribute>? = null
        var useCredit: Boolean? = null

        // Each cleared bit marks a property that was read from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value, and a repeated key
            // overwrites the earlier value. An explicit JSON null still clears the bit, so null is
            // passed on rather than the property's default.
            when (reader.selectName(options)) {
                0 -> {
                    userAttributes = nullableUserAttributesAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    ordersAttrs = nullableListOfNullableOrdersAttributeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    useCredit = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Once every key has been read the mask is ~0x7, which is -8, and the ordinary constructor
        // can be called with all three values.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0x7.inv()) { // All parameters are present.
            Attributes(
                userAttributes = userAttributes,
                ordersAttributes = ordersAttrs,
                useCredit = useCredit as Boolean?
            )
        } else {
            // Set bits tell the defaults constructor which parameters take their declared default.
            // For example, JSON without use_credit leaves the mask at ~0x3 (-4), so bit 2 is still
            // set and useCredit gets its default. The trailing null fills the marker parameter.
            val localConstructor: Constructor<Attributes> = this.constructorRef ?:
            Attributes::class.java.getDeclaredConstructor(
                UserAttributes::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Two threads racing here at worst repeat the reflective lookup; @Volatile makes the
            // stored reference visible to other threads.
            this.constructorRef = localConstructor
            localConstructor.newInstance(
                userAttributes,
                ordersAttrs,
                useCredit,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<Attributes>? = null

    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even for null properties; whether a null pair actually appears depends
        // on the writer's serializeNulls setting.
        writer.name("user_attributes")
        nullableUserAttributesAdapter.toJson(writer, value_.userAttributes)
        writer.name("orders_attributes")
        nullableListOfNullableOrdersAttributeAdapter.toJson(writer, value_.ordersAttributes)
        writer.name("use_credit")
        nullableBooleanAdapter.toJson(writer, value_.useCredit)
        writer.endObject()
    }
}
