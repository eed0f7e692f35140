/*
 * Maps CodeAttributes to and from a JSON object with the keys code and delivery_number_range,
 * delegating the string and the list of nullable Ints to nested Moshi adapters. fromJson clears
 * one mask bit for each key it reads. It then compares the mask with the all-keys-read value to
 * choose between the plain constructor and a cached reflective default-arguments constructor.
 * toJson always writes both keys, in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodeAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<CodeAttributes>() {
    /**
     * Indices match the when branches: 0 for code, 1 for delivery_number_range, and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "delivery_number_range")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, so JSON nulls inside the list are
     * kept as null entries.
     */
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "deliveryNumberRange")

    @Volatile
    private var constructorRef: Constructor<CodeAttributes>? = null

    override fun fromJson(reader: JsonReader): CodeAttributes {
        var code: String? = null
        var deliveryNumberRange: List<Int?>? = null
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
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    deliveryNumberRange = nullableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both keys read gives 0xfffffffc. Example: if only code is present, the mask is
        // 0xfffffffd, so bit 1 stays set and the default-arguments path gives deliveryNumberRange
        // its null default.
        return if (mask0 == 0xfffffffc.toInt()) {
            CodeAttributes(
                code = code,
                deliveryNumberRange = deliveryNumberRange
            )
        } else {
            // The parameter types mirror the two CodeAttributes properties, followed by the mask
            // and the marker; a mismatch would make the lookup fail at runtime.
            val localConstructor: Constructor<CodeAttributes> = this.constructorRef ?:
            CodeAttributes::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                code,
                deliveryNumberRange,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CodeAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("delivery_number_range")
        nullableListOfNullableIntAdapter.toJson(writer, value_.deliveryNumberRange)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(CodeAttributes).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CodeAttributes").append(')')
    }
}
