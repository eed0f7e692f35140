/*
 * Members injector for ProductsFragment. It holds a CheckoutNavigation provider, and injectMembers
 * takes a value from it and assigns that value straight to the fragment's checkoutNavigation
 * field.
 */
package com.ralnoria.ui.products;

import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<CheckoutNavigation> checkoutNavigationProvider;

  public ProductsFragment_MembersInjector(
      Provider<CheckoutNavigation> checkoutNavigationProvider) {
    this.checkoutNavigationProvider = checkoutNavigationProvider;
  }

  public static MembersInjector<ProductsFragment> create(
      Provider<CheckoutNavigation> checkoutNavigationProvider) {
    return new ProductsFragment_MembersInjector(checkoutNavigationProvider);
  }

  /**
   * Takes a new value from the provider on every call.
   */
  @Override
  public void injectMembers(ProductsFragment instance) {
    injectCheckoutNavigation(instance, checkoutNavigationProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package.
   */
  public static void injectCheckoutNavigation(ProductsFragment instance,
      CheckoutNavigation checkoutNavigation) {
    instance.checkoutNavigation = checkoutNavigation;
  }
}
