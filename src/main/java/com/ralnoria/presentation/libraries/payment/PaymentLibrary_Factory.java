/*
 * Builds PaymentLibrary instances from five dependencies: the current shipping country ID use
 * case, the payment library key use case, the API client, the Google Pay result mapper and the
 * production check. Each is held as a Provider and resolved on every get(). newInstance then
 * passes them to the PaymentLibrary constructor in the order the fields are declared.
 */
package com.ralnoria.presentation.libraries.payment;

import com.ralnoria.api.APIClient;
import com.ralnoria.presentation.libraries.payment.mapper.GooglePayResultMapper;
import com.ralnoria.usecases.environment.GetPaymentLibraryKey;
import com.ralnoria.usecases.environment.IsProduction;
import com.ralnoria.usecases.products.GetCurrentShippingCountryID;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentLibrary_Factory implements Factory<PaymentLibrary> {
  private final Provider<GetCurrentShippingCountryID> getCurrentShippingCountryIDProvider;

  private final Provider<GetPaymentLibraryKey> getPaymentLibraryKeyProvider;

  private final Provider<APIClient> apiClientProvider;

  private final Provider<GooglePayResultMapper> googlePayResultMapperProvider;

  /**
   * This is the same IsProduction type that EnvironmentAwareViewModel_Factory injects. Both
   * objects therefore see whatever IsProduction binding the graph supplies.
   */
  private final Provider<IsProduction> isProductionProvider;

  public PaymentLibrary_Factory(
      Provider<GetCurrentShippingCountryID> getCurrentShippingCountryIDProvider,
      Provider<GetPaymentLibraryKey> getPaymentLibraryKeyProvider,
      Provider<APIClient> apiClientProvider,
      Provider<GooglePayResultMapper> googlePayResultMapperProvider,
      Provider<IsProduction> isProductionProvider) {
    this.getCurrentShippingCountryIDProvider = getCurrentShippingCountryIDProvider;
    this.getPaymentLibraryKeyProvider = getPaymentLibraryKeyProvider;
    this.apiClientProvider = apiClientProvider;
    this.googlePayResultMapperProvider = googlePayResultMapperProvider;
    this.isProductionProvider = isProductionProvider;
  }

  @Override
  public PaymentLibrary get() {
    // All five providers are called in declaration order. If any of them throws, no PaymentLibrary
    // is created and the exception reaches the caller of get().
    return newInstance(getCurrentShippingCountryIDProvider.get(), getPaymentLibraryKeyProvider.get(), apiClientProvider.get(), googlePayResultMapperProvider.get(), isProductionProvider.get());
  }

  public static PaymentLibrary_Factory create(
      Provider<GetCurrentShippingCountryID> getCurrentShippingCountryIDProvider,
      Provider<GetPaymentLibraryKey> getPaymentLibraryKeyProvider,
      Provider<APIClient> apiClientProvider,
      Provider<GooglePayResultMapper> googlePayResultMapperProvider,
      Provider<IsProduction> isProductionProvider) {
    return new PaymentLibrary_Factory(getCurrentShippingCountryIDProvider, getPaymentLibraryKeyProvider, apiClientProvider, googlePayResultMapperProvider, isProductionProvider);
  }

  /**
   * The argument order mirrors the PaymentLibrary constructor. Because all five parameter types
   * differ, a mismatched order fails to compile rather than routing a value to the wrong
   * parameter.
   */
  public static PaymentLibrary newInstance(
      GetCurrentShippingCountryID getCurrentShippingCountryID,
      GetPaymentLibraryKey getPaymentLibraryKey, APIClient apiClient,
      GooglePayResultMapper googlePayResultMapper, IsProduction isProduction) {
    return new PaymentLibrary(getCurrentShippingCountryID, getPaymentLibraryKey, apiClient, googlePayResultMapper, isProduction);
  }
}
