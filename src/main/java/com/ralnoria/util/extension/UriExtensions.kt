/*
 * Reads one deep link segment by index, from a given list or from the URI's own path segments.
 */
package com.ralnoria.util.extension

import android.net.Uri

@JvmOverloads
@Throws(EmptySegmentsException::class, MissingSegmentException::class)
fun Uri.getDeeplinkSegment(
    segments: List<String>? = null,
    scenario: String,
    index: Int,
): String {
    // A given list that is empty but not null is not replaced by pathSegments, so it throws
    // EmptySegmentsException.
    val segmentList = segments ?: pathSegments

    if (segmentList.isNullOrEmpty()) {
        throw EmptySegmentsException(toString(), scenario)
    }

    // An index out of range, such as 3 on a path with two segments, throws
    // MissingSegmentException.
    return segmentList.getOrNull(index)
        ?: throw MissingSegmentException(toString(), scenario)
}
