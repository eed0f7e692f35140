/*
 * Exception with a fixed message reporting a missing order type; it takes no arguments.
 */
package com.ralnoria.models

class OrderTypeMissingException
    : Exception("Order Type is missing from ProductResource")
