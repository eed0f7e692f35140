/*
 * Converts the top-level SKU details response, whose only property is the optional data object,
 * between JSON and RetrieveSkuDetails200Response. fromJson records in a bit mask whether data
 * appeared. If it did, the primary constructor is called directly. Otherwise the Kotlin defaults
 * constructor, which takes the mask, is looked up by reflection and cached, so that the class's
 * default for data applies. toJson writes the data key through the nullable data adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSkuDetails200ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSkuDetails200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    private val nullableRetrieveSkuDetails200ResponseDataAdapter: JsonAdapter<RetrieveSkuDetails200ResponseData?> = moshi.adapter(RetrieveSkuDetails200ResponseData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("RetrieveSkuDetails200Response").append(')') }

    /**
     * The field is volatile so that a constructor cached by one thread is visible to the others. A
     * race only repeats the lookup, and both lookups find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveSkuDetails200Response>? = null

    override fun fromJson(reader: JsonReader): RetrieveSkuDetails200Response {
        var data: RetrieveSkuDetails200ResponseData? = null
        // The value -1 sets every bit; clearing bit 0 marks data as supplied.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the required fields in the other adapters, an explicit null is
                    // accepted here and still counts as supplied.
                    data = nullableRetrieveSkuDetails200ResponseDataAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data":null} clears bit 0 and gives 0xfffffffe (-2), so null is passed
        // straight through. {} leaves the mask at -1 and takes the reflective path.
        if (_mask0 == 0xfffffffe.toInt()) {
            return RetrieveSkuDetails200Response(
                data = data,
            )
        } else {
            // The parameter list of data type, int mask and DefaultConstructorMarker must match
            // the defaults constructor, so changing the type of data means updating it here.
            val localConstructor: Constructor<RetrieveSkuDetails200Response> = this.constructorRef ?:
                RetrieveSkuDetails200Response::class.java.getDeclaredConstructor(RetrieveSkuDetails200ResponseData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and the mask tells the constructor which
            // arguments to replace with their defaults.
            return localConstructor.newInstance(
                data,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveSkuDetails200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableRetrieveSkuDetails200ResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
