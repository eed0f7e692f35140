/*
 * Builds MentionMeViewModel instances for Dagger by holding one Provider per constructor
 * dependency and asking every provider for a value each time get() runs. create() wraps the eight
 * providers into a factory. get() resolves them in constructor order and passes them to
 * newInstance(), the only place here where the view model constructor is called. The factory keeps
 * no other state, so whether dependencies are shared or fresh per view model is decided by the
 * providers passed in, not by this class.
 */
package com.ralnoria.ui.mentionme;

import com.ralnoria.auth.usecase.GetMentionMeDiscount;
import com.ralnoria.auth.usecase.GetMentionMeDiscountCurrency;
import com.ralnoria.domain.usecase.GenerateMentionMeUrlUseCase;
import com.ralnoria.domain.usecase.GetMentionMeIdUseCase;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.referrals.usecases.IsFriendReferralEnabled;
import com.ralnoria.usecases.products.GetCountries;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MentionMeViewModel_Factory implements Factory<MentionMeViewModel> {
  private final Provider<GetCountries> getCountriesProvider;

  private final Provider<GenerateMentionMeUrlUseCase> generateMentionMeUrlProvider;

  private final Provider<GetMentionMeIdUseCase> getMentionMeIdProvider;

  private final Provider<IsFriendReferralEnabled> isFriendReferralEnabledProvider;

  private final Provider<GetMentionMeDiscount> getMentionMeDiscountProvider;

  private final Provider<GetMentionMeDiscountCurrency> getMentionMeDiscountCurrencyProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Supplies the CoroutineDispatcher given as the view model's last constructor argument; which
   * dispatcher arrives depends only on the provider bound here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs; the
   * argument order must match create() and newInstance().
   */
  public MentionMeViewModel_Factory(Provider<GetCountries> getCountriesProvider,
      Provider<GenerateMentionMeUrlUseCase> generateMentionMeUrlProvider,
      Provider<GetMentionMeIdUseCase> getMentionMeIdProvider,
      Provider<IsFriendReferralEnabled> isFriendReferralEnabledProvider,
      Provider<GetMentionMeDiscount> getMentionMeDiscountProvider,
      Provider<GetMentionMeDiscountCurrency> getMentionMeDiscountCurrencyProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getCountriesProvider = getCountriesProvider;
    this.generateMentionMeUrlProvider = generateMentionMeUrlProvider;
    this.getMentionMeIdProvider = getMentionMeIdProvider;
    this.isFriendReferralEnabledProvider = isFriendReferralEnabledProvider;
    this.getMentionMeDiscountProvider = getMentionMeDiscountProvider;
    this.getMentionMeDiscountCurrencyProvider = getMentionMeDiscountCurrencyProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MentionMeViewModel get() {
    // Every provider's get() is called on each invocation, so an unscoped provider yields a new
    // dependency object for every view model built.
    return newInstance(getCountriesProvider.get(), generateMentionMeUrlProvider.get(), getMentionMeIdProvider.get(), isFriendReferralEnabledProvider.get(), getMentionMeDiscountProvider.get(), getMentionMeDiscountCurrencyProvider.get(), priceFormatterProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only forwards to the constructor and adds no checks, so a null provider is noticed only when
   * get() dereferences it.
   */
  public static MentionMeViewModel_Factory create(Provider<GetCountries> getCountriesProvider,
      Provider<GenerateMentionMeUrlUseCase> generateMentionMeUrlProvider,
      Provider<GetMentionMeIdUseCase> getMentionMeIdProvider,
      Provider<IsFriendReferralEnabled> isFriendReferralEnabledProvider,
      Provider<GetMentionMeDiscount> getMentionMeDiscountProvider,
      Provider<GetMentionMeDiscountCurrency> getMentionMeDiscountCurrencyProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MentionMeViewModel_Factory(getCountriesProvider, generateMentionMeUrlProvider, getMentionMeIdProvider, isFriendReferralEnabledProvider, getMentionMeDiscountProvider, getMentionMeDiscountCurrencyProvider, priceFormatterProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, for callers that hold instances
   * rather than providers.
   */
  public static MentionMeViewModel newInstance(GetCountries getCountries,
      GenerateMentionMeUrlUseCase generateMentionMeUrl, GetMentionMeIdUseCase getMentionMeId,
      IsFriendReferralEnabled isFriendReferralEnabled,
      GetMentionMeDiscount getMentionMeDiscount,
      GetMentionMeDiscountCurrency getMentionMeDiscountCurrency, PriceFormatter priceFormatter,
      CoroutineDispatcher ioDispatcher) {
    return new MentionMeViewModel(getCountries, generateMentionMeUrl, getMentionMeId, isFriendReferralEnabled, getMentionMeDiscount, getMentionMeDiscountCurrency, priceFormatter, ioDispatcher);
  }
}
