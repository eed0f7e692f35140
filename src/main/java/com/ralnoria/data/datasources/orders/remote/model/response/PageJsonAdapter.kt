/*
 * Moshi adapter that turns a JSON object with the keys after, size and sort into a Page and back.
 * fromJson reads the keys in any order and keeps a bit mask of which ones it has seen. If all
 * three appeared, it calls the plain constructor. Otherwise it calls Kotlin's default-argument
 * constructor, which it finds by reflection once and then caches in constructorRef. toJson writes
 * the three keys in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow the same order.
     */
    private val options = JsonReader.Options.of(
        "after",
        "size",
        "sort"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "after"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "size"
    )

    @Volatile
    private var constructorRef: Constructor<Page>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Page)"

    override fun fromJson(reader: JsonReader): Page {
        // A set bit marks a parameter that still needs its default value, so the mask starts with
        // every bit set. Reading only size gives -1 and ~2 = -3, which leaves after and sort to
        // their defaults.
        var mask0 = -1
        reader.beginObject()

        var after: String? = null
        var size: Int? = null
        var sort: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    after = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    sort = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and dropped, so extra fields in
                    // the response do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. A key counts as seen even when its value is JSON
        // null, so null is passed rather than the default.
        if (mask0 == -8) {
            return Page(after, size, sort)
        } else {
            val localConstructor = constructorRef
                ?: Page::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(after, size, sort, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Page?) {
        if (value_ == null) {
            // Null is refused here, so callers that may hold a null Page must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("after")
        nullableStringAdapter.toJson(writer, value_.after)

        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.size)

        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)

        writer.endObject()
    }
}
