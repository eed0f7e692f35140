/*
 * Implements the email suggestion rule for AutoCompleteText by matching what follows the @ against
 * an ordered list of domains.
 */
package com.ralnoria.presentation.shared.text.controllers

import com.ralnoria.presentation.shared.text.AutoCompleteController

/**
 * The rules of BWEditText's email completion: after the first "@" the first listed domain starting
 * with what is typed there completes it ("jane@ho" gives "jane@hotmail.com"), an empty domain gets
 * the first one, and a "." or a second "@" after the first ends suggesting.
 */
class EmailAutoCompleteController(
    private val emailDomains: List<String> = defaultEmailDomains,
) : AutoCompleteController {

    override fun calculateCompletion(text: String): String {
        val atIndex = text.indexOf('@')
        if (atIndex == -1) return ""
        if (text.indexOf('.', atIndex + 1) >= 0 || text.indexOf('@', atIndex + 1) >= 0) return ""
        val userDomain = text.substring(atIndex + 1).lowercase()
        val completeDomain = if (userDomain.isEmpty()) {
            // emailDomains must not be empty, because first() throws on an empty list. Custom
            // lists need lowercase entries to match the lowercased input.
            emailDomains.first()
        } else {
            // With no match the fallback is userDomain itself, whose tail past its own length is
            // empty, so "jane@xyz" comes back unchanged.
            emailDomains.firstOrNull { it.startsWith(userDomain) } ?: userDomain
        }
        return text + completeDomain.substring(userDomain.length)
    }

    private companion object {
        /**
         * Lowercase, in the order BWEditText tries them, so "ho" gives "hotmail.com" before
         * "hotmail.co.uk".
         */
        val defaultEmailDomains = listOf(
            "gmail.com",
            "yahoo.com",
            "hotmail.com",
            "aol.com",
            "me.com",
            "msn.com",
            "live.com",
            "hotmail.co.uk",
            "yahoo.co.uk",
            "googlemail.com",
            "btinternet.com",
            "live.co.uk",
            "sky.com",
            "web.de",
            "gmx.de",
            "icloud.com",
        )
    }
}
