/*
 * Two-way domain mapping contract; unimplemented directions throw UnsupportedOperationException
 * when called.
 */
package com.ralnoria.presentation

interface ViewMapper<Domain, Other> {
    fun mapFromDomain(input: Domain): Other = throw UnsupportedOperationException()
    fun mapToDomain(input: Other): Domain = throw UnsupportedOperationException()
}
