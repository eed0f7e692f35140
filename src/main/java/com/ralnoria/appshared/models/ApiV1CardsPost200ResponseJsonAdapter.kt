/*
 * Converts ApiV1CardsPost200Response to and from a JSON object whose only key is card, and hands
 * the nested object to Moshi's Card adapter. A card key holding JSON null still counts as present
 * and yields a null card. An absent key makes fromJson go through the cached defaults constructor
 * instead. toJson rejects a null response object but passes a null card through to the Card
 * adapter.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ApiV1CardsPost200ResponseJsonAdapter for [com.ralnoria.appshared.models.ApiV1CardsPost200Response]
 */
internal class ApiV1CardsPost200ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiV1CardsPost200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("card")

    /**
     * Moshi supplies this Card adapter, so Card's own decoding rules, including any failures, come
     * from that instance.
     */
    private val nullableCardAdapter: JsonAdapter<Card?> = moshi.adapter<Card?>(Card::class.java, kotlin.collections.emptySet(), "card")
    @Volatile
    private var constructorRef: Constructor<ApiV1CardsPost200Response>? = null


    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(ApiV1CardsPost200Response)") }
    }

    override fun fromJson(reader: JsonReader): ApiV1CardsPost200Response? {
        reader.beginObject()
        var card1: Card? = null

        // Bit 0 cleared means card was read. The primary constructor is used only when the mask
        // equals 0xfffffffe.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    card1 = nullableCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // An unrecognized key and its whole value, nested objects included, are
                    // consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()


        // All fields were read: use the primary constructor, otherwise the defaults constructor
        return if(mask0 == 0xfffffffe.toInt()) ApiV1CardsPost200Response(
            card = card1
        ) else {
            // Reflection runs only on the first response missing card. Later calls reuse the
            // volatile cached constructor.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = ApiV1CardsPost200Response::class.java.getDeclaredConstructor(
                    Card::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // Arguments follow the defaults constructor's order: the card value, the mask telling
            // it which defaults to apply, and null for the marker.
            constructor.newInstance(
                card1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiV1CardsPost200Response?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        nullableCardAdapter.toJson(writer, value_.card)

        writer.endObject()
    }
}
