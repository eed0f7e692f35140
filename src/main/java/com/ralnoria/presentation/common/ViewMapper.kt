/*
 * Converts between a domain type and another form; unimplemented directions throw
 * UnsupportedOperationException.
 */
package com.ralnoria.presentation.common

interface ViewMapper<Domain : Any, Other> {
    fun mapToDomain(input: Other): Domain = throw UnsupportedOperationException()
    fun mapFromDomain(input: Domain): Other = throw UnsupportedOperationException()
}
