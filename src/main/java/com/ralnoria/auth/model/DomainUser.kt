/*
 * Holds a user's name and email, with nullable extras defaulting to null and a default
 * ContentVisibility.
 */
package com.ralnoria.auth.model

import com.ralnoria.content.model.ContentVisibility

data class DomainUser(
    val fullName: String,
    val email: String,
    val token: String? = null,
    val slug: String? = null,
    val defaultPaymentMethodId: String? = null,
    val contentVisibility: ContentVisibility = ContentVisibility(),
)
