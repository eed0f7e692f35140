/*
 * Hilt's component implements this to inject ProductDetailsActivity's fields.
 */
package com.ralnoria.presentation.products.details;

public interface ProductDetailsActivity_GeneratedInjector {
  void injectProductDetailsActivity(ProductDetailsActivity productDetailsActivity);
}
