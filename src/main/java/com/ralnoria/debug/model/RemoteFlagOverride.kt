/*
 * States for a debug override of a remote feature flag.
 */
package com.ralnoria.debug.model

enum class RemoteFlagOverride {
    UNCHANGED,
    ENABLED,
    DISABLED
}
