/*
 * Enumerates two campaigns, each paired with a fixed short string code.
 */
package com.ralnoria.ui.mentionme

enum class Campaign(val code: String) {
    ACCOUNT_SECTION(code = "as"),
    ORDER_CONFIRMATION(code = "oc"),
}
