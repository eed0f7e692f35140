/*
 * Thrown when a deep link has no path segments at all.
 */
package com.ralnoria.util.extension

class EmptySegmentsException(
    deeplink: String,
    scenario: String,
) : Exception("URI: [$deeplink], Scenario: [$scenario] has no segments")
