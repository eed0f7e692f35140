/*
 * Fills SelectActivity2's checkoutNavigation field. injectMembers takes a value from the stored
 * provider and passes it to the static injectCheckoutNavigation, which assigns the field directly.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectActivity2_MembersInjector implements MembersInjector<SelectActivity2> {
  private final Provider<CheckoutNavigation> checkoutNavigationProvider;

  public SelectActivity2_MembersInjector(
      Provider<CheckoutNavigation> checkoutNavigationProvider) {
    this.checkoutNavigationProvider = checkoutNavigationProvider;
  }

  public static MembersInjector<SelectActivity2> create(
      Provider<CheckoutNavigation> checkoutNavigationProvider) {
    return new SelectActivity2_MembersInjector(checkoutNavigationProvider);
  }

  @Override
  public void injectMembers(SelectActivity2 instance) {
    // The provider is queried on every call, so injecting the same activity twice can replace the
    // field with a different instance.
    injectCheckoutNavigation(instance, checkoutNavigationProvider.get());
  }

  public static void injectCheckoutNavigation(SelectActivity2 instance,
      CheckoutNavigation checkoutNavigation) {
    // Direct assignment needs the field to be visible from this package.
    instance.checkoutNavigation = checkoutNavigation;
  }
}
