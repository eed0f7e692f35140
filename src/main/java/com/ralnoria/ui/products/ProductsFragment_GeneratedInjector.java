/*
 * Injection hook through which Hilt fills ProductsFragment's dependencies.
 */
package com.ralnoria.ui.products;

public interface ProductsFragment_GeneratedInjector {
  void injectProductsFragment(ProductsFragment productsFragment);
}
