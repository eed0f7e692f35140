/*
 * Converts AdminTriggerDpdUkTracking400ResponseErrorsInner to and from JSON with Moshi's streaming
 * reader and writer. fromJson records each key it reads by clearing a bit in a mask. It then uses
 * the mask to pick either the plain constructor or a cached reflective one that fills in defaults
 * for absent keys. toJson writes the five keys back in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminTriggerDpdUkTracking400ResponseErrorsInnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminTriggerDpdUkTracking400ResponseErrorsInner>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is code, 3 is status and 4
     * is title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "detail",
        "secondary_code",
        "status",
        "title"
    )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "code")

    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<AdminTriggerDpdUkTracking400ResponseErrorsInner>? = null

    override fun toString(): String = buildString(69) { append("GeneratedJsonAdapter(").append("AdminTriggerDpdUkTracking400ResponseErrorsInner").append(')') }

    override fun fromJson(reader: JsonReader): AdminTriggerDpdUkTracking400ResponseErrorsInner {
        var code: kotlin.String? = null
        var detail: kotlin.String? = null
        var secondaryCode: kotlin.String? = null
        var status: kotlin.Int? = null
        var title: kotlin.String? = null
        // All 32 bits start set. Bits 0x1 to 0x10 are cleared as the matching keys are read, even
        // when the value is JSON null.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    secondaryCode = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x4.inv()
                }
                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits were cleared, so every key appeared. For example,
        // {"code":"x","status":400} leaves the mask at 0xfffffff6 and takes the else branch.
        if (_mask0 == 0xffffffe0.toInt()) {
            return AdminTriggerDpdUkTracking400ResponseErrorsInner(
                code = code,
                detail = detail,
                secondaryCode = secondaryCode,
                status = status,
                title = title,
            )
        } else {
            // The synthetic constructor takes the five values, the mask as an int and a marker
            // argument. Each set bit tells it to use the default for that parameter.
            val localConstructor: Constructor<AdminTriggerDpdUkTracking400ResponseErrorsInner> = this.constructorRef ?:
                AdminTriggerDpdUkTracking400ResponseErrorsInner::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                code,
                detail,
                secondaryCode,
                status,
                title,
                _mask0,
                null
            )
        }
    }

    /**
     * Null properties are still passed to the writer, which emits or drops them according to its
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AdminTriggerDpdUkTracking400ResponseErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)

        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)

        writer.name("secondary_code")
        nullableStringAdapter.toJson(writer, value_.secondaryCode)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
