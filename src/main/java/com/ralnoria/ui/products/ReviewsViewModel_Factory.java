package com.ralnoria.ui.products;

import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast",
    "deprecation"
})
public final class ReviewsViewModel_Factory implements Factory<ReviewsViewModel> {
  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ReviewsViewModel_Factory(
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ReviewsViewModel get() {
    return newInstance(isNewCheckoutEnabledUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static ReviewsViewModel_Factory create(
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ReviewsViewModel_Factory(isNewCheckoutEnabledUseCaseProvider, ioDispatcherProvider);
  }

  public static ReviewsViewModel newInstance(IsNewCheckoutEnabled isNewCheckoutEnabledUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new ReviewsViewModel(isNewCheckoutEnabledUseCase, ioDispatcher);
  }
}
