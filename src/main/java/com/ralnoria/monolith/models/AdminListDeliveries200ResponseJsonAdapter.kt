/*
 * Maps AdminListDeliveries200Response to and from a JSON object of four optional fields, passing
 * the deliveries list, meta and links to the adapters Moshi provides for those types. fromJson
 * reads names in any order, skips unknown ones and records in one bitmask which of the four it
 * saw. When all four appear it calls the primary constructor. Otherwise it uses a constructor
 * found once by reflection and kept in constructorRef.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminListDeliveries200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdminListDeliveries200Response>() {
    /**
     * Order fixes the indices 0 to 3 used below and the bit each property clears: deliveries bit
     * 0, meta bit 1, links bit 2, status bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveries", "meta", "links", "status")

    private val nullableListOfDeliveryAdapter: JsonAdapter<List<Delivery>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Delivery::class.java), emptySet(), "deliveries")

    private val nullableAdminListDeliveries200ResponseMetaAdapter: JsonAdapter<AdminListDeliveries200ResponseMeta?> = moshi.adapter(AdminListDeliveries200ResponseMeta::class.java, emptySet(), "meta")

    private val nullableAdminListDeliveries200ResponseLinksAdapter: JsonAdapter<AdminListDeliveries200ResponseLinks?> = moshi.adapter(AdminListDeliveries200ResponseLinks::class.java, emptySet(), "links")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Filled on the first parse missing any field; volatile so the cached constructor is visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdminListDeliveries200Response>? = null

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("AdminListDeliveries200Response").append(')') }

    override fun fromJson(reader: JsonReader): AdminListDeliveries200Response {
        var deliveries: List<Delivery>? = null
        var meta: AdminListDeliveries200ResponseMeta? = null
        var links: AdminListDeliveries200ResponseLinks? = null
        var status: String? = null
        // Bit cleared for each property read; set bits select the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deliveries = nullableListOfDeliveryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    meta = nullableAdminListDeliveries200ResponseMetaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    links = nullableAdminListDeliveries200ResponseLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, reached only when every field was read.
        // For input with just "meta" and "status", mask0 ends as 0xfffffff5 and bits 0 and 2 stay
        // set. The else branch then lets deliveries and links take their null defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return AdminListDeliveries200Response(
                deliveries = deliveries,
                meta = meta,
                links = links,
                status = status
            )
        } else {
            val localConstructor: Constructor<AdminListDeliveries200Response> = this.constructorRef
                ?: AdminListDeliveries200Response::class.java.getDeclaredConstructor(List::class.java, AdminListDeliveries200ResponseMeta::class.java, AdminListDeliveries200ResponseLinks::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which carries no data.
            return localConstructor.newInstance(deliveries, meta, links, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdminListDeliveries200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null; whether that pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("deliveries")
        nullableListOfDeliveryAdapter.toJson(writer, value_.`deliveries`)
        writer.name("meta")
        nullableAdminListDeliveries200ResponseMetaAdapter.toJson(writer, value_.`meta`)
        writer.name("links")
        nullableAdminListDeliveries200ResponseLinksAdapter.toJson(writer, value_.`links`)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.`status`)
        writer.endObject()
    }
}
