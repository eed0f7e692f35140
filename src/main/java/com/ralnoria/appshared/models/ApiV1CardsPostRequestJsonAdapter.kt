/*
 * Converts ApiV1CardsPostRequest to and from a JSON object with five nullable fields, using one
 * Moshi adapter per value type. fromJson hands each recognised key's value to the matching adapter
 * and clears that key's bit in a mask. The mask then chooses either the primary constructor or
 * Kotlin's defaults constructor, which is found by reflection and cached in constructorRef. toJson
 * writes the same five keys in the same order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1CardsPostRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1CardsPostRequest>() {
    /**
     * Index n here is both the when branch in fromJson and the mask bit 1 shl n, so this order
     * must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "temporary",
        "shipping_country_id",
        "stripe_token",
        "token",
        "kind"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
        "temporary")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "shippingCountryId")

    /**
     * Shared by both stripe_token and token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "stripeToken")

    private val nullableKindAdapter: JsonAdapter<ApiV1CardsPostRequest.Kind?> =
        moshi.adapter<ApiV1CardsPostRequest.Kind?>(ApiV1CardsPostRequest.Kind::class.java, emptySet(), "kind")

    @Volatile
    private var constructorRef: Constructor<ApiV1CardsPostRequest>? = null

    /**
     * 43 is the result's exact length: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ApiV1CardsPostRequest").append(')')
        }

    public override fun fromJson(reader: JsonReader): ApiV1CardsPostRequest {
        var temporary: Boolean? = null
        var shippingCountryId: Int? = null
        var stripeToken: String? = null
        var token: String? = null
        var kind: ApiV1CardsPostRequest.Kind? = null
        // Starts with every bit set, meaning every parameter takes its default. An explicit JSON
        // null still clears its bit and so overrides the default with null, and a repeated key
        // keeps the last value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    temporary = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    shippingCountryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    stripeToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    kind = nullableKindAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        // 0xffffffe0 has the low five bits cleared, so all five keys were present.
        if (mask == 0xffffffe0.toInt()) {
            return ApiV1CardsPostRequest(
                temporary = temporary,
                shippingCountryId = shippingCountryId,
                stripeToken = stripeToken,
                token = token,
                kind = kind
            )
        } else {
            // Example: with only token and kind present the mask is 0xffffffe7, so bits 0 to 2
            // make temporary, shippingCountryId and stripeToken take their declared defaults.
            val localConstructor = this@ApiV1CardsPostRequestJsonAdapter.constructorRef
                ?: ApiV1CardsPostRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, ApiV1CardsPostRequest.Kind::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this@ApiV1CardsPostRequestJsonAdapter.constructorRef = it }

            return localConstructor.newInstance(
                temporary,
                shippingCountryId,
                stripeToken,
                token,
                kind,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Rejects a null object. Each name is still passed to the writer when its value is null, and
     * the writer's serializeNulls setting decides whether it is emitted.
     */
    public override fun toJson(writer: JsonWriter, value_: ApiV1CardsPostRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("temporary")
        nullableBooleanAdapter.toJson(writer, value_.temporary)

        writer.name("shipping_country_id")
        nullableIntAdapter.toJson(writer, value_.shippingCountryId)

        writer.name("stripe_token")
        nullableStringAdapter.toJson(writer, value_.stripeToken)

        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)

        writer.name("kind")
        nullableKindAdapter.toJson(writer, value_.kind)

        writer.endObject()
    }
}
