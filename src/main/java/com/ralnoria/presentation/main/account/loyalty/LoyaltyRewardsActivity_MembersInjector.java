/*
 * Injects a LoyaltyNavigation into an existing LoyaltyRewardsActivity. The constructor or create
 * stores a provider, and each injectMembers call asks that provider for a value and writes it into
 * the activity's loyaltyNavigation field through the static helper.
 */
package com.ralnoria.presentation.main.account.loyalty;

import com.ralnoria.presentation.navigation.loyalty.LoyaltyNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoyaltyRewardsActivity_MembersInjector implements MembersInjector<LoyaltyRewardsActivity> {
  private final Provider<LoyaltyNavigation> loyaltyNavigationProvider;

  public LoyaltyRewardsActivity_MembersInjector(Provider<LoyaltyNavigation> loyaltyNavigationProvider) {
    this.loyaltyNavigationProvider = loyaltyNavigationProvider;
  }

  public static MembersInjector<LoyaltyRewardsActivity> create(
      Provider<LoyaltyNavigation> loyaltyNavigationProvider) {
    return new LoyaltyRewardsActivity_MembersInjector(loyaltyNavigationProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardsActivity instance) {
    // Calls get on every injection, so whether activities share one LoyaltyNavigation depends on
    // how the provider is scoped.
    injectLoyaltyNavigation(instance, loyaltyNavigationProvider.get());
  }

  // Static so a caller that already holds a LoyaltyNavigation can set the field directly; it
  // assigns the package-visible field with no null check.
  public static void injectLoyaltyNavigation(LoyaltyRewardsActivity instance,
      LoyaltyNavigation loyaltyNavigation) {
    instance.loyaltyNavigation = loyaltyNavigation;
  }
}
