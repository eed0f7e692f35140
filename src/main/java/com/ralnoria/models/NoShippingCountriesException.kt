/*
 * Exception carrying one fixed message for when no shipping countries exist.
 */
package com.ralnoria.models

class NoShippingCountriesException : Exception("There are no shipping countries.")
