/*
 * Converts ProductV3 to and from a JSON object with the keys id, type and attributes. Each field,
 * including the nested attributes object, is handled by an adapter from the given Moshi. Reading
 * collects the fields into nullable locals and requires all three before it builds the object.
 * Writing rejects a null value and then emits the keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductV3JsonAdapter(
		moshi: Moshi
		) : JsonAdapter<ProductV3>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
			"attributes")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"id")

	private val typeAdapter: JsonAdapter<ProductV3.Type> = moshi.adapter(ProductV3.Type::class.java,
			emptySet(), "type")

	private val productV3AttributesAdapter: JsonAdapter<ProductV3Attributes> = moshi.adapter(ProductV3Attributes::class.java,
			emptySet(), "attributes")

	/**
	 * 31 is 21 characters of prefix, 9 of ProductV3 and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(31) {
		append("GeneratedJsonAdapter(").append("ProductV3").append(')') }

	override fun fromJson(reader: JsonReader): ProductV3 {
		var id: String? = null
		var type: ProductV3.Type? = null
		var attributes: ProductV3Attributes? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for a known key throws at once, which is a different error
				// from the missing-key failure raised at construction.
				0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
						reader)
				1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
						reader)
				// The attributes adapter reads the nested object completely before this loop moves
				// on to the next key.
				2 -> attributes = productV3AttributesAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("attributes", "attributes", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ProductV3(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				type = type ?: throw Util.missingProperty("type", "type", reader),
				attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
						reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: ProductV3?) {
		// A null input is rejected here, so callers writing optional values need the nullSafe
		// wrapper named in the message.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("type")
		typeAdapter.toJson(writer, value_.type)
		writer.name("attributes")
		productV3AttributesAdapter.toJson(writer, value_.attributes)
		writer.endObject()
	}
}
