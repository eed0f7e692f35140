/*
 * Declares an empty class with no members or behaviour.
 */
package com.ralnoria.core.repository

public final class SubscriptionRemoteSourceKt {
}
