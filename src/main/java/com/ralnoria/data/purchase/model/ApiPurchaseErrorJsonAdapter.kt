/*
 * Reads and writes the ApiPurchaseError wrapper, passing the "errors" array to a Moshi list
 * adapter that applies the ApiPurchaseErrorData adapter to each element. fromJson uses one mask
 * bit to record whether "errors" was seen and picks a constructor from it; toJson always writes
 * the single key.
 */
package com.ralnoria.data.purchase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiPurchaseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchaseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Built from a parameterized List<ApiPurchaseErrorData> type so that Moshi resolves the
     * element adapter; a JSON null array yields null.
     */
    private val nullableListOfApiPurchaseErrorDataAdapter: JsonAdapter<List<ApiPurchaseErrorData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiPurchaseErrorData::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<ApiPurchaseError>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiPurchaseError").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPurchaseError {
        reader.beginObject()
        var mask0 = -1
        var errors: List<ApiPurchaseErrorData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errors = nullableListOfApiPurchaseErrorDataAdapter.fromJson(reader)
                    // -2 is 1.inv(), so this clears bit 0 just as the other adapter does for its
                    // first field.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -2 means "errors" was present, even as null; otherwise mask stays -1 and the defaults
        // constructor sets errors to its declared default, null.
        return if (mask0 == -2) {
            ApiPurchaseError(
                errors = errors
            )
        } else {
            val localConstructor: Constructor<ApiPurchaseError> = this.constructorRef
                ?: ApiPurchaseError::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiPurchaseError?) {
        // As in the other adapter, a null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfApiPurchaseErrorDataAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
