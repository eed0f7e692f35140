/*
 * Converts one error entry between JSON and its model by reading and writing tokens directly.
 * fromJson accepts keys in any order, clears one bit of a mask for each known key it sees, and
 * then calls either the plain constructor or a cached Kotlin defaults constructor. toJson writes
 * all five keys in a fixed order. The field adapters come from the Moshi instance given at
 * construction and are reused for every call.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminMarkDeliveryFailedExternal409ResponseErrorsInnerJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdminMarkDeliveryFailedExternal409ResponseErrorsInner>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0..4 branches
     * in fromJson and the bit assigned to each branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "title",
            "detail",
            "status",
            "secondary_code")

    /**
     * The code, title and detail fields all share this one adapter, because they have the same
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "code")

    private val nullableStatusAdapter: JsonAdapter<AdminMarkDeliveryFailedExternal409ResponseErrorsInner.Status?> =
            moshi.adapter<AdminMarkDeliveryFailedExternal409ResponseErrorsInner.Status?>(AdminMarkDeliveryFailedExternal409ResponseErrorsInner.Status::class.java,
            emptySet(), "status")

    private val nullableSecondaryCodeAdapter:
            JsonAdapter<AdminMarkDeliveryFailedExternal409ResponseErrorsInner.SecondaryCode?> =
            moshi.adapter<AdminMarkDeliveryFailedExternal409ResponseErrorsInner.SecondaryCode?>(AdminMarkDeliveryFailedExternal409ResponseErrorsInner.SecondaryCode::class.java,
            emptySet(), "secondaryCode")

    // Cached defaults constructor, resolved on first use
    @Volatile
    private var constructorRef: Constructor<AdminMarkDeliveryFailedExternal409ResponseErrorsInner>? = null

    /**
     * The 75 is only an initial capacity hint for the builder; the result names the model type
     * this adapter handles.
     */
    public override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("AdminMarkDeliveryFailedExternal409ResponseErrorsInner")
                .append(')')
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one. A key given as JSON null
     * still clears its bit, so after decoding, an explicit null looks the same as an absent key.
     */
    public override fun fromJson(reader: JsonReader): AdminMarkDeliveryFailedExternal409ResponseErrorsInner {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: AdminMarkDeliveryFailedExternal409ResponseErrorsInner.Status? = null
        var secondaryCode: AdminMarkDeliveryFailedExternal409ResponseErrorsInner.SecondaryCode? = null
        // Starts with every bit set. Bits 0 to 4 stand for code, title, detail, status and
        // secondaryCode, and a set bit means that field was not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // For example, reading only code and status clears bits 0 and 3, which leaves
                    // mask0 at -10.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    secondaryCode = nullableSecondaryCodeAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so extra fields are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties present: no defaults needed
        if (mask0 == -0x20) {
            return AdminMarkDeliveryFailedExternal409ResponseErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status,
                secondaryCode = secondaryCode,
            )
        } else {
            // The defaults constructor takes the five fields, an Int mask and a marker. It is
            // looked up once and stored in the volatile constructorRef; two threads may both look
            // it up before either stores it.
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<AdminMarkDeliveryFailedExternal409ResponseErrorsInner> =
                    this.constructorRef ?: AdminMarkDeliveryFailedExternal409ResponseErrorsInner::class.java.getDeclaredConstructor(kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    AdminMarkDeliveryFailedExternal409ResponseErrorsInner.Status::class.java,
                    AdminMarkDeliveryFailedExternal409ResponseErrorsInner.SecondaryCode::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor to use the declared default for that
            // parameter. With mask0 = -10, title, detail and secondaryCode are given their
            // defaults, and the passed nulls for them are ignored.
            return localConstructor.newInstance(
                    code,
                    title,
                    detail,
                    status,
                    secondaryCode,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writing a null property is left to the nested adapters and the writer. Whether a "key": null
     * pair is actually emitted depends on the writer's null-serialization setting.
     */
    public override fun toJson(writer: JsonWriter, value_: AdminMarkDeliveryFailedExternal409ResponseErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("secondary_code")
        nullableSecondaryCodeAdapter.toJson(writer, value_.secondaryCode)
        writer.endObject()
    }
}
