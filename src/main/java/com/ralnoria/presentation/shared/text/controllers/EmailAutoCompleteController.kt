package com.ralnoria.presentation.shared.text.controllers

import com.ralnoria.presentation.shared.text.AutoCompleteController
import com.ralnoria.ui.custom.BWEditText

/**
 * The rules of BWEditText's email completion: after the first "@" the first listed domain starting
 * with what is typed there completes it ("jane@ho" gives "jane@hotmail.com"), an empty domain gets
 * the first one, and a "." or a second "@" after the first ends suggesting.
 */
class EmailAutoCompleteController(
    private val emailDomains: List<String> = BWEditText.mEmailDomains.toList(),
) : AutoCompleteController {

    override fun calculateCompletion(text: String): String {
        val atIndex = text.indexOf('@')
        if (atIndex == -1) return ""
        if (text.indexOf('.', atIndex + 1) >= 0 || text.indexOf('@', atIndex + 1) >= 0) return ""
        val userDomain = text.substring(atIndex + 1).lowercase()
        val completeDomain = if (userDomain.isEmpty()) {
            emailDomains.first()
        } else {
            emailDomains.firstOrNull { it.startsWith(userDomain) } ?: userDomain
        }
        return text + completeDomain.substring(userDomain.length)
    }
}
