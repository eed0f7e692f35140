/*
 * Converts DeliveryDateOption to and from JSON with Moshi. fromJson walks the object once: it
 * matches each key against the options table, reads the value with the adapter for its type, and
 * clears that field's bit in a mask. The mask then chooses between the plain constructor and
 * Kotlin's default-arguments constructor, which is found by reflection and cached. toJson writes
 * the fourteen keys in a fixed order and hands nested options to the adapter for the same type.
 */
package com.ralnoria.data.datasources.dates.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryDateOptionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DeliveryDateOption>() {

	/**
	 * The order here sets both the index that selectName returns and the mask bit for each field.
	 * The key at position i clears bit 2^i, so subsequent_deliveries_option at position 13 clears
	 * 8192.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("currency",
			"cutoff", "delivery_pill", "gift_card_editable", "has_slots", "message",
			"name", "note_length", "phone_number_required", "price", "shipping_option_id",
			"show_gift_card_fields", "show_phone_number_field", "subsequent_deliveries_option")

	/**
	 * Each value type has one adapter, and every field of that type shares it. The name passed in
	 * only describes the field if the lookup fails, so the adapter labelled currency also reads
	 * cutoff, message and the other strings.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "currency")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "giftCardEditable")

	private val nullableIntAdapter: JsonAdapter<Int?> =
			moshi.adapter(Int::class.javaObjectType, emptySet(), "noteLength")

	/**
	 * Nested options go through whatever adapter Moshi returns for this same type, so a subsequent
	 * option can itself hold another.
	 */
	private val nullableDeliveryDateOptionAdapter: JsonAdapter<DeliveryDateOption?> =
			moshi.adapter(DeliveryDateOption::class.java, emptySet(), "subsequentDeliveryOption")

	@Volatile
	private var constructorRef: Constructor<DeliveryDateOption>? = null

	override fun fromJson(reader: JsonReader): DeliveryDateOption {
		var currency: String? = null
		var cutoff: String? = null
		var deliveryPill: String? = null
		var giftCardEditable: Boolean? = null
		var hasSlots: Boolean? = null
		var message: String? = null
		var name: String? = null
		var noteLength: Int? = null
		var phoneNumberRequired: Boolean? = null
		var price: Int? = null
		var shippingOptionId: Int? = null
		var showGiftCardFields: Boolean? = null
		var showPhoneNumberField: Boolean? = null
		var subsequentDeliveryOption: DeliveryDateOption? = null
		// All bits start set, which means use the default. Reading a field clears its bit, even
		// when its JSON value is null.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// If a key appears twice, it is read twice and the later value wins.
			when (reader.selectName(this.options)) {
				0 -> {
					currency = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					cutoff = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					deliveryPill = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					giftCardEditable = this.nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}
				4 -> {
					hasSlots = this.nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 16.inv()
				}
				5 -> {
					message = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 32.inv()
				}
				6 -> {
					name = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 64.inv()
				}
				7 -> {
					noteLength = this.nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 128.inv()
				}
				8 -> {
					phoneNumberRequired = this.nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 256.inv()
				}
				9 -> {
					price = this.nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 512.inv()
				}
				10 -> {
					shippingOptionId = this.nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 1024.inv()
				}
				11 -> {
					showGiftCardFields = this.nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 2048.inv()
				}
				12 -> {
					showPhoneNumberField = this.nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 4096.inv()
				}
				13 -> {
					subsequentDeliveryOption = this.nullableDeliveryDateOptionAdapter.fromJson(reader)
					mask0 = mask0 and 8192.inv()
				}
				-1 -> {
					// selectName returns -1 for keys not in options, so the name and its whole
					// value, nested or not, are skipped.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -16384 is -1 with the low fourteen bits cleared, so this holds only when every key
		// appeared. For example, a payload with only currency and price leaves mask0 at -1 & ~1 &
		// ~512 = -514, which takes the else branch.
		if (mask0 == -16384) {
			return DeliveryDateOption(
					currency = currency,
					cutoff = cutoff,
					deliveryPill = deliveryPill,
					giftCardEditable = giftCardEditable,
					hasSlots = hasSlots,
					message = message,
					name = name,
					noteLength = noteLength,
					phoneNumberRequired = phoneNumberRequired,
					price = price,
					shippingOptionId = shippingOptionId,
					showGiftCardFields = showGiftCardFields,
					showPhoneNumberField = showPhoneNumberField,
					subsequentDeliveryOption = subsequentDeliveryOption
			)
		} else {
			@Suppress("UNCHECKED_CAST")
			var constructorRef = this.constructorRef
			if (constructorRef == null) {
				// The parameter types are the fourteen field types in declaration order, then an
				// Int mask and the marker type, matching the constructor Kotlin emits for default
				// arguments. This list must change whenever a field is added or reordered.
				constructorRef = DeliveryDateOption::class.java.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						String::class.java,
						Boolean::class.javaObjectType,
						Boolean::class.javaObjectType,
						String::class.java,
						String::class.java,
						Int::class.javaObjectType,
						Boolean::class.javaObjectType,
						Int::class.javaObjectType,
						Int::class.javaObjectType,
						Boolean::class.javaObjectType,
						Boolean::class.javaObjectType,
						DeliveryDateOption::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
			}
			// Set bits in mask0 tell the constructor to use the default for each missing field,
			// which here is null. The trailing null fills the marker slot.
			return constructorRef.newInstance(
					currency,
					cutoff,
					deliveryPill,
					giftCardEditable,
					hasSlots,
					message,
					name,
					noteLength, 
					phoneNumberRequired,
					price,
					shippingOptionId,
					showGiftCardFields,
					showPhoneNumberField, 
					subsequentDeliveryOption,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: DeliveryDateOption?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every key is written in options order. Whether keys with null values appear in the
		// output depends on the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("currency")
		this.nullableStringAdapter.toJson(writer, value.currency)
		writer.name("cutoff")
		this.nullableStringAdapter.toJson(writer, value.cutoff)
		writer.name("delivery_pill")
		this.nullableStringAdapter.toJson(writer, value.deliveryPill)
		writer.name("gift_card_editable")
		this.nullableBooleanAdapter.toJson(writer, value.giftCardEditable)
		writer.name("has_slots")
		this.nullableBooleanAdapter.toJson(writer, value.hasSlots)
		writer.name("message")
		this.nullableStringAdapter.toJson(writer, value.message)
		writer.name("name")
		this.nullableStringAdapter.toJson(writer, value.name)
		writer.name("note_length")
		this.nullableIntAdapter.toJson(writer, value.noteLength)
		writer.name("phone_number_required")
		this.nullableBooleanAdapter.toJson(writer, value.phoneNumberRequired)
		writer.name("price")
		this.nullableIntAdapter.toJson(writer, value.price)
		writer.name("shipping_option_id")
		this.nullableIntAdapter.toJson(writer, value.shippingOptionId)
		writer.name("show_gift_card_fields")
		this.nullableBooleanAdapter.toJson(writer, value.showGiftCardFields)
		writer.name("show_phone_number_field")
		this.nullableBooleanAdapter.toJson(writer, value.showPhoneNumberField)
		writer.name("subsequent_deliveries_option")
		this.nullableDeliveryDateOptionAdapter.toJson(writer, value.subsequentDeliveryOption)
		writer.endObject()
	}

	/**
	 * A capacity of 40 exactly fits the fixed text: 21 characters for "GeneratedJsonAdapter(", 18
	 * for "DeliveryDateOption" and 1 for the closing bracket.
	 */
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("DeliveryDateOption").append(')')
	}
}
