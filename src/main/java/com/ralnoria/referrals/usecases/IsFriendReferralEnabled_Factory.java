/*
 * Builds IsFriendReferralEnabled objects for Dagger. get() takes one GetCurrentShippingCountry
 * from the stored provider and hands it to newInstance, which calls the constructor.
 */
package com.ralnoria.referrals.usecases;

import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsFriendReferralEnabled_Factory implements Factory<IsFriendReferralEnabled> {
  private final Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider;

  public IsFriendReferralEnabled_Factory(
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider) {
    this.getCurrentShippingCountryProvider = getCurrentShippingCountryProvider;
  }

  @Override
  public IsFriendReferralEnabled get() {
    // The provider is asked again on every call, and a new IsFriendReferralEnabled is made each
    // time. Whether the GetCurrentShippingCountry it receives is shared depends on how that
    // provider is bound, not on this class.
    return newInstance(getCurrentShippingCountryProvider.get());
  }

  public static IsFriendReferralEnabled_Factory create(
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider) {
    return new IsFriendReferralEnabled_Factory(getCurrentShippingCountryProvider);
  }

  public static IsFriendReferralEnabled newInstance(
      GetCurrentShippingCountry getCurrentShippingCountry) {
    return new IsFriendReferralEnabled(getCurrentShippingCountry);
  }
}
