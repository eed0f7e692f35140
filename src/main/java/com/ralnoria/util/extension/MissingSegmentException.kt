/*
 * Thrown when the requested segment index is not in the deep link.
 */
package com.ralnoria.util.extension

class MissingSegmentException(
    deeplink: String,
    scenario: String,
) : Exception("URI: [$deeplink], Scenario: [$scenario] doesn't contain a value")
