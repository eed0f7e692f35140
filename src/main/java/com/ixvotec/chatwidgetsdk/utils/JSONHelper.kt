/*
 * Builds JavaScript object-literal source text from Kotlin values, with toJSJson writing values
 * recursively through lists, arrays and nested maps. Strings and chars get escaped single quotes,
 * and map keys are written unquoted through their toString.
 */
package com.ixvotec.chatwidgetsdk.utils

object JSONHelper {
    /**
     * With includingCurlyBracket false only the entries appear, so mapOf("a" to 1) gives a: 1, not
     * {\na: 1\n}.
     */
    fun Map<*, *>.toJsJson(includingCurlyBracket : Boolean = true): String {
        return entries.joinToString(
            separator = ",\n",
            prefix = if (includingCurlyBracket) "{\n" else "",
            postfix = if (includingCurlyBracket) "\n}" else ""
            ) { it.toJsJson() }
    }

    fun Map.Entry<*, *>.toJsJson(): String {
        return "$key: ${value.toJSJson()}"
    }

    fun Any?.toJSJson(): String = when (this) {
        null -> "null"
        is String -> "'${escapeJs(this)}'"
        is Char -> "'${escapeJs(this.toString())}'"
        is Number, is Boolean -> toString()
        is List<*> -> this.joinToString(",", "[", "]") { it.toJSJson() }
        is Array<*> -> this.joinToString(",", "[", "]") { it.toJSJson() }
        is Map<*, *> -> this.toJsJson(true)
        else -> this.toString()
    }

    // Escapes characters that would end or break a single-quoted JS string literal
    private fun escapeJs(text: String): String = text
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
}
