/*
 * Checks that PriceFormatter follows the shipping country, not the device's default locale. With
 * Denmark as the shipping country and the app locale fixed to UK, 12.5 is expected to show as
 * Danish kroner under both a UK and a Danish device default.
 */
package com.ralnoria.presentation.common.price

import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.utils.LocaleProvider
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {

    private val deviceLocale = Locale.getDefault()

    /** A shopper whose shipping country is Denmark; nothing else is read. */
    private val shippingToDenmark = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(PreferencesRepository::class.java),
    ) { _, method, _ ->
        check(method.name == "getShippingCountryID") { "unexpected ${method.name}" }
        ShippingCountryCode.DENMARK.code
    } as PreferencesRepository

    private val formatter = PriceFormatter(
        object : LocaleProvider {
            override fun getAppLocale(): Locale = Locale.UK
        },
        GetCurrentShippingCountry(shippingToDenmark),
    )

    /**
     * Locale.setDefault changes the whole JVM, so the original default is restored after each
     * test.
     */
    @After
    fun restoreDeviceLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun danishPricesShowKronerWhateverTheDeviceLanguage() {
        for (device in listOf(Locale.UK, Locale.forLanguageTag("da-DK"))) {
            Locale.setDefault(device)
            // The character before kr. is a no-break space, and the expected text must match it
            // exactly.
            assertEquals("on a $device device", "12,50\u00a0kr.", formatter.formatPrice(12.5))
        }
    }
}
