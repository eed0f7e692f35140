/*
 * Exception carrying only a message string and no cause.
 */
package com.ralnoria.data.io.cache.model

class MappingException(message: String) : Exception(message)
