/*
 * Decides whether a segment applies to a user's content visibility flags.
 */
package com.ralnoria.content.model

interface ContentSegment {
    fun belongsToSegment(userContentVisibility: ContentVisibility): Boolean
}
