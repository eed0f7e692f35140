/*
 * Reads and writes ApiPurchaseErrorData with Moshi. fromJson walks the object key by key, stores
 * each known field and clears one mask bit for each field it sees. The mask then picks between the
 * plain constructor and a reflective one that fills unseen fields with their defaults. The nested
 * adapters and the reflective constructor are set up once per adapter instance and reused across
 * calls.
 */
package com.ralnoria.data.purchase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiPurchaseErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchaseErrorData>() {
    /**
     * Key order here fixes the indexes selectName returns, and the when branches and mask bits in
     * fromJson follow those indexes; reordering one without the other misroutes fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "detail", "status", "title", "id", "kind", "secondary_code")

    /**
     * One String adapter serves all six string fields; the last argument only names the field in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<ApiPurchaseErrorData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiPurchaseErrorData").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPurchaseErrorData {
        reader.beginObject()
        // Starts with all bits set; bit n (value 1, 2, 4 … 64) is cleared when key n is read, even
        // if its value is JSON null.
        var mask0 = -1
        var code: String? = null
        var detail: String? = null
        var status: Int? = null
        var title: String? = null
        var id: String? = null
        var kind: String? = null
        var secondaryCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their value, so extra server
                    // fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    secondaryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys clears bits 0–6, leaving 0xffffff80 (-128), so every argument is
        // known and the plain constructor runs.
        return if (mask0 == 0xffffff80.toInt()) {
            ApiPurchaseErrorData(
                code = code,
                detail = detail,
                status = status,
                title = title,
                id = id,
                kind = kind,
                secondaryCode = secondaryCode
            )
        } else {
            // Some key was missing. For example, if only code and status are read, mask is -1 & ~1
            // & ~4 = -6, and Kotlin's default-argument constructor uses the still-set bits to
            // apply declared defaults for the other five.
            val localConstructor: Constructor<ApiPurchaseErrorData> = this.constructorRef
                ?: ApiPurchaseErrorData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                code,
                detail,
                status,
                title,
                id,
                kind,
                secondaryCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiPurchaseErrorData?) {
        // A null value is refused here; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in a fixed order; nulls go through the nullable adapters, and
        // the writer's serializeNulls setting decides whether their keys appear.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value.kind)
        writer.name("secondary_code")
        nullableStringAdapter.toJson(writer, value.secondaryCode)
        writer.endObject()
    }
}
