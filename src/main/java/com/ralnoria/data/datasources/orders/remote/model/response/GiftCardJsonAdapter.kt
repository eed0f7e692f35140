/*
 * Converts GiftCard to and from JSON with Moshi. fromJson walks the object's keys, hands each
 * known value to a per-type delegate adapter and records in a bit mask which keys appeared. The
 * mask then chooses between the plain constructor and a reflective default-arguments constructor
 * cached in a volatile field. toJson writes the same five keys in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GiftCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCard>() {
    /**
     * Key order fixes the indices selectName returns, 0 for card_image_id through 4 for
     * user_image_id, which match the when branches and mask bits 0x1 through 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_image_id",
            "card_image_url", "code_id", "message", "user_image_id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cardImageId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardImageUrl")

    /**
     * Serves both code_id and user_image_id; Moshi's Object adapter yields maps, lists, strings,
     * Doubles, booleans or null, so a numeric id arrives as a Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
            emptySet(), "codeId")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("GiftCard").append(')') }

    /**
     * Filled on the first decode that lacks a key and reused afterwards; volatile so threads see a
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GiftCard>? = null
    public override fun fromJson(reader: JsonReader): GiftCard? {
        var cardImageId: Int? = null
        var cardImageUrl: String? = null
        var codeId: Any? = null
        var message: String? = null
        var userImageId: Any? = null
        // Every bit starts set; each key found clears its own bit, so a bit still set marks a key
        // that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardImageId = nullableIntAdapter.fromJson(reader)
                    // A key given as JSON null still clears its bit, and a repeated key overwrites
                    // the earlier value.
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    cardImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    codeId = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    userImageId = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the low five bits clear, so all keys were seen and no defaults
        // apply; input holding only message gives 0xfffffff7 and fails this test.
        if (mask0 == 0xffffffe0.toInt()) {
            return GiftCard(
                cardImageId = cardImageId,
                cardImageUrl = cardImageUrl,
                codeId = codeId,
                message = message,
                userImageId = userImageId
            )
        }
        val localConstructor: Constructor<GiftCard> = this.constructorRef ?: GiftCard::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Any::class.java, String::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits make Kotlin's default-arguments constructor substitute each missing property's
        // default, null for every GiftCard field; the trailing null fills the marker parameter.
        return localConstructor.newInstance(cardImageId, cardImageUrl, codeId, message, userImageId, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: GiftCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written every time; whether null properties reach the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("card_image_id")
        nullableIntAdapter.toJson(writer, value_.cardImageId)
        writer.name("card_image_url")
        nullableStringAdapter.toJson(writer, value_.cardImageUrl)
        writer.name("code_id")
        nullableAnyAdapter.toJson(writer, value_.codeId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("user_image_id")
        nullableAnyAdapter.toJson(writer, value_.userImageId)
        writer.endObject()
    }
}
