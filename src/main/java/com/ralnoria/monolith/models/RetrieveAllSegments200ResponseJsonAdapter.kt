/*
 * Converts RetrieveAllSegments200Response to and from a JSON object with one optional "data" array
 * of RetrieveAllSegments200ResponseDataInner. The constructor gets a list adapter from Moshi once.
 * fromJson walks the object's keys, passes the array to that adapter and records in a bit mask
 * whether the key was seen. It then calls either the plain constructor or a cached reflective one.
 * toJson writes the same single key back.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RetrieveAllSegments200ResponseJsonAdapter : JsonAdapter<RetrieveAllSegments200Response> {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "data", 
    )

    /**
     * Built once in the constructor and used in both directions; it decodes each list element with
     * Moshi's adapter for the element type.
     */
    private val dataAdapter: JsonAdapter<List<RetrieveAllSegments200ResponseDataInner>?>

    /**
     * Cached after the first decode that lacks "data". It is volatile so one thread sees a
     * constructor stored by another, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveAllSegments200Response>? = null

    public constructor(moshi: Moshi) {
        this.dataAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, RetrieveAllSegments200ResponseDataInner::class.java), emptySet(), "data")
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(RetrieveAllSegments200Response)")
    }

    public override fun fromJson(reader: JsonReader): RetrieveAllSegments200Response {
        // Bits stay set for properties absent from the JSON; the synthetic constructor fills those with defaults.
        var mask: Int = -1

        var dataValue: List<RetrieveAllSegments200ResponseDataInner>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = dataAdapter.fromJson(reader)
                    // Clears bit 0, so a present "data" key, even one holding JSON null, turns -1
                    // into 0xfffffffe.
                    mask = mask and 0xfffffffe.toInt()				
                }
                -1 -> {
                    // Keys not in options give -1 and are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val instance: RetrieveAllSegments200Response
        // 0xfffffffe means "data" was read, so the primary constructor runs. For an empty object
        // the mask stays -1, and the reflective path lets the default null apply.
        if (mask == 0xfffffffe.toInt()) {
            instance = RetrieveAllSegments200Response(
            dataValue,
            )
        } else {
            instance = if (constructorRef == null) {
                val localConstructor = RetrieveAllSegments200Response::class.java.getDeclaredConstructor(/* data */ List::class.java, 
                    /* mask0 */ Int::class.java,  Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
                localConstructor
            } else {
                constructorRef!!
            }.newInstance(
                dataValue,
                mask,
                null
            )
        }
        return instance
    }

    public override fun toJson(writer: JsonWriter, value_: RetrieveAllSegments200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
