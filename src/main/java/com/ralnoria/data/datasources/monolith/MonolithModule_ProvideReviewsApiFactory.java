/*
 * Supplies ReviewsMonolithApi by taking an ApiClient from the held provider in get and passing it
 * to MonolithModule's provideReviewsApi through the static method below.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.ReviewsMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideReviewsApiFactory implements Factory<ReviewsMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideReviewsApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ReviewsMonolithApi get() {
    return provideReviewsApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideReviewsApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideReviewsApiFactory(apiClientProvider);
  }

  public static ReviewsMonolithApi provideReviewsApi(ApiClient apiClient) {
    // Callers that already hold an ApiClient can use this directly; a null from the module
    // surfaces as an exception here rather than later, at the point of use.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideReviewsApi(apiClient));
  }
}
