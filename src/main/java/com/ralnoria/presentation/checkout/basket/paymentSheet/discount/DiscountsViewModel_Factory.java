/*
 * Constructs DiscountsViewModel instances for injection by holding one Provider for each of its
 * eleven collaborators, covering the IO coroutine dispatcher, credit and referral lookups,
 * discount and purchase mappers, code and credit use cases, and tracking. The constructor or
 * create only stores these providers. get resolves all of them and hands the results to
 * newInstance, which calls the view model constructor. The argument order is positional and must
 * stay identical across the constructor, create, get, newInstance and the view model's own
 * constructor, because two parameters of the same type would otherwise swap silently.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount;

import com.ralnoria.auth.usecase.GetCredit;
import com.ralnoria.basket.usecase.AddCode;
import com.ralnoria.basket.usecase.RemoveCode;
import com.ralnoria.basket.usecase.UpdatePurchaseCredit;
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewDiscountMapper;
import com.ralnoria.presentation.checkout.model.mapper.ViewCheckoutPurchaseMapper;
import com.ralnoria.referrals.usecases.IsFriendReferralEnabled;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.tracking.usecase.TrackScreen;
import com.ralnoria.usecases.environment.GetMentionMeReferredUrl;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DiscountsViewModel_Factory implements Factory<DiscountsViewModel> {
  /**
   * Held as a Provider, like every field here, so the dispatcher is looked up only when get runs
   * and not when the factory is built.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetCredit> getCreditProvider;

  private final Provider<GetMentionMeReferredUrl> getMentionMeReferredUrlProvider;

  private final Provider<ViewDiscountMapper> viewDiscountMapperProvider;

  private final Provider<AddCode> addCodeProvider;

  private final Provider<RemoveCode> removeCodeProvider;

  private final Provider<UpdatePurchaseCredit> updatePurchaseCreditProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<TrackScreen> trackScreenProvider;

  private final Provider<ViewCheckoutPurchaseMapper> viewCheckoutPurchaseMapperProvider;

  private final Provider<IsFriendReferralEnabled> isFriendReferralEnabledProvider;

  /**
   * Stores the eleven providers in parameter order without invoking any of them, so building the
   * factory creates no collaborators.
   */
  public DiscountsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCredit> getCreditProvider,
      Provider<GetMentionMeReferredUrl> getMentionMeReferredUrlProvider,
      Provider<ViewDiscountMapper> viewDiscountMapperProvider, Provider<AddCode> addCodeProvider,
      Provider<RemoveCode> removeCodeProvider,
      Provider<UpdatePurchaseCredit> updatePurchaseCreditProvider,
      Provider<TrackEvent> trackEventProvider, Provider<TrackScreen> trackScreenProvider,
      Provider<ViewCheckoutPurchaseMapper> viewCheckoutPurchaseMapperProvider,
      Provider<IsFriendReferralEnabled> isFriendReferralEnabledProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getCreditProvider = getCreditProvider;
    this.getMentionMeReferredUrlProvider = getMentionMeReferredUrlProvider;
    this.viewDiscountMapperProvider = viewDiscountMapperProvider;
    this.addCodeProvider = addCodeProvider;
    this.removeCodeProvider = removeCodeProvider;
    this.updatePurchaseCreditProvider = updatePurchaseCreditProvider;
    this.trackEventProvider = trackEventProvider;
    this.trackScreenProvider = trackScreenProvider;
    this.viewCheckoutPurchaseMapperProvider = viewCheckoutPurchaseMapperProvider;
    this.isFriendReferralEnabledProvider = isFriendReferralEnabledProvider;
  }

  @Override
  public DiscountsViewModel get() {
    // Calls each provider once per get, left to right in parameter order, so every view model
    // receives whatever its providers return at that moment. An exception from any provider stops
    // construction before the view model exists.
    return newInstance(ioDispatcherProvider.get(), getCreditProvider.get(), getMentionMeReferredUrlProvider.get(), viewDiscountMapperProvider.get(), addCodeProvider.get(), removeCodeProvider.get(), updatePurchaseCreditProvider.get(), trackEventProvider.get(), trackScreenProvider.get(), viewCheckoutPurchaseMapperProvider.get(), isFriendReferralEnabledProvider.get());
  }

  /**
   * Static alternative to the constructor with the identical parameter list; it performs no null
   * checks, so a null provider only fails once get calls it.
   */
  public static DiscountsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<GetCredit> getCreditProvider,
      Provider<GetMentionMeReferredUrl> getMentionMeReferredUrlProvider,
      Provider<ViewDiscountMapper> viewDiscountMapperProvider, Provider<AddCode> addCodeProvider,
      Provider<RemoveCode> removeCodeProvider,
      Provider<UpdatePurchaseCredit> updatePurchaseCreditProvider,
      Provider<TrackEvent> trackEventProvider, Provider<TrackScreen> trackScreenProvider,
      Provider<ViewCheckoutPurchaseMapper> viewCheckoutPurchaseMapperProvider,
      Provider<IsFriendReferralEnabled> isFriendReferralEnabledProvider) {
    return new DiscountsViewModel_Factory(ioDispatcherProvider, getCreditProvider, getMentionMeReferredUrlProvider, viewDiscountMapperProvider, addCodeProvider, removeCodeProvider, updatePurchaseCreditProvider, trackEventProvider, trackScreenProvider, viewCheckoutPurchaseMapperProvider, isFriendReferralEnabledProvider);
  }

  /**
   * Direct construction path taking already resolved dependencies, letting callers skip providers
   * entirely; get funnels through it so both paths build the view model the same way.
   */
  public static DiscountsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      GetCredit getCredit, GetMentionMeReferredUrl getMentionMeReferredUrl,
      ViewDiscountMapper viewDiscountMapper, AddCode addCode, RemoveCode removeCode,
      UpdatePurchaseCredit updatePurchaseCredit, TrackEvent trackEvent, TrackScreen trackScreen,
      ViewCheckoutPurchaseMapper viewCheckoutPurchaseMapper,
      IsFriendReferralEnabled isFriendReferralEnabled) {
    return new DiscountsViewModel(ioDispatcher, getCredit, getMentionMeReferredUrl, viewDiscountMapper, addCode, removeCode, updatePurchaseCredit, trackEvent, trackScreen, viewCheckoutPurchaseMapper, isFriendReferralEnabled);
  }
}
