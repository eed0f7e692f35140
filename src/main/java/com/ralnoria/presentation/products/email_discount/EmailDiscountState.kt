/*
 * Models the email discount sign-up as four states, and only Error carries data: the exception
 * behind the failure.
 */
package com.ralnoria.presentation.products.email_discount

sealed class EmailDiscountState private constructor() {
  object Pending : EmailDiscountState() 
  object Loading : EmailDiscountState() 
  object Registered : EmailDiscountState() 
  data class Error(val exception: Exception) : EmailDiscountState() 
}
