/*
 * Moshi adapter for PageXX with the keys before, size and sort. fromJson records which of the
 * three keys it read in a bit mask. It builds the object with the plain constructor when none is
 * missing, and otherwise with the reflected default-argument constructor, which is looked up on
 * first need. toJson writes all three keys back, even when they are null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageXXJsonAdapter(moshi: Moshi) : JsonAdapter<PageXX>() {
    /**
     * Reordering these names would break the index-to-field mapping in fromJson.
     */
    private val options = JsonReader.Options.of("before", "size", "sort")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "before")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<PageXX>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PageXX)"

    override fun fromJson(reader: JsonReader): PageXX {
        // Bit 0 is before, bit 1 size and bit 2 sort.
        var mask0 = -1
        reader.beginObject()

        var before: String? = null
        var size: Int? = null
        var sort: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    before = nullableStringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value; clearing the bit again changes
                    // nothing.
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -8 means all three bits are cleared. Reading only before gives -1 & ~1 = -2, so size and
        // sort take their defaults.
        if (mask0 == -8) {
            return PageXX(before, size, sort)
        } else {
            val localConstructor: Constructor<PageXX> = constructorRef
                ?: PageXX::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The parameter types listed above must match PageXX's constructor exactly, or
            // getDeclaredConstructor throws.
            return localConstructor.newInstance(before, size, sort, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PageXX?) {
        if (value_ == null) {
            // Null is rejected here; wrap the adapter with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("before")
        nullableStringAdapter.toJson(writer, value_.before)

        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.size)

        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)

        writer.endObject()
    }
}
