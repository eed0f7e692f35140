/*
 * Builds CardsViewModel instances from sixteen providers, one per constructor argument. The
 * constructor, or create, only stores the providers. Each get() call then asks every provider for
 * a value and passes the results, in a fixed order, to newInstance, which calls the CardsViewModel
 * constructor. Whether repeated get() calls share dependency objects depends on how each provider
 * is bound, not on this class. newInstance can also be called with ready objects, skipping the
 * providers altogether.
 */
package com.ralnoria.ui.pay.cards;

import com.ralnoria.basket.usecase.AddCode;
import com.ralnoria.basket.usecase.RemoveCode;
import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints;
import com.ralnoria.model.Basket;
import com.ralnoria.model.DataManager;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.libraries.payment.PaymentLibrary;
import com.ralnoria.referrals.usecases.IsFriendReferralEnabled;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.payment.GetAvailablePaymentMethods;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetGooglePayFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardsViewModel_Factory implements Factory<CardsViewModel> {
  // Providers are held unresolved, so no dependency is created until get() runs. Each field feeds
  // the CardsViewModel constructor parameter at the matching position.
  private final Provider<GetAvailablePaymentMethods> getAvailablePaymentMethodsProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  private final Provider<AddCode> addCodeProvider;

  private final Provider<RemoveCode> removeCodeProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  // The I/O and main dispatchers share the type CoroutineDispatcher and are told apart only by
  // their position in the argument lists. Swapping them still compiles but hands the view model
  // the wrong dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseProvider;

  private final Provider<PaymentLibrary> paymentLibraryProvider;

  private final Provider<GetGooglePayFeatureFlag> getGooglePayFeatureFlagProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GetLoyaltyPoints> getLoyaltyPointsProvider;

  // Only argument position, not this name, links the provider to its constructor parameter.
  private final Provider<IsFriendReferralEnabled> isFriendReferralEnabledUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  // Only stores references and calls no provider, so a provider that cannot supply a value fails
  // later, inside get(), not here.
  public CardsViewModel_Factory(
      Provider<GetAvailablePaymentMethods> getAvailablePaymentMethodsProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<AddCode> addCodeProvider, Provider<RemoveCode> removeCodeProvider,
      Provider<Basket> basketProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<PaymentLibrary> paymentLibraryProvider,
      Provider<GetGooglePayFeatureFlag> getGooglePayFeatureFlagProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<IsFriendReferralEnabled> isFriendReferralEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.getAvailablePaymentMethodsProvider = getAvailablePaymentMethodsProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.addCodeProvider = addCodeProvider;
    this.removeCodeProvider = removeCodeProvider;
    this.basketProvider = basketProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.updatePendingPurchaseProvider = updatePendingPurchaseProvider;
    this.paymentLibraryProvider = paymentLibraryProvider;
    this.getGooglePayFeatureFlagProvider = getGooglePayFeatureFlagProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.getLoyaltyPointsProvider = getLoyaltyPointsProvider;
    this.isFriendReferralEnabledUseCaseProvider = isFriendReferralEnabledUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public CardsViewModel get() {
    // Resolves the providers left to right on each call and returns a new CardsViewModel every
    // time. The argument order must match newInstance exactly, with ioDispatcher before
    // mainDispatcher.
    return newInstance(getAvailablePaymentMethodsProvider.get(), getLoyaltyMembershipIdProvider.get(), addCodeProvider.get(), removeCodeProvider.get(), basketProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), updatePendingPurchaseProvider.get(), paymentLibraryProvider.get(), getGooglePayFeatureFlagProvider.get(), dataManagerProvider.get(), getLoyaltyPointsProvider.get(), isFriendReferralEnabledUseCaseProvider.get(), priceFormatterProvider.get());
  }

  // Static counterpart of the constructor with the same parameter order. It returns a new factory
  // on each call rather than a shared one.
  public static CardsViewModel_Factory create(
      Provider<GetAvailablePaymentMethods> getAvailablePaymentMethodsProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<AddCode> addCodeProvider, Provider<RemoveCode> removeCodeProvider,
      Provider<Basket> basketProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<PaymentLibrary> paymentLibraryProvider,
      Provider<GetGooglePayFeatureFlag> getGooglePayFeatureFlagProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<IsFriendReferralEnabled> isFriendReferralEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new CardsViewModel_Factory(getAvailablePaymentMethodsProvider, getLoyaltyMembershipIdProvider, addCodeProvider, removeCodeProvider, basketProvider, heapTrackerProvider, heapStateHelperProvider, ioDispatcherProvider, mainDispatcherProvider, updatePendingPurchaseProvider, paymentLibraryProvider, getGooglePayFeatureFlagProvider, dataManagerProvider, getLoyaltyPointsProvider, isFriendReferralEnabledUseCaseProvider, priceFormatterProvider);
  }

  // Passes its arguments unchanged and in the same order to the CardsViewModel constructor, so
  // callers can build the view model without any providers.
  @SuppressWarnings("IgnoreJRERequirement")
  public static CardsViewModel newInstance(GetAvailablePaymentMethods getAvailablePaymentMethods,
      GetLoyaltyMembershipId getLoyaltyMembershipId, AddCode addCode, RemoveCode removeCode,
      Basket basket, HeapTracker heapTracker, HeapStateHelper heapStateHelper,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      UpdatePendingPurchase updatePendingPurchase, PaymentLibrary paymentLibrary,
      GetGooglePayFeatureFlag getGooglePayFeatureFlag, DataManager dataManager,
      GetLoyaltyPoints getLoyaltyPoints, IsFriendReferralEnabled isFriendReferralEnabledUseCase,
      PriceFormatter priceFormatter) {
    return new CardsViewModel(getAvailablePaymentMethods, getLoyaltyMembershipId, addCode, removeCode, basket, heapTracker, heapStateHelper, ioDispatcher, mainDispatcher, updatePendingPurchase, paymentLibrary, getGooglePayFeatureFlag, dataManager, getLoyaltyPoints, isFriendReferralEnabledUseCase, priceFormatter);
  }
}
