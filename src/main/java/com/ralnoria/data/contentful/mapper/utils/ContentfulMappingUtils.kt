/*
 * Helpers that flatten rich text and asset links into plain strings.
 */
package com.ralnoria.data.contentful.mapper.utils

import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.rich.CDARichNode
import com.contentful.java.cda.rich.CDARichParagraph
import com.contentful.java.cda.rich.CDARichText

/**
 * Top-level nodes join with newlines, a paragraph's text runs join with nothing, and other nodes
 * give "", so paragraphs "Hi" and "there" become "Hi\nthere".
 */
fun List<CDARichNode>.format(): String = joinToString("\n") { node ->
    when (node) {
        is CDARichParagraph -> node.content.joinToString("") { listOf(it).format() }
        is CDARichText -> node.text
        else -> ""
    }
}

fun CDAAsset?.format() =
    this?.let { "https:${it.url()}" } ?: ""
