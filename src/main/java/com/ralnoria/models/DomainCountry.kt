/*
 * Wraps a country's integer id in a one-field data class.
 */
package com.ralnoria.models

data class DomainCountry(val id: Int)
