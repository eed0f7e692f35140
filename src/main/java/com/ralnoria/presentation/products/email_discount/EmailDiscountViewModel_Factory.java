/*
 * Builds EmailDiscountViewModel for Dagger from a single APIClient provider. create wraps the
 * provider, get resolves it again on each call, and newInstance passes the client straight to the
 * constructor.
 */
package com.ralnoria.presentation.products.email_discount;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailDiscountViewModel_Factory implements Factory<EmailDiscountViewModel> {
  private final Provider<APIClient> apiClientProvider;

  public EmailDiscountViewModel_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EmailDiscountViewModel get() {
    // The client is fetched here and not at construction, so its lifetime follows the provider's
    // scope.
    return newInstance(apiClientProvider.get());
  }

  public static EmailDiscountViewModel_Factory create(Provider<APIClient> apiClientProvider) {
    return new EmailDiscountViewModel_Factory(apiClientProvider);
  }

  public static EmailDiscountViewModel newInstance(APIClient apiClient) {
    return new EmailDiscountViewModel(apiClient);
  }
}
