/*
 * Converts ApiV1CardsSetupPutRequest to and from a JSON object with keys stripe_card_token and
 * shipping_country_id, ignoring any others. Each key found clears its bit in a mask: bit 0 for the
 * token and bit 1 for the country id. When both are found the primary constructor is called;
 * otherwise a defaults constructor, found by reflection and cached in constructorRef, fills in the
 * rest. toJson writes both keys in the same order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1CardsSetupPutRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1CardsSetupPutRequest>() {
    /**
     * Positions here are the selectName results used by the when branches below, and each one
     * fixes which mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stripe_card_token",
        "shipping_country_id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "stripeCardToken")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "shippingCountryId")

    @Volatile
    private var constructorRef: Constructor<ApiV1CardsSetupPutRequest>? = null

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ApiV1CardsSetupPutRequest").append(')')
        }

    public override fun fromJson(reader: JsonReader): ApiV1CardsSetupPutRequest {
        var stripeCardToken: String? = null
        var shippingCountryId: Int? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stripeCardToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    shippingCountryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were seen.
        if (mask == 0xfffffffc.toInt()) {
            return ApiV1CardsSetupPutRequest(
                stripeCardToken = stripeCardToken,
                shippingCountryId = shippingCountryId
            )
        } else {
            // Example: input {"shipping_country_id": 3} leaves the mask at 0xfffffffe. Bit 0 is
            // still set, so stripeCardToken takes its default of null while shippingCountryId gets
            // 3.
            val localConstructor = this@ApiV1CardsSetupPutRequestJsonAdapter.constructorRef
                ?: ApiV1CardsSetupPutRequest::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this@ApiV1CardsSetupPutRequestJsonAdapter.constructorRef = it }

            return localConstructor.newInstance(
                stripeCardToken,
                shippingCountryId,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ApiV1CardsSetupPutRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stripe_card_token")
        nullableStringAdapter.toJson(writer, value_.stripeCardToken)
        writer.name("shipping_country_id")
        nullableIntAdapter.toJson(writer, value_.shippingCountryId)
        writer.endObject()
    }
}
