/*
 * Sets MainActivity's checkoutNavigation field. injectMembers gets a CheckoutNavigation from the
 * provider and passes it to the static injectCheckoutNavigation, which assigns it.
 */
package com.ralnoria.ui;

import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CheckoutNavigation> checkoutNavigationProvider;

  public MainActivity_MembersInjector(Provider<CheckoutNavigation> checkoutNavigationProvider) {
    this.checkoutNavigationProvider = checkoutNavigationProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CheckoutNavigation> checkoutNavigationProvider) {
    return new MainActivity_MembersInjector(checkoutNavigationProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectCheckoutNavigation(instance, checkoutNavigationProvider.get());
  }

  public static void injectCheckoutNavigation(MainActivity instance,
      CheckoutNavigation checkoutNavigation) {
    // This is a direct field write, so checkoutNavigation must be visible in this package and must
    // not be final. Calling the method again replaces the earlier value.
    instance.checkoutNavigation = checkoutNavigation;
  }
}
