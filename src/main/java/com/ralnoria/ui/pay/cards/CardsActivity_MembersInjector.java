/*
 * Fills the checkoutNavigation field of a CardsActivity. injectMembers asks the provider for a
 * value on each call and passes it to the static setter. Code holding a ready CheckoutNavigation
 * can call that setter directly without a provider.
 */
package com.ralnoria.ui.pay.cards;

import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardsActivity_MembersInjector implements MembersInjector<CardsActivity> {
  private final Provider<CheckoutNavigation> checkoutNavigationProvider;

  public CardsActivity_MembersInjector(Provider<CheckoutNavigation> checkoutNavigationProvider) {
    this.checkoutNavigationProvider = checkoutNavigationProvider;
  }

  public static MembersInjector<CardsActivity> create(
      Provider<CheckoutNavigation> checkoutNavigationProvider) {
    return new CardsActivity_MembersInjector(checkoutNavigationProvider);
  }

  @Override
  public void injectMembers(CardsActivity instance) {
    injectCheckoutNavigation(instance, checkoutNavigationProvider.get());
  }

  public static void injectCheckoutNavigation(CardsActivity instance,
      CheckoutNavigation checkoutNavigation) {
    // Plain field write, so the field must be visible from this package and is set only when
    // injection runs.
    instance.checkoutNavigation = checkoutNavigation;
  }
}
