/*
 * Sets the legacyCheckoutNavigation field of a CheckoutActivity from a provider captured at
 * construction. Each injectMembers call asks that provider for a value and passes it to the static
 * setter. Callers that already hold both objects can use the setter directly.
 */
package com.ralnoria.presentation.checkout;

import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<LegacyCheckoutNavigation> legacyCheckoutNavigationProvider;

  public CheckoutActivity_MembersInjector(
      Provider<LegacyCheckoutNavigation> legacyCheckoutNavigationProvider) {
    this.legacyCheckoutNavigationProvider = legacyCheckoutNavigationProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<LegacyCheckoutNavigation> legacyCheckoutNavigationProvider) {
    return new CheckoutActivity_MembersInjector(legacyCheckoutNavigationProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // The provider is queried again on every call. Whether two activities get the same navigation
    // object therefore depends on what the provider returns.
    injectLegacyCheckoutNavigation(instance, legacyCheckoutNavigationProvider.get());
  }

  public static void injectLegacyCheckoutNavigation(CheckoutActivity instance,
      LegacyCheckoutNavigation legacyCheckoutNavigation) {
    instance.legacyCheckoutNavigation = legacyCheckoutNavigation;
  }
}
