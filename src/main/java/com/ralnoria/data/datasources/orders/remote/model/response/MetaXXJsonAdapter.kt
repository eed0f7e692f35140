/*
 * Maps MetaXX to a JSON object with the one key "params", whose value is parsed and written by a
 * ParamsX adapter obtained from the given Moshi. fromJson keeps a bit mask noting whether "params"
 * appeared; when it did, the primary constructor is called directly, otherwise a reflectively
 * found constructor receives the mask so the ParamsX() default is applied. toJson writes the
 * "params" key unconditionally.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaXXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaXX>() {

    /**
     * selectName returns 0 when the current name is "params" and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val nullableParamsXAdapter: JsonAdapter<ParamsX?> =
        moshi.adapter(ParamsX::class.java, emptySet(), "params")

    @Volatile
    private var constructorRef: Constructor<MetaXX>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MetaXX)"

    override fun fromJson(reader: JsonReader): MetaXX? {
        var paramsJsonValue: ParamsX? = null
        // Begins as -1 (all ones); bit 0 tracks the "params" key.
        var mask0 = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paramsJsonValue = nullableParamsXAdapter.fromJson(reader)
                    // A cleared bit marks a property that was present in the JSON.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object {} leaves the mask at -1, so the reflective path runs and
        // params becomes ParamsX().
        return if (mask0 == 0xfffffffe.toInt()) {
            MetaXX(params = paramsJsonValue)
        } else {
            // Missing properties fall back to the defaults of the synthetic constructor.
            val localConstructor: Constructor<MetaXX> = this.constructorRef
                ?: MetaXX::class.java.getDeclaredConstructor(
                    ParamsX::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(paramsJsonValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaXX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        nullableParamsXAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
