/*
 * Converts ContentsAttributesContentInnerFiltersInner to and from a JSON object using Moshi.
 * Reading matches each key against a fixed name table and hands the value to a per-type delegate
 * adapter. It also clears one bit of a mask for each of the twelve properties it sees. When all
 * twelve were seen, the primary constructor is called. Otherwise a reflected Kotlin defaults
 * constructor is looked up once, cached, and given the mask so it fills in the absent properties.
 * Writing emits all twelve keys in the table's order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentsAttributesContentInnerFiltersInnerJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContentsAttributesContentInnerFiltersInner>() {
    /**
     * The position of each name here is the index that selectName returns. That index picks the
     * branch in fromJson and fixes which mask bit is cleared, so reordering names without
     * reordering the branches would misassign fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "app_android", "app_ios",
            "app_type", "default_delivery_date", "image_url", "jump_to_first_position_on_tap",
            "meta_tags", "name", "parent_filter_id", "tags", "weight")
    /**
     * One delegate per value type is shared by every property of that type, so all five string
     * properties go through this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type is requested so that a JSON null comes back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "appAndroid")
    /**
     * The element type is Any, so meta_tags elements come back as whatever standard types Moshi's
     * untyped adapter produces.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "metaTags")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    /**
     * Boxed Int, so an absent or null weight stays null instead of becoming zero.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "weight")

    /**
     * Every local starts at null, so an absent key and a key present with a JSON null leave the
     * same value; only the mask tells them apart.
     */
    override fun fromJson(reader: JsonReader): ContentsAttributesContentInnerFiltersInner {
        var id: String? = null
        var appAndroid: Boolean? = null
        var appIos: Boolean? = null
        var appType: String? = null
        var defaultDeliveryDate: String? = null
        var imageUrl: String? = null
        var jumpToFirstPositionOnTap: Boolean? = null
        var metaTags: List<Any>? = null
        var name: String? = null
        var parentFilterId: String? = null
        var tags: List<String>? = null
        var weight: Int? = null
        // All 32 bits start set, and branch i clears bit i, so after the loop the low 12 bits
        // record which keys appeared. Example: an object with only id and name clears bits 0 and
        // 8, leaving 0xfffffefe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again, so the last value wins and the bit stays
            // cleared.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    appAndroid = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    appIos = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    defaultDeliveryDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    jumpToFirstPositionOnTap = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    metaTags = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    parentFilterId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects or arrays included, are
                    // consumed, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means bits 0 through 11 were all cleared, that is, every key appeared, so no
        // defaults are needed.
        return if (mask0 == 0xfffff000.toInt()) {
            ContentsAttributesContentInnerFiltersInner(
                    id = id,
                    appAndroid = appAndroid,
                    appIos = appIos,
                    appType = appType,
                    defaultDeliveryDate = defaultDeliveryDate,
                    imageUrl = imageUrl,
                    jumpToFirstPositionOnTap = jumpToFirstPositionOnTap,
                    metaTags = metaTags,
                    name = name,
                    parentFilterId = parentFilterId,
                    tags = tags,
                    weight = weight
            )
        } else {
            // The defaults constructor takes the twelve properties, then an int mask whose set
            // bits mark parameters to replace with their declared defaults, then a marker
            // parameter. It is looked up only for the first incomplete object and is then kept in
            // constructorRef.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                    ?: ContentsAttributesContentInnerFiltersInner::class.java.getDeclaredConstructor(
                            String::class.java,      
                                    Boolean::class.javaObjectType,
                                    Boolean::class.javaObjectType,
                                    String::class.java,      
                                    String::class.java,      
                                    String::class.java,      
                                    Boolean::class.javaObjectType,
                                    List::class.java,      
                                    String::class.java,      
                                    String::class.java,      
                                    List::class.java,      
                                    Int::class.javaObjectType,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // mask0 is passed unchanged, so the id-and-name example gets defaults for the other
            // ten properties; the trailing null fills the marker slot.
            constructorRef.newInstance(
                    id,
                    appAndroid,
                    appIos,
                    appType,
                    defaultDeliveryDate,
                    imageUrl,
                    jumpToFirstPositionOnTap,
                    metaTags,
                    name,
                    parentFilterId,
                    tags,
                    weight,
                    mask0,
                    null
            )
        }
    }

    /**
     * Volatile so that a constructor stored by one thread is visible to the others. Concurrent
     * first uses may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ContentsAttributesContentInnerFiltersInner>? = null

    /**
     * Keys are written in a fixed order regardless of which were present when read. A null
     * property still goes through its delegate, and whether it appears depends on the writer's
     * null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContentsAttributesContentInnerFiltersInner?) {
        // A null object is rejected outright; callers that want null output need the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("app_android")
        nullableBooleanAdapter.toJson(writer, value_.appAndroid)
        writer.name("app_ios")
        nullableBooleanAdapter.toJson(writer, value_.appIos)
        writer.name("app_type")
        nullableStringAdapter.toJson(writer, value_.appType)
        writer.name("default_delivery_date")
        nullableStringAdapter.toJson(writer, value_.defaultDeliveryDate)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("jump_to_first_position_on_tap")
        nullableBooleanAdapter.toJson(writer, value_.jumpToFirstPositionOnTap)
        writer.name("meta_tags")
        nullableListOfAnyAdapter.toJson(writer, value_.metaTags)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("parent_filter_id")
        nullableStringAdapter.toJson(writer, value_.parentFilterId)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    /**
     * Identifies the adapter by the model it handles; 64 is only the builder's initial capacity.
     */
    override fun toString(): String =
            buildString(64) {
                append("GeneratedJsonAdapter(").append("ContentsAttributesContentInnerFiltersInner").append(')')
            }
}
