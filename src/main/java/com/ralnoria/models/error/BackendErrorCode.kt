/*
 * Enumerates backend error codes; it declares a single price checksum constant.
 */
package com.ralnoria.models.error

enum class BackendErrorCode {
    PRICE_CHECKSUM_ERROR
}
