/*
 * Base type whose id defaults to a fresh random UUID per instance.
 */
package com.ralnoria.models

import java.util.UUID

abstract class InAppMessageData(val id: String = UUID.randomUUID().toString())
