/*
 * Converts a JSON object of payment-method flags into enum values.
 */
@file:JvmName("MappingUtilsKt")

package com.ralnoria.model

import com.ralnoria.models.PaymentMethodType
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

/**
 * Keeps only keys mapped to true and upper-cases them with Locale.ROOT. valueOf throws
 * IllegalArgumentException for a key with no matching constant.
 */
fun parsePaymentMethods(jsonObject: JSONObject): List<PaymentMethodType> {
    return ArrayList<PaymentMethodType>().apply {
        jsonObject.keys().forEach {
            if (jsonObject.getBoolean(it)) {
                val paymentMethod = it.uppercase(Locale.ROOT)
                val paymentEnum = PaymentMethodType.valueOf(paymentMethod)
                add(paymentEnum)
            }
        }
    }
}
